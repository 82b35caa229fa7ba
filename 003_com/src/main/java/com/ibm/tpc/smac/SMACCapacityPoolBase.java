/*
 * Manages one capacity pool's membership rows and its group row in the database, or, in virtual
 * mode, presents every detectable low-level resource as if it were one pool. Reads build
 * SMACCPResource lists from union queries whose column positions the fetch loops depend on, and
 * getResourceList caches the result in cResources until a forced refresh. The write paths take one
 * pooled connection, commit once at the end, roll back on SQLException, and then re-read the
 * cached state from the database. Assignment first removes a resource's existing capacity-pool
 * memberships, and splits any subsystem or filesystem membership that covers it into memberships
 * of its siblings. SQL errors are rethrown as exceptions built by DiskMessageHelper.
 */
package com.ibm.tpc.smac;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapacityPool;
import com.ibm.tpc.infrastructure.database.objects.TGroup;
import com.ibm.tpc.infrastructure.database.objects.TGroup2res;
import com.ibm.tpc.infrastructure.database.tables.TGroup2resTable;
import com.ibm.tpc.infrastructure.database.tables.TResDevicePersonalityTable;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResSonasNsdTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolgroupTable;
import com.ibm.tpc.infrastructure.database.tables.TSmacCapacityPoolTable;
import com.ibm.tpc.smac.api.ISMACCapacityPool;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACCPResource.CPResourceType;
import com.ibm.tpc.smac.api.SMACHealthStatus;
import com.ibm.tpc.smac.api.impl.SMACCapacityPool;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base class for capacity pools. It is capable of
 * managing capacity pool meta data as well as performing updates to it. 
 */
public class SMACCapacityPoolBase {

	/**
	 * Low level resources associated with the capacity pool
	 */
	private List<SMACCPResource>		cResources;

	/**
	 * Capacities for the managed capacity pool
	 */
	List<ISMACServiceClass>		cServiceClassCapacities		= new ArrayList<ISMACServiceClass>();

	/**
	 * Set only by the CapacityPool constructor, after its group id was checked not to be -1, and
	 * left null in virtual mode; its group id keys every membership query, insert and delete
	 * below.
	 */
	protected CapacityPool			cCapacityPool;
	/**
	 * Group row for this pool, loaded by fetchProperties at construction and reloaded after
	 * modifyAttributes; getSMACCapacityPoolAttributes reads the name, creator, description, user
	 * attributes and propagated status from it.
	 */
	protected TGroup				cCPProperties;
	/**
	 * True only when the no-argument constructor ran; it routes getResourceList to
	 * fetchAllResources and makes assignResourceList and unassignResourceList return an empty list
	 * without touching the database.
	 */
	protected boolean				cIsVirtual					= false;

	/**
	 * Union of three selects with the same ten columns in the same order: subsystem id, the
	 * subsystem's three user attributes, resource id, resource type id, the resource's three user
	 * attributes, and the subsystem id again as join_ss_id. fetchAllResources reads them by
	 * position, so a column added or moved in one branch must move in all three and in that loop.
	 * The branches yield detectable non-primordial storage pools, detectable top-level
	 * NETWORK_SHARED_DISK rows (parent logical disk null or -1) of subsystems of the literal type,
	 * and detectable filesystems reached through the device personality's computer id.
	 */
	private static final String	SELECT_ALL_LOW_LEVEL_RESOURCES	=
			"select ss."+TResStorageSubsystemTable.SUBSYSTEM_ID+" as ss_id, ss."+TResStorageSubsystemTable.USER_ATTRIB1+" as ss_user_attrib1, ss."+TResStorageSubsystemTable.USER_ATTRIB2+" as ss_user_attrib2, ss."+TResStorageSubsystemTable.USER_ATTRIB3+" as ss_user_attrib3, "+
					"sp."+TResStoragePoolTable.POOL_ID+" as resource_id, "+SMACCPResource.CPResourceType.STORAGE_POOL.getTypeId()+" as resource_type, "+
					"sp."+TResStoragePoolTable.USER_ATTRIB1+" as user_attrib1, sp."+TResStoragePoolTable.USER_ATTRIB2+" as user_attrib2, sp."+TResStoragePoolTable.USER_ATTRIB3+" as user_attrib3, "+
					"ss."+TResStorageSubsystemTable.SUBSYSTEM_ID+" as join_ss_id "+
					"from "+TResStorageSubsystemTable.getTablename()+" as ss inner join "+TResStoragePoolTable.getTablename()+" as sp on ss."+TResStorageSubsystemTable.SUBSYSTEM_ID+" = sp."+TResStoragePoolTable.SUBSYSTEM_ID+" "+
					"where sp."+TResStoragePoolTable.DETECTABLE+" = 1 and sp."+TResStoragePoolTable.PRIMORDIAL+" <> 1 "+
					"union "+
					"select ss."+TResStorageSubsystemTable.SUBSYSTEM_ID+" as ss_id, ss."+TResStorageSubsystemTable.USER_ATTRIB1+" as ss_user_attrib1, ss."+TResStorageSubsystemTable.USER_ATTRIB2+" as ss_user_attrib2, ss."+TResStorageSubsystemTable.USER_ATTRIB3+" as ss_user_attrib3, "+
					"nsd."+TResSonasNsdTable.LOGICAL_DISK_ID+" as resource_id, "+SMACCPResource.CPResourceType.NETWORK_SHARED_DISK.getTypeId()+" as resource_type, "+
					"nsd."+TResSonasNsdTable.USER_ATTRIB1+" as user_attrib1, nsd."+TResSonasNsdTable.USER_ATTRIB2+" as user_attrib2, nsd."+TResSonasNsdTable.USER_ATTRIB3+" as user_attrib3, "+ 
					"ss."+TResStorageSubsystemTable.SUBSYSTEM_ID+" as join_ss_id "+
					"from "+TResStorageSubsystemTable.getTablename()+" as ss inner join "+TResSonasNsdTable.getTablename()+" as nsd on ss."+TResStorageSubsystemTable.SUBSYSTEM_ID+" = nsd."+TResSonasNsdTable.SUBSYSTEM_ID+" "+
					"inner join "+TResLogicalDiskTable.getTablename()+" as ld on nsd."+TResSonasNsdTable.LOGICAL_DISK_ID+" = ld."+TResLogicalDiskTable.LOGICAL_DISK_ID+" " + 
					"where ss."+TResStorageSubsystemTable.TYPE+" = '"+"SONAS"+"' and nsd."+TResSonasNsdTable.DETECTABLE+" = 1 and ld."+TResLogicalDiskTable.DETECTABLE+" = 1 and (ld."+TResLogicalDiskTable.PARENT_LOGDISK_ID+" is null or ld."+TResLogicalDiskTable.PARENT_LOGDISK_ID+" = -1) "+
					"union "+
					"select ss."+TResStorageSubsystemTable.SUBSYSTEM_ID+" as ss_id, ss."+TResStorageSubsystemTable.USER_ATTRIB1+" as ss_user_attrib1, ss."+TResStorageSubsystemTable.USER_ATTRIB2+" as ss_user_attrib2, ss."+TResStorageSubsystemTable.USER_ATTRIB3+" as ss_user_attrib3, "+
					"fs."+TResFilesystemTable.FILESYSTEM_ID+" as resource_id, "+SMACCPResource.CPResourceType.FILE_SYSTEM.getTypeId()+" as resource_type, "+
					"fs."+TResFilesystemTable.USER_ATTRIB1+" as user_attrib1, fs."+TResFilesystemTable.USER_ATTRIB2+" as user_attrib2, fs."+TResFilesystemTable.USER_ATTRIB3+" as user_attrib3, "+
					"ss."+TResStorageSubsystemTable.SUBSYSTEM_ID+" as join_ss_id "+
					"from "+TResStorageSubsystemTable.getTablename()+" as ss inner join "+TResDevicePersonalityTable.getTablename()+" as dp on ss."+TResStorageSubsystemTable.SUBSYSTEM_ID+" = dp."+TResDevicePersonalityTable.SUBSYSTEM_ID+" "+
					"inner join "+TResFilesystemTable.getTablename()+" as fs on dp."+TResDevicePersonalityTable.COMPUTER_ID+" = fs."+TResFilesystemTable.COMPUTER_ID+" "+
					"where fs."+TResFilesystemTable.DETECTABLE+" = 1 ";
	
	/**
	 * Selects one pool's members by joining the group-to-resource rows to the all-resources union
	 * plus a fourth branch of NETWORK_SHARED_DISK rows whose parent logical disk exists, marked
	 * join_ss_id -1. A membership row matches either by the resource's own type and id, or as a
	 * STORAGE_SYSTEM row whose id equals join_ss_id. For example, a row (STORAGE_SYSTEM, 42) pulls
	 * in every pool, top-level disk and filesystem of subsystem 42, while child disks appear only
	 * through their own row. The text ends after the equals sign for fetchCPResources to append
	 * the group id.
	 */
	private static final String SELECT_CP_LOW_LEVEL_RESOURCES =
			"select temp.ss_id, temp.resource_id as resource_id, temp.resource_type as resource_type, temp.ss_user_attrib1, temp.ss_user_attrib2, temp.ss_user_attrib3, temp.user_attrib1, temp.user_attrib2, temp.user_attrib3 "+
					"from "+TGroup2resTable.getTablename()+" as gr inner join ( "+
					SELECT_ALL_LOW_LEVEL_RESOURCES+
					"union "+
					"select ss."+TResStorageSubsystemTable.SUBSYSTEM_ID+" as ss_id, ss."+TResStorageSubsystemTable.USER_ATTRIB1+" as ss_user_attrib1, ss."+TResStorageSubsystemTable.USER_ATTRIB2+" as ss_user_attrib2, ss."+TResStorageSubsystemTable.USER_ATTRIB3+" as ss_user_attrib3, "+
					"nsd."+TResSonasNsdTable.LOGICAL_DISK_ID+" as resource_id, "+SMACCPResource.CPResourceType.NETWORK_SHARED_DISK.getTypeId()+" as resource_type, "+
					"nsd."+TResSonasNsdTable.USER_ATTRIB1+" as user_attrib1, nsd."+TResSonasNsdTable.USER_ATTRIB2+" as user_attrib2, nsd."+TResSonasNsdTable.USER_ATTRIB3+" as user_attrib3, "+ 
					"-1 as join_ss_id "+
					"from "+TResStorageSubsystemTable.getTablename()+" as ss inner join "+TResSonasNsdTable.getTablename()+" as nsd on ss."+TResStorageSubsystemTable.SUBSYSTEM_ID+" = nsd."+TResSonasNsdTable.SUBSYSTEM_ID+" "+
					"inner join "+TResLogicalDiskTable.getTablename()+" as ld on nsd."+TResSonasNsdTable.LOGICAL_DISK_ID+" = ld."+TResLogicalDiskTable.LOGICAL_DISK_ID+" " + 
					"where ss."+TResStorageSubsystemTable.TYPE+" = '"+"SONAS"+"' and nsd."+TResSonasNsdTable.DETECTABLE+" = 1 and ld."+TResLogicalDiskTable.DETECTABLE+" = 1 and ld."+TResLogicalDiskTable.PARENT_LOGDISK_ID+" in (select "+TResLogicalDiskTable.LOGICAL_DISK_ID+" from "+TResLogicalDiskTable.getTablename()+") "+
					") as temp "+
					"on (gr."+TGroup2resTable.RES_TYPE+" = "+SMACCPResource.CPResourceType.STORAGE_SYSTEM.getTypeId()+" and gr."+TGroup2resTable.RESOURCE_ID+" = temp.join_ss_id) or (gr."+TGroup2resTable.RES_TYPE+" = temp.resource_type and gr."+TGroup2resTable.RESOURCE_ID+" = temp.resource_id) "+
					"where gr."+TGroup2resTable.GROUP_ID+" = ";

	/**
	 * Takes the subsystem id when the left join to the subsystem table found a row, and the host
	 * computer id otherwise; for example, a device personality with no subsystem on host 7 yields
	 * 7. It serves as a selected column and in join and where conditions, so the queries treat
	 * such a host like a subsystem.
	 */
	private static final String SYSID = "COALESCE(SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + ", HOST." + TResHostTable.COMPUTER_ID + ")";

	/**
	 * Limits a delete to membership rows of groups listed in the capacity pool table, so rows of
	 * other groups that hold the same resource id stay untouched.
	 */
	private static final String	IN_CAPACITY_POOLS		= " in (select " + TGroup2resTable.GROUP_ID + " from " + TSmacCapacityPoolTable.getTablename() + ")";
	/**
	 * Same limit narrowed to one pool; its placeholder comes before the resource id placeholder of
	 * the delete that embeds it.
	 */
	private static final String	IN_CERTAIN_CAPACITY_POOL= " in (select " + TGroup2resTable.GROUP_ID + " from " + TSmacCapacityPoolTable.getTablename() + " where " + TGroup2resTable.GROUP_ID + " =? )";

	/**
	 * Builds a left outer join to capacity-pool memberships only: the inner join to the capacity
	 * pool table drops memberships of other groups before the outer join, so alias.GROUP_ID is
	 * null when the resource column has no capacity-pool membership. The match is on resource id
	 * alone. cpNumber names the pool table alias, e.g. 1 gives CP1, so the join can appear twice
	 * in one query, as in VERIFY_NSD_EXISTS.
	 */
	private static final String leftOuterJoinCP(final String resIdColumn, final String alias, int cpNumber) {
		StringBuilder sb = new StringBuilder();
		sb.append(" left outer join (").append(TGroup2resTable.getTablename()).append(" ").append(alias).append(" inner join ").append(TSmacCapacityPoolTable.getTablename()).append(" CP").append(cpNumber);
		sb.append(" on ").append(alias).append(".").append(TGroup2resTable.GROUP_ID);
		sb.append(" = CP").append(cpNumber).append(".").append(TSmacCapacityPoolTable.GROUP_ID).append(")");
		sb.append(" on ").append(resIdColumn).append(" = ").append(alias).append(".").append(TGroup2resTable.RESOURCE_ID);
		return(sb.toString());
	}

	/**
	 * Like every VERIFY query, returns five columns read by position in assignResourceListPersist:
	 * resource id, parent id, the parent's capacity pool, parent filesystem id and that
	 * filesystem's pool, with -1 where a column does not apply. Here the parent is the pool's
	 * subsystem, and primordial pools are never found.
	 */
	private static final String	VERIFY_POOL_EXISTS		= "select POOL." + TResStoragePoolTable.POOL_ID + ", SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + ", G2R." + TGroup2resTable.GROUP_ID + ", -1, -1 " + " from " + TResStoragePoolTable.getTablename() + " POOL inner join " + TResStorageSubsystemTable.getTablename() + " SS on POOL." + TResStoragePoolTable.SUBSYSTEM_ID + " = SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + leftOuterJoinCP("SS." + TResStorageSubsystemTable.SUBSYSTEM_ID, "G2R", 0) + " where POOL." + TResStoragePoolTable.PRIMORDIAL + " = 0 and POOL." + TResStoragePoolTable.POOL_ID +  " = ?";
	/**
	 * The parent is the SYSID of the filesystem's computer, so a subsystem when one is joined and
	 * the host otherwise; filesystems whose logical disk id is -1 are not found.
	 */
	private static final String VERIFY_FS_EXISTS 		= "select FS." + TResFilesystemTable.FILESYSTEM_ID + ", " + SYSID + ", G2R." + TGroup2resTable.GROUP_ID + ", -1, -1 " +
			" from " + TResFilesystemTable.getTablename() + " FS inner join " + TResDevicePersonalityTable.getTablename() + " DP on FS." + TResFilesystemTable.COMPUTER_ID + " = DP." + TResDevicePersonalityTable.COMPUTER_ID +  
			" inner join " + TResHostTable.getTablename() + " HOST on DP." + TResDevicePersonalityTable.COMPUTER_ID + " = HOST." + TResHostTable.COMPUTER_ID + 
			" left outer join " + TResStorageSubsystemTable.getTablename() + " SS on DP." + TResDevicePersonalityTable.SUBSYSTEM_ID + " = SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + 
			leftOuterJoinCP(SYSID, "G2R", 0) +
			" where FS." + TResFilesystemTable.LOGICAL_DISK_ID + " <> -1 and FS." + TResFilesystemTable.FILESYSTEM_ID + " = ?";
	/**
	 * Returns the disk's subsystem and that subsystem's pool, plus the filesystem whose logical
	 * disk is this disk's parent and that filesystem's pool, each through its own leftOuterJoinCP
	 * alias. The filesystem join is outer, so a disk without a parent filesystem is still found
	 * with null filesystem columns; disks of the subsystem type in the literal are excluded.
	 */
	private static final String	VERIFY_NSD_EXISTS		= "select NSD_DISK." + TResLogicalDiskTable.LOGICAL_DISK_ID + ", SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + ", G2RSS." + TGroup2resTable.GROUP_ID + "" +
			", FS." + TResFilesystemTable.FILESYSTEM_ID + ", G2RFS." + TGroup2resTable.GROUP_ID + " from " + TResDevicePersonalityTable.getTablename() + " DP inner join " + TResHostTable.getTablename() + " HOST on DP." + TResDevicePersonalityTable.COMPUTER_ID + " = HOST." + TResHostTable.COMPUTER_ID +
			" inner join " + TResStorageSubsystemTable.getTablename() + " SS on DP." + TResDevicePersonalityTable.SUBSYSTEM_ID + " = SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + " inner join " + TResSonasNsdTable.getTablename() + " NSD on NSD." + TResSonasNsdTable.SUBSYSTEM_ID + " = SS." + TResStorageSubsystemTable.SUBSYSTEM_ID 
			+ " inner join " + TResLogicalDiskTable.getTablename() + " NSD_DISK on NSD_DISK." + TResLogicalDiskTable.LOGICAL_DISK_ID + " = NSD." + TResSonasNsdTable.LOGICAL_DISK_ID
			+ " left outer join " + TResFilesystemTable.getTablename() + " FS on FS." + TResFilesystemTable.LOGICAL_DISK_ID + " = NSD_DISK." + TResLogicalDiskTable.PARENT_LOGDISK_ID
			+ leftOuterJoinCP("SS." + TResStorageSubsystemTable.SUBSYSTEM_ID, "G2RSS", 0)
			+ leftOuterJoinCP("FS." + TResFilesystemTable.FILESYSTEM_ID, "G2RFS", 1)
			+ " where NSD_DISK." + TResLogicalDiskTable.LOGICAL_DISK_ID + " = ? "
					+ " and SS." + TResStorageSubsystemTable.TYPE + " <> '" + "Storwize V7000U" + "' ";
	/**
	 * Looks up a subsystem or host by SYSID; the parent column is a fixed -1, and the
	 * STORAGE_SYSTEM branch of assignResourceListPersist reads none of the parent columns anyway.
	 */
	private static final String VERIFY_SS_EXISTS 		= "select " + SYSID + ", -1, G2R." + TGroup2resTable.GROUP_ID + ", -1, -1 " +
			" from " + TResDevicePersonalityTable.getTablename() + " DP left outer join " + TResStorageSubsystemTable.getTablename() + " SS on DP." + TResDevicePersonalityTable.SUBSYSTEM_ID + " = SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + 
			" left outer join " + TResHostTable.getTablename() + " HOST on DP." + TResDevicePersonalityTable.COMPUTER_ID + " = HOST." + TResHostTable.COMPUTER_ID + 
			leftOuterJoinCP(SYSID, "G2R", 0) +
			" where " + SYSID + " = ?";

	/**
	 * Removes a resource id from every capacity pool; the match is on resource id only, not on
	 * resource type.
	 */
	private static final String	UNASSIGN_RESOURCE		= "delete from " + TGroup2resTable.getTablename() + " G2R where G2R." + TGroup2resTable.GROUP_ID + IN_CAPACITY_POOLS + " and G2R." + TGroup2resTable.RESOURCE_ID + " = ?"; 
	/**
	 * Bound by createStatementUnassignResourceForCertainCP with the pool id first and the resource
	 * id second.
	 */
	private static final String	UNASSIGN_RESOURCE_FOR_CERTAIN_CP= "delete from " + TGroup2resTable.getTablename() + " G2R where G2R." + TGroup2resTable.GROUP_ID + IN_CERTAIN_CAPACITY_POOL + " and G2R." + TGroup2resTable.RESOURCE_ID + " = ?"; 
	/**
	 * Five placeholders, bound by createStatementAssignResource in the order type, resource id,
	 * group id, parent id, ancestors; the resource indicator is fixed at 1.
	 */
	private static final String	ASSIGN_RESOURCE			= "insert into " + TGroup2resTable.getTablename() + " (" + 
			TGroup2resTable.RES_TYPE + ", " +
			TGroup2resTable.RESOURCE_ID + ", " +
			TGroup2resTable.GROUP_ID + ", " +
			TGroup2resTable.PARENT_ID + ", " +
			TGroup2resTable.ANCESTORS + ", " +
			TGroup2resTable.RES_INDICATOR + 
			") values (?, ?, ?, ?, ?, 1)";

	/**
	 * Deletes from every capacity pool the subsystem's own membership and those of its
	 * non-primordial storage pools, of its filesystems matched by SYSID, and of the disks in
	 * volume groups of its host. All four placeholders take the same subsystem id.
	 */
	private static final String UNASSIGN_SS_AND_ITS_CHILDREN =	"delete from " + TGroup2resTable.getTablename() + " G2R where G2R." + TGroup2resTable.GROUP_ID + IN_CAPACITY_POOLS + " and ( G2R." + TGroup2resTable.RESOURCE_ID + " = ? or G2R." + TGroup2resTable.RESOURCE_ID + " in ( " +
			"select POOL." + TResStoragePoolTable.POOL_ID + " from " + TResStoragePoolTable.getTablename() + " POOL " +
			"inner join " + TResStorageSubsystemTable.getTablename() + " SS " +
			"on POOL." + TResStoragePoolTable.SUBSYSTEM_ID + " = SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + " " +
			"where POOL." + TResStoragePoolTable.PRIMORDIAL + " = 0 and SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + " = ? " +
					"union "	+
					"select FS." + TResFilesystemTable.FILESYSTEM_ID + " from " + TResFilesystemTable.getTablename() + " FS " +
					"inner join " + TResDevicePersonalityTable.getTablename() + " DP on FS." + TResFilesystemTable.COMPUTER_ID + " = DP." + TResDevicePersonalityTable.COMPUTER_ID + " " +
					"inner join " + TResHostTable.getTablename() + " HOST on DP." + TResDevicePersonalityTable.COMPUTER_ID + " = HOST." + TResHostTable.COMPUTER_ID + " " +
					"left outer join " + TResStorageSubsystemTable.getTablename() + " SS on DP." + TResDevicePersonalityTable.SUBSYSTEM_ID + " = SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + " " +
					"where FS." + TResFilesystemTable.LOGICAL_DISK_ID + " <> -1 and " + SYSID + " = ? " +
					"union " +
					"select NSD_DISK." + TResLogicalDiskTable.LOGICAL_DISK_ID + " " +
					"from " + TResDevicePersonalityTable.getTablename() + " DP " + 
					"inner join " + TResHostTable.getTablename() + " HOST on DP." + TResDevicePersonalityTable.COMPUTER_ID + " = HOST." + TResHostTable.COMPUTER_ID + " " +
					"inner join " + TResStorageSubsystemTable.getTablename() + " SS on DP." + TResDevicePersonalityTable.SUBSYSTEM_ID + " = SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + " " +
					"inner join " + TResVolgroupTable.getTablename() + " POOL on POOL." + TResVolgroupTable.COMPUTER_ID + " = HOST." + TResHostTable.COMPUTER_ID + " " +
					"inner join " + TResLogicalDiskTable.getTablename() + " NSD_DISK  on NSD_DISK." + TResLogicalDiskTable.VOLGROUP_ID + " = POOL." + TResVolgroupTable.VOLGROUP_ID + " " +
					"inner join " + TResSonasNsdTable.getTablename() + " NSD on NSD." + TResSonasNsdTable.LOGICAL_DISK_ID + " = NSD_DISK." + TResLogicalDiskTable.LOGICAL_DISK_ID + " " +
					"where SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + " = ?" +
					"))";

	/**
	 * Deletes from every capacity pool the filesystem's own membership and those of the disks
	 * whose parent logical disk is the filesystem's logical disk; both placeholders take the
	 * filesystem id.
	 */
	private static final String UNASSIGN_FS_AND_ITS_CHILDREN =	"delete from " + TGroup2resTable.getTablename() + " G2R where G2R." + TGroup2resTable.GROUP_ID + IN_CAPACITY_POOLS + " and ( G2R." + TGroup2resTable.RESOURCE_ID + " = ? or G2R." + TGroup2resTable.RESOURCE_ID + " in ( " +
			"select LOGICAL_DISK." + TResLogicalDiskTable.LOGICAL_DISK_ID + " " +
			"from " + TResFilesystemTable.getTablename() + " FS  " +
			"inner join " + TResLogicalDiskTable.getTablename() + " LOGICAL_DISK    on LOGICAL_DISK." + TResLogicalDiskTable.PARENT_LOGDISK_ID + " = FS." + TResFilesystemTable.LOGICAL_DISK_ID + " " +
			"inner join " + TResSonasNsdTable.getTablename() + " NSD    on NSD." + TResSonasNsdTable.LOGICAL_DISK_ID + " = LOGICAL_DISK." + TResLogicalDiskTable.LOGICAL_DISK_ID + " " +
			"where FS." + TResFilesystemTable.FILESYSTEM_ID + " = ?" +
			"))";

	/**
	 * Insert-select that adds the subsystem's children, not the subsystem itself, as separate
	 * memberships: non-primordial storage pools, filesystems whose logical disk is not -1, and
	 * disks with no parent (null or below 1) in volume groups of its host, skipping the subsystem
	 * type in the literal. Each of the three branches has four placeholders in the order group,
	 * parent, ancestors, subsystem id, twelve in all.
	 */
	private static final String ASSIGN_SS_CHILDREN =
			"insert into " + TGroup2resTable.getTablename() + " ("	+
					TGroup2resTable.RES_TYPE + ", " +
					TGroup2resTable.RESOURCE_ID + ", " +
					TGroup2resTable.GROUP_ID + ", " +
					TGroup2resTable.PARENT_ID + ", " +
					TGroup2resTable.ANCESTORS + ", " +
					TGroup2resTable.RES_INDICATOR + 
					") select " + SMACCPResource.CPResourceType.STORAGE_POOL.getTypeId() + ", POOL." + TResStoragePoolTable.POOL_ID +", ?, ?, ?, 1 " +
					"from " + TResStoragePoolTable.getTablename() + " POOL " +
					"inner join " + TResStorageSubsystemTable.getTablename() + " SS " +
					"on POOL." + TResStoragePoolTable.SUBSYSTEM_ID + " = SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + " " +
					"where POOL." + TResStoragePoolTable.PRIMORDIAL + " = 0 and SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + " = ? " +
					"union "	+
					"select " + SMACCPResource.CPResourceType.FILE_SYSTEM.getTypeId() + ", FS." + TResFilesystemTable.FILESYSTEM_ID + ", ?, ?, ?, 1 " +
					"from " + TResFilesystemTable.getTablename() + " FS " +
					"inner join " + TResDevicePersonalityTable.getTablename() + " DP on FS." + TResFilesystemTable.COMPUTER_ID + " = DP." + TResDevicePersonalityTable.COMPUTER_ID + " " +
					"inner join " + TResHostTable.getTablename() + " HOST on DP." + TResDevicePersonalityTable.COMPUTER_ID + " = HOST." + TResHostTable.COMPUTER_ID + " " +
					"left outer join " + TResStorageSubsystemTable.getTablename() + " SS on DP." + TResDevicePersonalityTable.SUBSYSTEM_ID + " = SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + " " +
					"where FS." + TResFilesystemTable.LOGICAL_DISK_ID + " <> -1 and " + SYSID + " = ? " +
					"union " +
					"select " + SMACCPResource.CPResourceType.NETWORK_SHARED_DISK.getTypeId() + ", NSD_DISK." + TResLogicalDiskTable.LOGICAL_DISK_ID + ", ?, ?, ?, 1 " +
					"from " + TResDevicePersonalityTable.getTablename() + " DP " + 
					"inner join " + TResHostTable.getTablename() + " HOST on DP." + TResDevicePersonalityTable.COMPUTER_ID + " = HOST." + TResHostTable.COMPUTER_ID + " " +
					"inner join " + TResStorageSubsystemTable.getTablename() + " SS on DP." + TResDevicePersonalityTable.SUBSYSTEM_ID + " = SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + " " +
					"inner join " + TResVolgroupTable.getTablename() + " POOL on POOL." + TResVolgroupTable.COMPUTER_ID + " = HOST." + TResHostTable.COMPUTER_ID + " " +
					"inner join " + TResLogicalDiskTable.getTablename() + " NSD_DISK  on NSD_DISK." + TResLogicalDiskTable.VOLGROUP_ID + " = POOL." + TResVolgroupTable.VOLGROUP_ID + " " +
					"inner join " + TResSonasNsdTable.getTablename() + " NSD on NSD." + TResSonasNsdTable.LOGICAL_DISK_ID + " = NSD_DISK." + TResLogicalDiskTable.LOGICAL_DISK_ID + " " +
					"where (NSD_DISK." + TResLogicalDiskTable.PARENT_LOGDISK_ID + " is NULL or NSD_DISK." + TResLogicalDiskTable.PARENT_LOGDISK_ID + " < 1)  " +
							"and SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + " = ? " +
							" and SS." + TResStorageSubsystemTable.TYPE + " <> '" + "Storwize V7000U" + "' ";

	/**
	 * Inserts the filesystem's child disks, those whose parent logical disk is the filesystem's
	 * logical disk, as memberships, but not the filesystem itself; four placeholders: group,
	 * parent, ancestors, filesystem id.
	 */
	private static final String ASSIGN_FS_CHILDREN =
			"insert into " + TGroup2resTable.getTablename() + " ("	+
					TGroup2resTable.RES_TYPE + ", " +
					TGroup2resTable.RESOURCE_ID + ", " +
					TGroup2resTable.GROUP_ID + ", " +
					TGroup2resTable.PARENT_ID + ", " +
					TGroup2resTable.ANCESTORS + ", " +
					TGroup2resTable.RES_INDICATOR + 
					") select " + SMACCPResource.CPResourceType.NETWORK_SHARED_DISK.getTypeId() + ", LOGICAL_DISK." + TResLogicalDiskTable.LOGICAL_DISK_ID + ", ?, ?, ?, 1 " +
					" from " + TResFilesystemTable.getTablename() + " FS "
					+ " inner join " + TResLogicalDiskTable.getTablename() + " LOGICAL_DISK    on LOGICAL_DISK." + TResLogicalDiskTable.PARENT_LOGDISK_ID + " = FS." + TResFilesystemTable.LOGICAL_DISK_ID 
					+ " inner join " + TResSonasNsdTable.getTablename() + " NSD    on NSD." + TResSonasNsdTable.LOGICAL_DISK_ID + " = LOGICAL_DISK." + TResLogicalDiskTable.LOGICAL_DISK_ID 
					+ " inner join " + TResStorageSubsystemTable.getTablename() + " SS    on SS." + TResStorageSubsystemTable.SUBSYSTEM_ID + " = NSD." + TResSonasNsdTable.SUBSYSTEM_ID 
					+ " where FS." + TResFilesystemTable.FILESYSTEM_ID + " = ? and  SS." + TResStorageSubsystemTable.TYPE + " <> '" + "Storwize V7000U" + "' ";

	/**
	 * Create an object simulating virtual (or intermediate) capacity pool. 
	 */
	public SMACCapacityPoolBase() {
		// Virtual mode leaves cCapacityPool and cCPProperties null, so only paths guarded by
		// cIsVirtual can run on such an object without reading them.
		cIsVirtual = true;
	}

	/**
	 * Binds this object to a stored pool; pSMACPool must be non-null and carry a group id other
	 * than -1, else IllegalArgumentException.
	 */
	public SMACCapacityPoolBase(CapacityPool pSMACPool) {
		if(pSMACPool == null) {
			throw new IllegalArgumentException("Missing CapacityPool instance.");
		}

		if(pSMACPool.getGroupId() == -1) {
			throw new IllegalArgumentException("CapacityPool not initialized.");
		}

		cCapacityPool = pSMACPool;
		// Loads the group row right away, so a database failure surfaces from the constructor as
		// the exception built by DiskMessageHelper.
		fetchProperties();
	}

	/**
	 * Builds a new SMACCapacityPool on each call from the cached group row, so changes made
	 * through modifyAttributes show up in snapshots taken afterwards.
	 */
	public ISMACCapacityPool getSMACCapacityPoolAttributes() {
		LogTraceHelper mLTH = LogTraceHelper
				.entry(this, "getSMACCapacityPoolAttributes");
		SMACCapacityPool mCP = null;
		try {
			mCP = new SMACCapacityPool();
			mCP.setIsVirtual(cIsVirtual);

			if(!cIsVirtual){
				mCP.setCPId(cCPProperties.getGroupId());
				mCP.setCPName(cCPProperties.getName());
				mCP.setCPCreator(cCPProperties.getCreator());
				mCP.setCPDescription(cCPProperties.getDescription());
				mCP.setCPAttr1(cCPProperties.getUserAttrib1());
				mCP.setCPAttr2(cCPProperties.getUserAttrib2());
				mCP.setCPAttr3(cCPProperties.getUserAttrib3());
				mCP.setCPHealthStatus(SMACHealthStatus.getHealthStatus(cCPProperties.getPropagatedStatus()));
			} else{
				// A virtual pool has no group row, so it reports id 0 and an empty name and leaves
				// the other attributes unset.
				mCP.setCPId(0);
				mCP.setCPName("");
			}

			mCP.setServiceClassesWithCapacity(cServiceClassCapacities);
			return mCP;
		} finally {
			// Runs on success and on exception, so the exit trace can log a partly filled or null
			// result.
			mLTH.exit(mCP);
		}
	}

	/**
	 * Retrieves Resource Types supported by capacity pool.
	 * @return Storage Resource Type(s) supported by capacity pool.
	 */
	public Set<CPResourceType> getSupportedRessourceTypes(){
		// Delegates to the service-class manager singleton, so every pool reports the same set;
		// isCPResourceValid checks against this same set.
		SMACServiceClassManager bSCManager = SMACServiceClassManager.getSMACServiceClassManager();
		return bSCManager.getSupportedRessourceTypes();
	}

	/**
	 * Retrieve the storage resources list associated
	 * with current Capacity Pool. Storage resources are 
	 * fetched if the list is null or pForceFecthFromDB
	 * is set to true. 
	 * 
	 * @param pForceFecthFromDB - when set to true storage resources 
	 * will be fetched from DB even if they were fetched before
	 * @return storage resources associated with Capacity Pool
	 */
	public List<SMACCPResource> getResourceList(boolean pForceFecthFromDB) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getResourceList", pForceFecthFromDB);
		List<SMACCPResource> mResources = null;
		try {
			// The cache is filled on first use or on request; virtual pools read every detectable
			// resource and stored pools read only their members.
			if(pForceFecthFromDB || cResources == null) {
				if(cIsVirtual){
					mResources = fetchAllResources();
				} else {
					mResources = fetchCPResources();
				}

				// The cache keeps its own copy while the caller receives the fetched list, and a
				// cache hit hands out a fresh copy, so no caller holds the cached instance; the
				// SMACCPResource elements themselves are shared between the lists.
				cResources = new ArrayList<SMACCPResource>(mResources);
			} else {
				/* to avoid returning same resources list - making copy */
				mResources = new ArrayList<SMACCPResource>(cResources);
			}

			return mResources;
		} finally {
			mLTH.exit(mResources);
		}

	}

	/**
	 * Retrieve the storage resources list associated
	 * with current Capacity Pool. Storage resources are 
	 * fetched if the list is null.
	 * 
	 * @return storage resources associated with Capacity Pool
	 */
	public List<SMACCPResource> getResourceList() {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getResourceList");
		List<SMACCPResource> mResources = null;
		try {
			// Returns a copy of the cached list when one exists, without touching the database.
			mResources = getResourceList(false);
			return mResources;
		} finally {
			mLTH.exit(mResources);
		}
	}

	private List<SMACCPResource> fetchAllResources(){
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "fetchAllResources");
		// Read-only path: nothing is committed on this connection, which is closed in finally.
		List<SMACCPResource> mResources = new ArrayList<SMACCPResource>();
		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		try {
			mDBCon = (DBConnection)DBConnPoolDataSource.getInstance()
					.getPooledConnection();
			mStmt = mDBCon.prepareStatement(SELECT_ALL_LOW_LEVEL_RESOURCES);

			mRes = mStmt.executeQuery();
			int ssId = -1, resTypeId = -1, resId = -1;

			while(mRes.next()){
				// Positions follow SELECT_ALL_LOW_LEVEL_RESOURCES: 1 subsystem id, 5 resource id,
				// 6 type id, 2 to 4 subsystem attributes, 7 to 9 resource attributes; column 10
				// matters only to the pool query's join.
				ssId = mRes.getInt(1);
				resTypeId = mRes.getInt(6);
				resId = mRes.getInt(5);

				// Rows of a type CPResourceType does not support are dropped with a warning
				// instead of failing the whole read.
				if(!CPResourceType.isSupportedType(resTypeId)){
					mLTH.traceWarning("Unsupported resource type "+resTypeId+" found for ressource "+resId+" in virtual capacity pool - ignored it.");
					continue;
				}

				// Fresh sets per row; a HashSet drops repeats, e.g. attributes "a", "a", null give
				// {"a"}.
				Set<String> ssTags = new HashSet<String>();
				Set<String> tags = new HashSet<String>();

				// Null and empty attributes are skipped, for the subsystem as for the resource.
				String ssTag = mRes.getString(2);	
				if((ssTag != null) && (!ssTag.isEmpty())){
					ssTags.add(ssTag);
				}
				ssTag = mRes.getString(3);
				if((ssTag != null) && (!ssTag.isEmpty())){
					ssTags.add(ssTag);
				}
				ssTag = mRes.getString(4);
				if((ssTag != null) && (!ssTag.isEmpty())){
					ssTags.add(ssTag);
				}

				String tag = mRes.getString(7);
				if((tag != null) && (!tag.isEmpty())){
					tags.add(tag);
				}
				tag = mRes.getString(8);
				if((tag != null) && (!tag.isEmpty())){
					tags.add(tag);
				}
				tag = mRes.getString(9);
				if((tag != null) && (!tag.isEmpty())){
					tags.add(tag);
				}

				// The resource's own attributes win; only when all three are null or empty are the
				// subsystem's used. E.g. resource attributes all null and subsystem attributes
				// "gold", "", null give tags {"gold"}.
				SMACCPResource cpResource = new SMACCPResource(resId, CPResourceType.getType(resTypeId), tags.isEmpty() ? ssTags : tags, ssId);
				mResources.add(cpResource);
			}

			// The finally block closes these again, which also covers the path where an exception
			// skipped these lines.
			mRes.close();
			mStmt.close();
			return (mResources);
		} catch (SQLException e) {
			mLTH.traceError("Unable to get data for all available resources.", e);
			// Any SQL failure becomes the exception built from message key HWN021802E, the key
			// every method here uses.
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			// Each close is tried on its own, so one failing close still lets the others run;
			// close failures only log a warning.
			if (mRes != null) {
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: "+e.getMessage());
				}
			}

			if (mStmt != null) {
				try {
					mStmt.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close prepared statement properly: "+e.getMessage());
				}
			}

			if (mDBCon != null) {
				try {
					mDBCon.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close connection properly: "+e.getMessage());
				}
			}

			mLTH.exit(mResources);
		}
	}

	private List<SMACCPResource> fetchCPResources(){
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "fetchCPResources");
		List<SMACCPResource> mResources = new ArrayList<SMACCPResource>();
		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;

		try {
			mDBCon = (DBConnection)DBConnPoolDataSource.getInstance()
					.getPooledConnection();
			// The group id is appended to the query text, completing the where clause that
			// SELECT_CP_LOW_LEVEL_RESOURCES leaves open; the statement has no placeholder.
			mStmt = mDBCon.prepareStatement(SELECT_CP_LOW_LEVEL_RESOURCES+cCapacityPool.getGroupId());

			mRes = mStmt.executeQuery();
			int ssId = -1, resTypeId = -1, resId = -1;

			while(mRes.next()){
				// Positions follow the outer select of SELECT_CP_LOW_LEVEL_RESOURCES, which differ
				// from fetchAllResources: 1 subsystem id, 2 resource id, 3 type id, 4 to 6
				// subsystem attributes, 7 to 9 resource attributes.
				ssId = mRes.getInt(1);
				resId = mRes.getInt(2);
				resTypeId = mRes.getInt(3);

				if(!CPResourceType.isSupportedType(resTypeId)){
					mLTH.traceWarning("Unsupported resource type "+resTypeId+" found for ressource "+resId+" in capacity pool with id "+cCapacityPool.getGroupId()+" - ignored it.");
					continue;
				}

				Set<String> ssTags = new HashSet<String>();
				Set<String> tags = new HashSet<String>();

				String ssTag = mRes.getString(4);	
				if((ssTag != null) && (!ssTag.isEmpty())){
					ssTags.add(ssTag);
				}
				ssTag = mRes.getString(5);
				if((ssTag != null) && (!ssTag.isEmpty())){
					ssTags.add(ssTag);
				}
				ssTag = mRes.getString(6);
				if((ssTag != null) && (!ssTag.isEmpty())){
					ssTags.add(ssTag);
				}

				String tag = mRes.getString(7);
				if((tag != null) && (!tag.isEmpty())){
					tags.add(tag);
				}
				tag = mRes.getString(8);
				if((tag != null) && (!tag.isEmpty())){
					tags.add(tag);
				}
				tag = mRes.getString(9);
				if((tag != null) && (!tag.isEmpty())){
					tags.add(tag);
				}

				// Same tag rule as fetchAllResources: resource attributes first, subsystem
				// attributes only as fallback.
				SMACCPResource cpResource = new SMACCPResource(resId, CPResourceType.getType(resTypeId), tags.isEmpty() ? ssTags : tags, ssId);
				mResources.add(cpResource);
			}

			mRes.close();
			mStmt.close();
			return (mResources);
		} catch (SQLException e) {
			mLTH.traceError("Unable to get data for all available resources.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			if (mRes != null) {
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: "+e.getMessage());
				}
			}

			if (mStmt != null) {
				try {
					mStmt.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close prepared statement properly: "+e.getMessage());
				}
			}

			if (mDBCon != null) {
				try {
					mDBCon.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close connection properly: "+e.getMessage());
				}
			}

			mLTH.exit(mResources);
		}
	}

	/**
	 * Set Capacity resources from the given collection
	 * @param pCapacityPoolResources source collection
	 */
	public void setResourceList(List<SMACCPResource> pCapacityPoolResources) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "setResourceList", pCapacityPoolResources);
		try{
			// pCapacityPoolResources must not be null, since the loop iterates it directly;
			// entries of an unsupported type are logged and left out rather than rejected.
			ArrayList<SMACCPResource> filteredList = new ArrayList<SMACCPResource>();
			/* remove all resources whose type is not supported */
			for(SMACCPResource aResource : pCapacityPoolResources){
				if(CPResourceType.isSupportedType(aResource.getResourceType().getTypeId())){
					filteredList.add(aResource);
				} else {
					mLTH.traceInfo("The element with id "+aResource.getResourceId()+" and type "+aResource.getResourceType()+" is not a valid resource for capacity pool with id "+cCapacityPool.getGroupId());
				}
			}
			// Replaces the pool's whole membership with the filtered list, unlike
			// assignResourceList, which adds to it.
			saveResourceList(filteredList);
			/* make sure that resources are updated by forcing refresh with data from DB */
			getResourceList(true);
		} finally {
			mLTH.exit(null);
		}
	}

	private void saveResourceList(List<SMACCPResource> pCapacityPoolResources) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "saveResourceList", pCapacityPoolResources);
		DBConnection mDBCon = null;
		try {
			mDBCon = (DBConnection)DBConnPoolDataSource.getInstance()
					.getPooledConnection();

			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(TGroup2res.getColumnInfo(TGroup2resTable.GROUP_ID), cCapacityPool.getGroupId());
			// Deletes every membership row of this group first, so afterwards the group holds
			// exactly the given list; an empty list empties the pool.
			int count = TGroup2res.deletes(mDBCon, where);
			mLTH.traceInfo("Removed "+count+" resources from capacity pool with id "+cCapacityPool.getGroupId());

			count = 0;
			// Each entry is inserted as given, with parent id and ancestors set to this pool's id;
			// no existence check and no removal from other pools happens here.
			for(SMACCPResource aRes : pCapacityPoolResources){
				TGroup2res res = new TGroup2res();
				res.setGroupId(cCapacityPool.getGroupId());
				res.setParentId(cCapacityPool.getGroupId());
				res.setAncestors(String.valueOf(cCapacityPool.getGroupId()));
				res.setResIndicator((short)1);
				res.setResType((short)aRes.getResourceType().getTypeId());
				res.setResourceId(aRes.getResourceId());
				res.insert(mDBCon);
				count++;
			}

			// The delete and all inserts commit together, so on a SQLException the delete is
			// rolled back along with the inserts.
			mDBCon.commit();
			mLTH.traceInfo("Added "+count+" resources to capacity pool with id "+cCapacityPool.getGroupId());
		} catch(SQLException e){
			mLTH.traceError("Unable to set capacity pool resources ", e);
			try {
				mDBCon.rollback();
			} catch (SQLException e1) {
				mLTH.traceError("Unable to perform rollback for previous SQL transaction.", e1);
			}
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			try {
				if(mDBCon != null){
					mDBCon.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: "+e.getMessage());
			}

			mLTH.exit(null);
		}
	}

	/**
	 * Assigns the given list of resources to this capacity pool.
	 * @param pCapacityPoolResources list of resources to be assigned
	 * @return list of successfully assigned resources
	 */
	public List<SMACCPResource> assignResourceList(List<SMACCPResource> pCapacityPoolResources){
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "assignResourceList", pCapacityPoolResources);
		int count = 0;
		try {
			// Virtual pools hold no membership rows, so the request is logged and an empty result
			// returned.
			if(cIsVirtual){
				mLTH.traceInfo("Explicit assignment of resources to a virtual capacity pool is not allowed, so will ignore it");
				return new ArrayList<SMACCPResource>(0);
			}
			// Persist first, then force a re-read, so cResources reflects memberships moved by the
			// cascade in assignResourceListPersist and not only the inserted rows.
			List<SMACCPResource> assignedResources = assignResourceListPersist(pCapacityPoolResources);
			count = assignedResources.size();
			/* make sure that resources are updated by forcing refresh with data from DB */
			getResourceList(true);
			return assignedResources;
		} finally {
			mLTH.exit(count);
		}
	}

	/**
	 * Removes the given list of resources from this capacity pool
	 * @param pCapacityPoolResources list of resources to be removed
	 * @return list of successfully removed resources
	 */
	public List<SMACCPResource> unassignResourceList(List<SMACCPResource> pCapacityPoolResources){
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "unassignResourceList", pCapacityPoolResources);
		int count = 0;
		try {
			// Same rule as for assignment: a virtual pool returns an empty list and writes
			// nothing.
			if(cIsVirtual){
				mLTH.traceInfo("Explicit unassignment of resources from a virtual capacity pool is not allowed, so will ignore it");
				return new ArrayList<SMACCPResource>(0);
			}
			// The forced refresh follows for the same reason as in assignResourceList.
			List<SMACCPResource> unassignedResources = unassignResourceListPersist(pCapacityPoolResources);
			count = unassignedResources.size();
			/* make sure that resources are updated by forcing refresh with data from DB */
			getResourceList(true);
			return unassignedResources;
		} finally {
			mLTH.exit(count);
		}
	}

	/**
	 * Persists assignment of resources
	 * @param pCapacityPoolResources list of resources to be assigned
	 * @return list of successfully assigned resources
	 */
	private List<SMACCPResource> assignResourceListPersist(List<SMACCPResource> pCapacityPoolResources) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "assignResourceListPersist", pCapacityPoolResources);
		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;
		// Result keeps input order and holds only entries that passed validation and were written.
		List<SMACCPResource> assignedResources = new ArrayList<SMACCPResource>(pCapacityPoolResources.size());
		int count = 0;
		// Each distinct SQL text is prepared once per call and reused for every resource; all of
		// them are closed in finally.
		Map<String, DBPreparedStatement> mStatements = new HashMap<String, DBPreparedStatement>(8);
		// Chooses the existence query by resource type, keyed by the supported CPResourceType
		// values.
		Map<CPResourceType, String> sqlQueriesForverifyResourceExists = new HashMap<CPResourceType, String>(4);
		sqlQueriesForverifyResourceExists.put(CPResourceType.STORAGE_SYSTEM, 		VERIFY_SS_EXISTS);
		sqlQueriesForverifyResourceExists.put(CPResourceType.STORAGE_POOL, 			VERIFY_POOL_EXISTS);
		sqlQueriesForverifyResourceExists.put(CPResourceType.FILE_SYSTEM, 			VERIFY_FS_EXISTS);
		sqlQueriesForverifyResourceExists.put(CPResourceType.NETWORK_SHARED_DISK, 	VERIFY_NSD_EXISTS);		

		try {
			mDBCon = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();

			// All resources share one transaction, committed after the loop.
			for(SMACCPResource aResource : pCapacityPoolResources){
				CPResourceType cpResourceType 	= aResource != null 			? aResource.getResourceType() 				: null;
				int resourceId 					= aResource != null 			? aResource.getResourceId() 				: -1;
				int parentId = -1, parentCP = -1, parentFSId = -1, parentFSCP = -1;

				// Null entries, ids of zero or below, missing types and unsupported types are
				// skipped with a warning, not reported as failures.
				if((resourceId <= 0) || (cpResourceType == null) || (!CPResourceType.isSupportedType(cpResourceType.getTypeId()))){
					mLTH.traceWarning("The element with id "+resourceId+" and type "+cpResourceType+" is not a valid resource for capacity pool with id "+cCapacityPool.getGroupId());
					continue;
				}				

				//need to validate resource exists
				mStmt = createStatementVerifyResourceExists(mDBCon, mStatements, sqlQueriesForverifyResourceExists.get(cpResourceType), resourceId);

				// Only the first row is read; column 1 is not needed because the id is already
				// known.
				mRes = mStmt.executeQuery();
				boolean found = false;

				if(mRes.next()){
					found = true;
					parentId 	= mRes.getInt(2);
					parentCP 	= mRes.getInt(3);
					parentFSId 	= mRes.getInt(4);
					parentFSCP 	= mRes.getInt(5);
				}
				mRes.close();
				mRes = null;

				// A resource absent from the database, or excluded by its query's conditions such
				// as primordial pools, is skipped.
				if(!found){
					mLTH.traceWarning("The element with id "+resourceId+" and type "+cpResourceType+" was not "
							+ "found in DB or resource or resource type specific limitations does not allow its usage. ");
					continue;
				}

				// A subsystem moves as a whole: it and all its children leave every capacity pool,
				// then one row for the subsystem is inserted here, which
				// SELECT_CP_LOW_LEVEL_RESOURCES expands to its children when read.
				if(cpResourceType == CPResourceType.STORAGE_SYSTEM){
					mStmt = createStatementUnassignSSAndChildren(mDBCon, mStatements, resourceId);
					mStmt.executeUpdate();
					mStmt = createStatementAssignResource(mDBCon, mStatements, resourceId, cpResourceType, cCapacityPool.getGroupId());
					mStmt.executeUpdate();
				} else {
					// When the parent subsystem is a pool member as a whole, that membership is
					// split first: the subsystem and its children leave every pool and the
					// children are re-inserted one by one into parentCP. This must precede the
					// resource's own removal below, or the re-insert would put it back into the
					// parent's pool. E.g. subsystem 10 in pool 5 with storage pools 21 and 22:
					// assigning 21 to pool 8 leaves 22 in pool 5 and puts 21 in pool 8.
					if((parentId > 0) && (parentCP > 0)){
						mStmt = createStatementUnassignSSAndChildren(mDBCon, mStatements, parentId);
						mStmt.executeUpdate();
						mStmt = createStatementAssignSSChildrenExceptForNonFreeNSDs(mDBCon, mStatements, parentId, parentCP); // reassign all parent SS children except for assigned NSDs
						mStmt.executeUpdate();

						// The parent filesystem's pool is set to parentCP, the pool the
						// subsystem's children were just re-inserted into, so the filesystem step
						// below runs even when the filesystem had no membership of its own.
						if((cpResourceType == CPResourceType.NETWORK_SHARED_DISK) && (parentFSId > 0)){	// an NSD belonging to a FS keeps the FS in the parent's capacity pool
							parentFSCP = parentCP;
						}
					}

					// A filesystem leaves every pool together with its child disks before it is
					// inserted here; those disks are not re-added to any pool by this method.
					if(cpResourceType == CPResourceType.FILE_SYSTEM){
						mStmt 		= createStatementUnassignFSAndChildren(mDBCon, mStatements, resourceId); 
						mStmt.executeUpdate();
					} else if((cpResourceType == CPResourceType.NETWORK_SHARED_DISK)&&(parentFSId > 0)&&(parentFSCP > 0)){
						// The same split one level down: the parent filesystem and its disks leave
						// every pool, the disks are re-inserted into the filesystem's pool, then
						// this disk is removed again so it can be inserted here. The filesystem
						// row itself is not re-inserted.
						mStmt = createStatementUnassignFSAndChildren(mDBCon, mStatements, parentFSId);
						mStmt.executeUpdate();
						mStmt = createStatementAssignFSChildren(mDBCon, mStatements, parentFSId, parentFSCP);
						mStmt.executeUpdate();
						//remove the NSD from the assignment just made with its FS
						mStmt = createStatementUnassignResource(mDBCon, mStatements, resourceId);
						mStmt.executeUpdate();
					} else {
						// unassign the resource from any capacity pool before assigning it here
						mStmt = createStatementUnassignResource(mDBCon, mStatements, resourceId);
						mStmt.executeUpdate();
					}

					// Inserts the resource into this pool with parent id and ancestors set to this
					// pool's id.
					mStmt 		= createStatementAssignResource(mDBCon, mStatements, resourceId, cpResourceType, cCapacityPool.getGroupId());
					mStmt.executeUpdate();
				}

				// Listed only after all its writes succeeded; a later SQLException still rolls
				// back everything, and the method then throws instead of returning this list.
				assignedResources.add(aResource);
			}

			mDBCon.commit();
			count = assignedResources.size();
			mLTH.traceInfo("Assigned "+count+" resources to capacity pool with id "+cCapacityPool.getGroupId());
		} catch(SQLException e){
			mLTH.traceError("Unable to assign capacity pool resources ", e);
			try {
				mDBCon.rollback();
			} catch (SQLException e1) {
				mLTH.traceError("Unable to perform rollback for previous SQL transaction.", e1);
			}
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			// mRes is set to null after each use, so this only closes a result set left open by an
			// exception.
			if (mRes != null) {
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: "+e.getMessage());
				}
			}			

			// Statements are closed through the map, since mStmt only holds the one used last.
			for(DBPreparedStatement bStmt : mStatements.values()){
				try {
					bStmt.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close prepared statement properly: "+e.getMessage());
				}
			}

			if (mDBCon != null) {
				try {
					mDBCon.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close connection properly: "+e.getMessage());
				}
			}

			mLTH.exit(count);
		}
		return assignedResources;
	}

	/**
	 * Persists removal of resources
	 * @param pCapacityPoolResources list of resources to be removed
	 * @return list of successfully removed resources
	 */	
	private List<SMACCPResource> unassignResourceListPersist(List<SMACCPResource> pCapacityPoolResources) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "unassignResourceListPersist", pCapacityPoolResources);
		DBConnection mDBCon = null;
		DBPreparedStatement mStmt = null;
		DBResultSet mRes = null;
		List<SMACCPResource> unassignedResources = new ArrayList<SMACCPResource>(pCapacityPoolResources.size());
		int count = 0;
		Map<String, DBPreparedStatement> mStatements = new HashMap<String, DBPreparedStatement>(8);
		Map<CPResourceType, String> sqlQueriesForResExistanceVerification = new HashMap<CPResourceType, String>(4);
		sqlQueriesForResExistanceVerification.put(CPResourceType.STORAGE_SYSTEM, 		VERIFY_SS_EXISTS);
		sqlQueriesForResExistanceVerification.put(CPResourceType.STORAGE_POOL, 			VERIFY_POOL_EXISTS);
		sqlQueriesForResExistanceVerification.put(CPResourceType.FILE_SYSTEM, 			VERIFY_FS_EXISTS);
		sqlQueriesForResExistanceVerification.put(CPResourceType.NETWORK_SHARED_DISK, 	VERIFY_NSD_EXISTS);		

		try {
			mDBCon = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();

			// Unlike assignment, entries are not pre-checked for null, id or type before the
			// existence query.
			for(SMACCPResource aResource : pCapacityPoolResources){
				CPResourceType cpResourceType 	= aResource != null 			? aResource.getResourceType() 				: null;
				int resourceId 					= aResource != null 			? aResource.getResourceId() 				: -1;

				//need to validate resource exists
				mStmt = createStatementVerifyResourceExists(mDBCon, mStatements, sqlQueriesForResExistanceVerification.get(cpResourceType), resourceId);

				// Only existence is checked here; none of the parent columns are read.
				mRes = mStmt.executeQuery();
				boolean found = false;

				if(mRes.next()){
					found = true;
				}
				mRes.close();
				mRes = null;

				if(!found){
					mLTH.traceWarning("The element with id "+resourceId+" and type "+cpResourceType+" was not found in the DB");
					continue;
				}

				// Removes only this pool's membership row for the resource id; memberships in
				// other pools, and a subsystem row in this pool that covers the resource through
				// SELECT_CP_LOW_LEVEL_RESOURCES, stay in place. The update count is not read, so
				// every found entry is listed as unassigned.
				mStmt = createStatementUnassignResourceForCertainCP(mDBCon, mStatements, resourceId, cCapacityPool.getGroupId());
				mStmt.executeUpdate();
				unassignedResources.add(aResource);
			}

			// One commit for the whole list; a SQLException rolls back all deletes and throws.
			mDBCon.commit();
			count = unassignedResources.size();
			mLTH.traceInfo("Unassigned "+count+" resources from capacity pool with id "+cCapacityPool.getGroupId());
		} catch(SQLException e){
			mLTH.traceError("Unable to unassign capacity pool resources ", e);
			try {
				mDBCon.rollback();
			} catch (SQLException e1) {
				mLTH.traceError("Unable to perform rollback for previous SQL transaction.", e1);
			}
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			if (mRes != null) {
				try {
					mRes.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close result set properly: "+e.getMessage());
				}
			}			

			for(DBPreparedStatement bStmt : mStatements.values()){
				try {
					bStmt.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close prepared statement properly: "+e.getMessage());
				}
			}

			if (mDBCon != null) {
				try {
					mDBCon.close();
				} catch (SQLException e) {
					mLTH.traceWarning("Unable to close connection properly: "+e.getMessage());
				}
			}

			mLTH.exit(count);
		}
		return unassignedResources;
	}

	/*
	 * Utilities to handle various DB operations.
	 */
	private static DBPreparedStatement createStatementForSql(DBConnection pDBCon, Map<String, DBPreparedStatement> pStatements, String pSql) throws SQLException{
		// Caches prepared statements by SQL text in the caller's map, so repeated calls return the
		// same object with its earlier bindings. Each create method rebinds every placeholder, so
		// a caller must execute before the next create for the same SQL, and must close all map
		// values.
		DBPreparedStatement statement = pStatements.get(pSql);
		if(statement == null) {
			statement = pDBCon.prepareStatement(pSql);
			pStatements.put(pSql, statement);
		}
		return(statement);
	}

	private static DBPreparedStatement createStatementVerifyResourceExists(DBConnection pDBCon, Map<String, DBPreparedStatement> pStatements, String pSql, int pResourceId) throws SQLException{
		// Binds the single id placeholder that every VERIFY query ends with.
		DBPreparedStatement statement = createStatementForSql(pDBCon, pStatements, pSql);
		statement.setInt(1, pResourceId);
		return(statement);
	}

	private static DBPreparedStatement createStatementUnassignResource(DBConnection pDBCon, Map<String, DBPreparedStatement> pStatements, int pResourceId) throws SQLException{
		// Binds the resource id of UNASSIGN_RESOURCE, which clears it from every capacity pool.
		DBPreparedStatement statement = createStatementForSql(pDBCon, pStatements, UNASSIGN_RESOURCE);
		statement.setInt(1, pResourceId);
		return(statement);
	}

	private static DBPreparedStatement createStatementUnassignResourceForCertainCP(DBConnection pDBCon, Map<String, DBPreparedStatement> pStatements, int pResourceId, int pCapacityPoolID) throws SQLException{
		// Pool id goes first because IN_CERTAIN_CAPACITY_POOL precedes the resource id condition
		// in the SQL.
		DBPreparedStatement statement = createStatementForSql(pDBCon, pStatements, UNASSIGN_RESOURCE_FOR_CERTAIN_CP);
		int i = 1;
		statement.setInt(i++, pCapacityPoolID);
		statement.setInt(i++, pResourceId);
		return(statement);
	}

	private static DBPreparedStatement createStatementAssignResource(DBConnection pDBCon, Map<String, DBPreparedStatement> pStatements, int pResourceId, CPResourceType pResourceType, int pPoolId) throws SQLException{
		DBPreparedStatement statement = createStatementForSql(pDBCon, pStatements, ASSIGN_RESOURCE);
		int i = 1;
		statement.setInt(i++, pResourceType.getTypeId());
		statement.setInt(i++, pResourceId);
		statement.setInt(i++, pPoolId);
		statement.setInt(i++, pPoolId);
		// Ancestors is bound as a string, e.g. pool 8 gives "8", while parent id is bound as the
		// same number.
		statement.setString(i++, Integer.toString(pPoolId));
		return(statement);
	}

	private static DBPreparedStatement createStatementUnassignSSAndChildren(DBConnection pDBCon, Map<String, DBPreparedStatement> pStatements, int pSSId) throws SQLException{
		DBPreparedStatement statement = createStatementForSql(pDBCon, pStatements, UNASSIGN_SS_AND_ITS_CHILDREN);
		int i = 1;
		// All four placeholders take the subsystem id: the row itself, then the storage pool,
		// filesystem and disk subqueries.
		statement.setInt(i++, pSSId);
		statement.setInt(i++, pSSId);
		statement.setInt(i++, pSSId);
		statement.setInt(i++, pSSId);
		return(statement);
	}

	private static DBPreparedStatement createStatementUnassignFSAndChildren(DBConnection pDBCon, Map<String, DBPreparedStatement> pStatements, int pFSId) throws SQLException{
		DBPreparedStatement statement = createStatementForSql(pDBCon, pStatements, UNASSIGN_FS_AND_ITS_CHILDREN);
		int i = 1;
		// First the filesystem's own row, then the child disk subquery.
		statement.setInt(i++, pFSId);
		statement.setInt(i++, pFSId);
		return(statement);
	}

	private static DBPreparedStatement createStatementAssignSSChildrenExceptForNonFreeNSDs(DBConnection pDBCon, Map<String, DBPreparedStatement> pStatements, int pSSId, int pCPId) throws SQLException{
		DBPreparedStatement statement = createStatementForSql(pDBCon, pStatements, ASSIGN_SS_CHILDREN);
		int i = 1;
		// One pass per union branch; with pool 5 and subsystem 10 the twelve values are 5, 5, "5",
		// 10 repeated three times.
		for(int k=0; k<3; k++){
			statement.setInt(i++, pCPId);
			statement.setInt(i++, pCPId);
			statement.setString(i++, Integer.toString(pCPId));
			statement.setInt(i++, pSSId);
		}
		return(statement);
	}

	private static DBPreparedStatement createStatementAssignFSChildren(DBConnection pDBCon, Map<String, DBPreparedStatement> pStatements, int pFSId, int pCPId) throws SQLException{
		DBPreparedStatement statement = createStatementForSql(pDBCon, pStatements, ASSIGN_FS_CHILDREN);
		int i = 1;
		// Same four values as one branch of the subsystem insert, e.g. pool 5 and filesystem 30
		// give 5, 5, "5", 30.
		statement.setInt(i++, pCPId);
		statement.setInt(i++, pCPId);
		statement.setString(i++, Integer.toString(pCPId));
		statement.setInt(i++, pFSId);
		return(statement);
	}

	/**
	 * Called by the constructor and by modifyAttributes; overwrites cCPProperties with the group
	 * row keyed by this pool's id, on a connection of its own.
	 */
	protected void fetchProperties() {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "fetchProperties");
		DBConnection mDBCon = null;

		try {
			mDBCon = (DBConnection)DBConnPoolDataSource.getInstance()
					.getPooledConnection();

			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(TGroup.getColumnInfo("GROUP_ID"), cCapacityPool.getGroupId());

			// The query has no order, and only the first row the cursor returns is kept in
			// cCPProperties.
			TGroup.TGroupCursor groupc = TGroup.getCursor(mDBCon, where, null);
			groupc.next();
			cCPProperties = groupc.getObject();			
			groupc.close();
		} catch (SQLException e) {
			mLTH.traceError("Unable to query capacity pool properties.", e);
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			try {
				if(mDBCon != null){
					mDBCon.close();
				}

			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: "+e.getMessage());
			}

			mLTH.exit(null);
		}
	}

	/**
	 * Writes the non-null name, description and user attributes of pNewPoolProperties to the group
	 * row in one transaction, then reloads cCPProperties.
	 */
	public void modifyAttributes(ISMACCapacityPool pNewPoolProperties) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyAttributes", pNewPoolProperties);
		DBConnection mDBCon = null;
		Hashtable<ColumnInfo, Object> values = null;

		try {
			mDBCon = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();

			Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
			where.put(TGroup.getColumnInfo("GROUP_ID"), cCapacityPool.getGroupId());

			values = new Hashtable<ColumnInfo, Object>();

			// Only non-null fields are written, so null keeps the current value while an empty
			// string sets it to empty; creator and health status cannot be changed here.
			if(pNewPoolProperties.getCPName() != null){
				values.put(TGroup.getColumnInfo("NAME"), pNewPoolProperties.getCPName());
			}
			if(pNewPoolProperties.getCPDescription() != null){
				values.put(TGroup.getColumnInfo("DESCRIPTION"), pNewPoolProperties.getCPDescription());
			}
			if(pNewPoolProperties.getCPAttr1() != null){
				values.put(TGroup.getColumnInfo("USER_ATTRIB1"), pNewPoolProperties.getCPAttr1());
			}
			if(pNewPoolProperties.getCPAttr2() != null){
				values.put(TGroup.getColumnInfo("USER_ATTRIB2"), pNewPoolProperties.getCPAttr2());
			}
			if(pNewPoolProperties.getCPAttr3() != null){
				values.put(TGroup.getColumnInfo("USER_ATTRIB3"), pNewPoolProperties.getCPAttr3());
			}

			// With no field to write, the update is skipped, but the commit and the reload still
			// run.
			if(!values.isEmpty()){
				TGroup.update(mDBCon, values, where);
			}

			mDBCon.commit();

			// Reload after the commit so cCPProperties and later snapshots show the stored values.
			fetchProperties();
		} catch (SQLException e) {
			mLTH.traceError("Unable to update capacity pool attributes.", e);
			try {
				mDBCon.rollback();
			} catch (SQLException e1) {
				mLTH.traceError("Unable to perform rollback for previous SQL transaction.", e1);
			}
			throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
		} finally {
			try {
				if(mDBCon != null){
					mDBCon.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close connection properly: "+e.getMessage());
			}

			mLTH.exit(null);
		}
	}

	/**
	 * Checks if the given resource can be part of capacity pool.
	 * @param pCPResource {@link SMACCPResource} to be assigned after validity check.
	 * @return <code>true</code> if the given resource is allowed to be part of capacity pool
	 */
	public boolean isCPResourceValid(SMACCPResource pCPResource) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isCPResourceValid", pCPResource);
		boolean mIsValid = false;
		try{
			// A type outside the manager's supported set yields false without asking the manager;
			// otherwise the manager's own check decides. pCPResource must not be null.
			SMACServiceClassManager bSCManager = SMACServiceClassManager.getSMACServiceClassManager();
			Set<CPResourceType> bCPResTypes = bSCManager.getSupportedRessourceTypes();

			if(bCPResTypes.contains(pCPResource.getResourceType())){
				mIsValid = bSCManager.isCPResourceValid(pCPResource);
			}		

			return mIsValid;
		} finally {
			mLTH.exit(mIsValid);
		}
	}
}
