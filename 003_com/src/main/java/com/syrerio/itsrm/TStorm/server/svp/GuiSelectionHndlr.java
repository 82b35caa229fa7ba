/*
 * Answers a GUI request for a list of selectable resources. handle accepts only a GuiSelectionReq,
 * borrows a connection from Server and dispatches on objectType to one query method. Each query
 * method sets the request's column layout fields (numberColumns, nameArray, typeArray,
 * sortColumns, computerColumn), runs one select and pushes one RespSelectionObject per row onto
 * the shared head list, incrementing count. packItUp copies that list into gsr.objectHdr, and the
 * request goes back as the response data. The connection, statement, results, head and count
 * fields hold per-request state: handle resets them at its start and releases them at its end, so
 * one instance serves one request at a time.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.Db.common.DbUtil;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespSelectionObject;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class is responsible for handling a request to bring back
 * specific resources based on a selection criteria.
 */
public class GuiSelectionHndlr implements RequestHandler, ThrowAway {

	/**
	 * The name of this class.
	 */
	private static final String className = GuiSelectionHndlr.class.getName();

	/**
	 * Each row yields a directory id, the computer id of the filesystem that holds it, and the
	 * directory name. getDirectories reads these three columns by position, so reordering the
	 * select list would put values into the wrong node fields.
	 */
	static final String directorySelect =
		"select d.directory_id,        " +
		"f.computer_id,         " +
		"d.name          " +
		"from   t_stat_directory d,        " +
		"t_res_filesystem f  " +
		"where  d.filesystem_id = f.filesystem_id";

	/**
	 * Has no where clause: getFilesystems always appends one. That clause either joins t_res_host
	 * for the OS-type filters or only links shares to filesystems. The two tables here carry no
	 * join condition of their own, so the appended clause supplies it.
	 */
	static final String filesystemSelect =
		"select s.computer_id,          " +
		"f.filesystem_id,        " +
		"f.mount_point,          " +
		"f.capacity,             " +
		"f.free_space     " +
		"from   t_res_filesystem f, t_res_share s ";

	/**
	 * os_type comes first so getComputers can skip NAS and cluster rows before reading anything
	 * else. getComputers always appends a where os_type not in (...) clause to this text.
	 */
	static final String computerSelect =
		"select os_type, computer_id, manufacturer, cpu_architecture from t_stat_computer";

	/**
	 * The single placeholder takes the requested group type. For types 0, 2, 48 and 77, getGroups
	 * adds a second " or group_type = ?" placeholder so that a paired type is listed too. Column 5
	 * is read back to tell which of the two types a row matched.
	 */
	static final String groupSelect =
		"select group_id, creator, name, description, group_type " +
		"from t_group where group_type = ? ";
	
	/**
	 * getUsers also runs this text to find domain names for its " @ domain" suffix. getDomains may
	 * append a tree_id filter beginning with " where", so this text must stay free of a where
	 * clause.
	 */
	static final String domainSelect =
		"select domain_id,        " +
		"name       " +
		"from   t_res_domain";

	/**
	 * The excluded sid_type values are spliced in with Short.toString, giving text such as
	 * "sid_type <>  8". Every row has a sid_type above zero, so getUsers can use the value as an
	 * index into userTypes after checking only the upper bound.
	 */
	static final String userSelect =
		"select user_id,            " +
		"user_name,          " +
		"computer_id,        " +
		"domain_id,          " +
		"sid_type,           " +
		"full_name    " +
		"from   t_res_comp_user where  sid_type > 0  and " +
		"  sid_type <>  "+ Short.toString( (short) 8)+
		" and   sid_type <>  "+ Short.toString( (short) 10)+
		" and   sid_type <>  "+ Short.toString( (short) 11);

	/**
	 * Uses the same column order as userSelect without full_name, so getUsers reads columns 1 to 5
	 * the same way for both. Only the user select has a sixth column.
	 */
	static final String	osgroupSelect =
		"select id,                 " +
		"group_name,         " +
		"computer_id,        " +
		"domain_id,          " +
		"sid_type     " +
		"from   t_res_user_group where  sid_type > 0  and " +
		"  sid_type <>  "+ Short.toString( (short) 8);

	/**
	 * Already ends with a where condition, so getQuotas appends its quota_type and user_quota
	 * filters starting with " and". Columns 6 and 7 are the creator and name of the linked
	 * statistic definition.
	 */
	static final String	quotaSelect =
		"select q.quota_id,           " +
		"q.creator,            " +
		"q.name,               " +
		"q.quota_type,         " +
		"q.description,        " +
		"s.creator,            " +
		"s.name         " +
		"from   t_quota_definition q,        " +
		"t_stat_definition  s" +
		"  where  q.statistic_id = s.statistic_id";

	/**
	 * A union of four selects, each returning an id, an owning id and a name, so getDisks reads
	 * every branch the same way into ID, CID and column 2. The first branch takes the owner from
	 * the share's computer_id. The two subsystem branches put subsystem_id in that position, and
	 * the logical-disk branch puts the volume group's computer_id there. The not-in subqueries
	 * keep ids found by one branch from showing up again through another.
	 */
	static final String diskSelect =
		"select d.device_id,          " +
		"s.computer_id,        " +
		"d.path         " +
		"from   t_res_dev_access d,        " +
		"t_stat_disk      z,        " +
		"t_res_share      s,        " +
		"t_res_controller c" +
		"  where  s.resource_type = 10" +
		" and   s.resource_id   = d.device_id     and   s.resource_id   = z.disk_id" +
		"       and   s.computer_id   = c.computer_id   and   d.controller_id = c.controller_id" +
		" and   z.disk_id not in (select distinct (physical_volume_id) from " +
		"t_res_view_ssluncmp) union select pv.physical_volume_id, ss.subsystem_id, " +
		"pv.name from t_res_physical_volume pv, t_res_storage_subsystem ss where " +
		"pv.subsystem_id = ss.subsystem_id and physical_volume_id not in (select device_id " +
		"from t_res_dev_access) union select se.storage_extent_id, ss.subsystem_id,  " +
		"se.element_name from t_res_storage_extent se, t_res_storage_subsystem ss where " +
		"se.subsystem_id = ss.subsystem_id and (ss.os_type = " +
		"21 or ss.os_type= 14 or ss.os_type= " +
		"53 or ss.os_type= " +
		"38 or ss.os_type= " +
		"44 or ss.os_type= " +
		"54)  and se.storage_extent_id not in  (select distinct " +
		"(mdisk_id) from t_res_storage_volume where mdisk_id > 0)  " +
		"and se.is_virtual = 1 " +
		"union select ld.logical_disk_id, vg.computer_id, ld.name " +
		"from t_res_logical_disk ld, t_res_volgroup vg, t_res_host h where " +
		"ld.volgroup_id = vg.volgroup_id and vg.computer_id = h.computer_id and " +
		"ld.logical_disk_type = 'N'";

	/**
	 * The case expression uses user_provided_name when it is neither null nor empty and otherwise
	 * falls back to display_name. There is no where clause because getDiskArrays may append
	 * filterForSelectingArraySitesOrRanks, which supplies its own " where".
	 */
	static final String diskArraySelect =
		"select subsystem_id,  case when user_provided_name is not null  and " +
		"user_provided_name not in ''  then user_provided_name else display_name end " +
		"display_name  from   t_res_storage_subsystem";

	/**
	 * Starts with a space and the where keyword so it can be concatenated directly after
	 * diskArraySelect. getDiskArrays adds it only for report types 122 and 124.
	 */
	static final String filterForSelectingArraySitesOrRanks=
		" where os_type in (27,25)";

	/**
	 * Follows the same naming rule as diskArraySelect: a non-empty user_provided_name wins over
	 * display_name.
	 */
	static final String tapeSelect =
		"select tape_library_id,  case when user_provided_name is not null " +
		" and user_provided_name not in ''  then user_provided_name else display_name " +
		"end display_name  from t_res_tape_library";

	/**
	 * A three-way union. The first branch pairs physical volumes with disk history rows of
	 * statistic_type '3', the second does the same for virtual storage extents not used as an
	 * mdisk, and the third lists all physical volumes again. UNION drops identical rows, so a
	 * volume returned by both the first and the third branch appears once. The third column holds
	 * device_id for volumes and element_name for extents; getDiskArrayDisks reads it as text
	 * either way.
	 */
	static final String diskArrayDiskSelect =
		"select dev.physical_volume_id,  case when " +
		"r.user_provided_name is not null  and r.user_provided_name not in '' then " +
		"r.user_provided_name else r.display_name end display_name, dev.device_id from " +
		"t_stat_disk_hist h,  " +
		"t_res_physical_volume dev, t_res_storage_subsystem r where h.disk_id = " +
		"dev.physical_volume_id and r.subsystem_id = dev.subsystem_id and " +
		"h.statistic_type = '3' UNION " +
		"select dev.storage_extent_id, case when r.user_provided_name is not null  " +
		"and r.user_provided_name not in '' then r.user_provided_name else " +
		"r.display_name end display_name, dev.element_name  from " +
		"t_stat_disk_hist h,  t_res_storage_extent dev, t_res_storage_subsystem r " +
		"where h.disk_id = dev.storage_extent_id and r.subsystem_id = dev.subsystem_id and " +
		"h.statistic_type = '3' and " +
			 "dev.is_virtual = 1 and dev.storage_extent_id not in  " +
		"(select distinct (mdisk_id) from t_res_storage_volume where mdisk_id > 0) " +
		"UNION " +
		"select dev.physical_volume_id,  case when " +
		"r.user_provided_name is not null  and r.user_provided_name not in '' then " +
		"r.user_provided_name else r.display_name end display_name, dev.device_id from " +
		"t_res_physical_volume dev, t_res_storage_subsystem r " +
		"where r.subsystem_id = dev.subsystem_id";

	/**
	 * Returns two candidate names for each volume: element_name as column 3 and the volume's own
	 * display_name as column 4. getLuns shows column 4 unless it is empty, in which case it shows
	 * column 3.
	 */
	static final String lunSelect =
		" select sv.svid, case when ss.user_provided_name is not null " +
		" and ss.user_provided_name not in ''  then ss.user_provided_name else " +
		"ss.display_name end display_name,  sv.element_name, sv.display_name from " +
		"t_res_storage_volume sv, t_res_storage_subsystem ss " +
		" where sv.subsystem_id = ss.subsystem_id";

	/**
	 * The stat_type literal is built with Byte.toString and wrapped in single quotes, producing
	 * the condition stat_type = '4'.
	 */
	static final String constraintSelect =
		"select statistic_id, creator, name from t_stat_definition where stat_type = '" +
		Byte.toString( (byte) 4) + '\'';

	/**
	 * Has no where clause because getInstances appends " where rdbms_type = '...'" for any
	 * dbmsType other than 9.
	 */
	static final String instanceSelect =
		"select rdbms_id,      computer_id,   rdbms_name,    rdbms_type,    rdbms_version" +
		" from   t_res_rdbms";

	/**
	 * Ends with join conditions, so addDbmsWhere can append " and r.rdbms_type = ...". That
	 * appended text depends on the r alias for t_res_rdbms. getDatabases multiplies total_size and
	 * freespace by 512.
	 */
	static final String databaseSelect =
		"select d.database_id, r.computer_id, r.rdbms_name,  d.name,        r.rdbms_type,  u.full_name,   d.total_size,  d.freespace" +
		"   from   t_res_database  d,        t_res_rdbms     r,        t_res_comp_user u  where " +
		" d.rdbms_id = r.rdbms_id  and   d.owner_id = u.user_id";

	/**
	 * Like databaseSelect, this keeps the r alias and an existing where clause so addDbmsWhere can
	 * extend it. The nine selected columns map one to one onto the nine node slots in
	 * getTablespaces.
	 */
	static final String tablespaceSelect =
		"select t.tablespace_id, r.computer_id,   r.rdbms_name,    d.name,          t.name," +
		"          r.rdbms_type,    u.full_name,     t.total_size,    t.freespace     from " +
		"  t_res_tablespace t,        t_res_database   d,        t_res_rdbms      r,        " +
		"t_res_comp_user  u  where  t.database_id = d.database_id  and   d.rdbms_id    = " +
		"r.rdbms_id     and   d.owner_id    = u.user_id";

	/**
	 * Column 7 is rdbms_type, which getDatafiles turns into a label through getName. Columns 8 and
	 * 9 are sizes that getDatafiles scales by 512.
	 */
	static final String datafileSelect =
		"select f.file_id,     r.computer_id, r.rdbms_name,  d.name,        t.name,        " +
		"f.name,        r.rdbms_type,  f.total_size,  f.freespace   from   t_res_datafile" +
		"   f,        t_res_tablespace t,        t_res_database   d,        t_res_rdbms      r " +
		" where  f.tablespace_id = t.tablespace_id  and   t.database_id   = d.database_id" +
		"    and   d.rdbms_id      = r.rdbms_id";

	/**
	 * Lists only rows with statistic_type '1'. Columns 10 and 11, partitions and indexes, are
	 * copied unscaled by getTables, unlike the two size columns before them.
	 */
	static final String tableSelect =
		"select t.statistic_id, r.computer_id,  r.rdbms_name,   d.name,         " +
		"u.full_name,    t.name,         s.name,         t.total_size,   t.unused_space, " +
		"t.partitions,   t.indexes      from   t_stat_table     t,        t_res_tablespace s," +
		"        t_res_database   d,        t_res_rdbms      r,        t_res_comp_user  u  " +
		"where  t.statistic_type = '1'" +
		"              and   t.tablespace_id  = s.tablespace_id  and " +
		"  s.database_id    = d.database_id    and   d.rdbms_id       = r.rdbms_id " +
		"      and   t.creator_id     = u.user_id";

	/**
	 * getDevices multiplies capacity and freespace, columns 6 and 7, by 512.
	 */
	static final String deviceSelect =
		"select d.device_id,   r.computer_id, r.rdbms_name,  d.name,        r.rdbms_type,  " +
		"d.capacity,    d.freespace   from   t_res_dbdevice   d,        t_res_rdbms      r  " +
		"where  d.rdbms_id       = r.rdbms_id";

	/**
	 * distinct makes each DBMS type appear once. getDbmsTypes uses the type value as both ID and
	 * CID.
	 */
	static final String dbmsTypeSelect =
		"select distinct r.rdbms_type   from   t_res_rdbms r";

	/**
	 * Matches either of two sid_type values spliced in with Short.toString. The or needs no
	 * parentheses because the where clause has no other term.
	 */
	static final String dbUserSelect =
		"select user_id,         full_name from   t_res_comp_user where  sid_type = " +
		Short.toString( (short) 10) + " or    sid_type = "+
		Short.toString( (short) 11);

	/**
	 * Used by noFSLogicalDiskSelect. fsLogicalDiskSelect spells out the same excluded type list
	 * inline, so both must change together to keep the two halves of the logical volume list
	 * consistent.
	 */
	private static final String GOOD_LDTYPES =
		" and l.logical_disk_type not in ('7', '4', 'N', 'S')";

	/**
	 * Lists logical disks that no filesystem references, naming each by its share path. order by 1
	 * puts rows with the same logical_disk_id next to each other, and selectLogicalVolumes relies
	 * on that to keep only the first row per id.
	 */
	private static final String noFSLogicalDiskSelect =
		"select l.logical_disk_id, " +
		"r.host_name, " +
		"s.path " +
		"from t_res_logical_disk l, " +
		"t_res_host r, " +
		"t_res_share s, " +
		"t_stat_computer c " +
		"where s.resource_type = 11" +
		" and s.resource_id = l.logical_disk_id " +
		"and s.computer_id = c.computer_id " +
		"and r.computer_id = s.computer_id " +
		"and r.computer_id = c.computer_id" +
		GOOD_LDTYPES +
		" and l.logical_disk_id not in " +
		"(select logical_disk_id from t_res_filesystem) " +
		"order by 1";

	/**
	 * Lists logical disks that do hold a filesystem, named by mount point. There is no order by,
	 * so selectLogicalVolumes collapses a repeated id only when its rows arrive next to each
	 * other.
	 */
	private static final String fsLogicalDiskSelect =
		"select f.logical_disk_id, " +
		"r.host_name, " +
		"f.mount_point " +
		"from t_res_filesystem f, " +
		"t_res_host r, " +
		"t_res_logical_disk l " +
		"where r.computer_id = f.computer_id " +
		"and l.logical_disk_id = f.logical_disk_id " +
		"and l.logical_disk_type not in ('7', '4', 'N', 'S')";

	/**
	 * Returns one row per file type: id, extension and description. getFileTypes reads them into
	 * ID and columns 1 and 2.
	 */
	private static final String fileTypeSelect =
		"select file_type_id, file_extension, description from t_file_type";

	/**
	 * Joins each storage volume to its extents through T_RES_VOLUME2EXTENT and keeps only virtual
	 * extents on subsystems whose TYPE is in the listed set. A volume with several such extents
	 * yields several identical rows, and getVirtualVolumes makes a node for each of them.
	 */
	private static final String virtualVolumeSelect =
		"SELECT " +
		 "VDISKS.SVID AS VDISK_ID, " +
		 "CASE " +
     "WHEN SUBSYSTEMS.USER_PROVIDED_NAME IS NOT NULL AND  " +
     "SUBSYSTEMS.USER_PROVIDED_NAME NOT IN '' " +
     "THEN SUBSYSTEMS.USER_PROVIDED_NAME ELSE SUBSYSTEMS.DISPLAY_NAME END  " +
     "SUBSYSTEM_NAME, VDISKS.DISPLAY_NAME as VDISK_NAME " +
     " FROM  T_RES_STORAGE_VOLUME AS VDISKS " +
				" INNER JOIN " +
     " T_RES_VOLUME2EXTENT AS v2e " +
     " ON (v2e.VOLUME_ID=VDISKS.SVID) " +
     " INNER JOIN T_RES_STORAGE_EXTENT AS se " +
     " ON (se.STORAGE_EXTENT_ID=v2e.STORAGE_EXTENT_ID AND se.IS_VIRTUAL=1) " +
     " INNER JOIN " +
     " T_RES_STORAGE_SUBSYSTEM AS SUBSYSTEMS " +
     " ON VDISKS.SUBSYSTEM_ID=SUBSYSTEMS.SUBSYSTEM_ID" +
				" WHERE (SUBSYSTEMS.TYPE='SVC' OR SUBSYSTEMS.TYPE='HDS' " +
				" OR SUBSYSTEMS.TYPE='Storwize V7000' OR SUBSYSTEMS.TYPE='Storwize V7000U') ";
				

	/**
	 * The left join keeps subsystems whose tpc_server_id has no slave server row; for those,
	 * server_name is null. The latest flag is accepted as either 'y' or 'Y'.
	 */
	static final String ruDiskArraySelect =
		"select d.tpc_subsystem_id, d.display_name, s.server_name, d.tpc_server_id  " +
		"from t_res_ru_storage_subsystem d left join t_res_ru_slave_servers s on " +
		"s.server_id = d.tpc_server_id " +
		"where d.latest='y' or d.latest='Y' ";

	/**
	 * distinct(s.server_id) applies DISTINCT to the whole row, so each server id and name pair
	 * appears once however many subsystems the server reports.
	 */
	static final String ruTPCServerForSSSelect =
		"select distinct(s.server_id), s.server_name from " +
		"t_res_ru_slave_servers s, t_res_ru_storage_subsystem t " +
		"where s.server_id = t.tpc_server_id";

	/**
	 * Same shape as ruTPCServerForSSSelect, but joined to t_res_ru_computer, so only servers that
	 * report computers are listed.
	 */
	static final String ruTPCServerForVolGroupSelect =
		"select distinct(s.server_id), s.server_name from " +
		"t_res_ru_slave_servers s, t_res_ru_computer t " +
		"where s.server_id = t.tpc_server_id";

	static final String ruComputerSelect =
		"select host_name from t_res_ru_computer";

	/**
	 * Columns come in the order server id, rdbms id, host, instance, type, server name.
	 * getRUInstances reads them by position and out of order, so this order is part of how that
	 * method works.
	 */
	static final String ruIinstanceSelect =
		"select d.tpc_server_id,  d.rdbms_id,  d.host_name,  d.instance_name, " +
		" d.type,   s.server_name from t_res_ru_rdbms d left join" +
		" t_res_ru_slave_servers s on d.tpc_server_id = s.server_id where d.latest = 'Y'";
	
	/**
	 * Deliberately ends with "d.type = ". getRUDatabases must append a quoted type value such as
	 * '2' before the text is valid SQL.
	 */
	static final String ruDatabaseSelect =
		"select d.tpc_server_id,  d.rdbms_id,  d.host_name,  d.instance_name, " +
		" s.server_name from t_res_ru_rdbms d left join" +
		" t_res_ru_slave_servers s on d.tpc_server_id = s.server_id where d.latest = 'Y' and d.type = ";

	/**
	 * Has no where clause so getRUDBComputerGroups can insert a rdbms_type filter before its order
	 * by. The d.group column is read back by position as column 2.
	 */
	static final String ruDBCompGroupSelect =
		"select distinct(d.tpc_server_id) ,  d.group,  s.server_name  " +
		"from t_res_ru_dbcompgroup d left join t_res_ru_slave_servers s " +
		"on d.tpc_server_id = s.server_id";
	
	/**
	 * Ends with the latest condition, so getRUDBComputers appends its type filter starting with "
	 * and".
	 */
	static final String ruDBComputerSelect =
		"select distinct d.tpc_server_id,  d.computer_id,  d.host_name,   s.server_name  " +
		"from t_res_ru_rdbms d left join t_res_ru_slave_servers s " +
		"on d.tpc_server_id = s.server_id where d.latest = 'Y' ";
	
	/**
	 * Has no where clause, so the optional type filter in getRUDBTPCServers begins with " where".
	 */
	static final String ruDBTPCServerSelect =
		"select distinct d.tpc_server_id,  s.server_name  " +
		"from t_res_ru_rdbms d left join t_res_ru_slave_servers s " +
		"on d.tpc_server_id = s.server_id";
	
	/**
	 * The columns carry aliases because getRUCapacityByComputer reads them by name, not by
	 * position. Renaming an alias breaks that lookup.
	 */
	static final String ruCapacityByComputerSelect =
		"select c.tpc_server_id tpc_server_id, s.server_name server_name, c.computer_id computer_id, " +
		"c.host_name host_name " +
		"from t_res_ru_computer c left join t_res_ru_slave_servers s " +
		"on c.tpc_server_id = s.server_id";
	
	/**
	 * Aliased like ruCapacityByComputerSelect. getRUCapacityByComputerGroup reads group_name
	 * twice, once as display text and once as the string id.
	 */
	static final String ruCapacityByComputerGroupSelect =
		"select c.tpc_server_id tpc_server_id, s.server_name server_name, c.group_name group_name " +
		"from t_res_ru_compgroup c left join t_res_ru_slave_servers s " +
		"on c.tpc_server_id = s.server_id";
	
	/**
	 * getRUCapacityByCluster reads cluster_name both as display text and as the string id, and
	 * tpc_server_id as the integer id.
	 */
	static final String ruCapacityByClusterSelect =
		"select c.tpc_server_id tpc_server_id, s.server_name server_name, c.cluster_name cluster_name " +
		"from t_res_ru_cluster c left join t_res_ru_slave_servers s " +
		"on c.tpc_server_id = s.server_id";
	
	/**
	 * The columns have no aliases. getRUCapacityBySSGroup reads them through the column names
	 * tpc_server_id, group and server_name.
	 */
	static final String ruCapacityBySSGroupSelect =
		"select d.tpc_server_id , d.group, s.server_name " +
		"from t_res_ru_ssgroup d left join t_res_ru_slave_servers s " +
		"on d.tpc_server_id = s.server_id";
	
	/**
	 * distinct keeps one row per server even when many computers report to it.
	 */
	static final String ruCapacityByTPCServerSelect =
		"select distinct c.tpc_server_id tpc_server_id, s.server_name server_name " +
		"from t_res_ru_computer c left join t_res_ru_slave_servers s " +
		"on c.tpc_server_id = s.server_id";

	/**
	 * Ends with a join condition so getDiskVolGroups can add " and c.os_type not in (...)" before
	 * it appends diskvolgrpSelectOrderBy.
	 */
	private static String diskvolgrpSelect =
		"select vg.volgroup_id, vg.name, vg.volgroup_type, c.host_name, c.os_type " +
		" from t_res_volgroup vg, t_res_host c where vg.computer_id = c.computer_id ";


	/**
	 * Kept separate from diskvolgrpSelect because an optional filter has to go between the where
	 * clause and the order by.
	 */
	private static final String diskvolgrpSelectOrderBy =
		"order by 1";

	/**
	 * Column 2 is the service URL and column 3 the display name. getCIMOMAgents copies them in
	 * that order into node columns 1 and 2.
	 */
	static final String cimomAgentSelect =
		"SELECT reg_cimom_id, service_url, display_name FROM T_RES_REGISTERED_CIMOM";

	/** SQL select statement for selecting managed devices for CIMOM agents */
	static final String cimomAgentsManagedDevicesSelect =
		" select distinct (subsys.SUBSYSTEM_ID) as device_id,   case     when subsys.user_provided_name is not null       and subsys.user_provided_name not in ''       then subsys.user_provided_name     else subsys.display_name   end as device_name, 1 as device_category " +
		" FROM T_RES_STORAGE_SUBSYSTEM subsys , T_RES_CIMKEY_SUBSYSTEM CKS ,      T_RES_CIMOM2NAMESPACE C2N, T_RES_REGISTERED_CIMOM cimom " +
		" where subsys.subsystem_id=CKS.subsystem_id   and CKS.cim_namespace_id=C2N.cim_namespace_id   and C2N.cimom_id=cimom.reg_cimom_id " +
		" UNION " +
		" select distinct SW.SWITCH_ID as device_id,   case     when SW.DISPLAY_NAME IS NOT NULL  and RTRIM(SW.DISPLAY_NAME) != ''       then SW.DISPLAY_NAME     when SW.LOGICAL_NAME IS NOT NULL  and RTRIM(SW.LOGICAL_NAME) != ''      then SW.LOGICAL_NAME     else SW.SWITCH_WWN   end as device_name, 2 as device_category " +
		" from T_RES_CIMOM2NAMESPACE as C2N, T_RES_CIMKEY_SWITCH as CKS,  T_RES_SWITCH as SW,        T_RES_REGISTERED_CIMOM cimom " +
		" where C2N.CIMOM_ID = cimom.REG_CIMOM_ID \t  and C2N.CIM_NAMESPACE_ID = CKS.CIM_NAMESPACE_ID    and CKS.SWITCH_WWN = SW.SWITCH_WWN " +
		" UNION " +
		" select distinct TL.tape_library_id as device_id,  case    when TL.user_provided_name is not null     and TL.user_provided_name not in '' \t   then TL.user_provided_name    else TL.display_name  end as device_name, 3 as device_category " +
		" from  T_RES_CIMOM2NAMESPACE as C2N,  T_RES_CIMKEY_TAPE_LIBRARY as CKT, T_RES_TAPE_LIBRARY as TL, T_RES_REGISTERED_CIMOM cimom " +
		" where C2N.CIMOM_ID = cimom.REG_CIMOM_ID   and C2N.CIM_NAMESPACE_ID = CKT.CIM_NAMESPACE_ID   and CKT.TAPE_LIBRARY_ID = TL.TAPE_LIBRARY_ID" +
		" ORDER BY device_category, device_name ";
	/**
	 * An array holding replacement user type strings to be used in
	 * selection objects, indexed by the user's security type.
	 */
	static String[] userTypes;

        static {
          // Assigns the two blank final fields declared just below. A static block may assign such
          // a field by its simple name before the declaration. Static initializers run in textual
          // order, so these run after userTypes is declared and before NETWORK_WIDE and the other
          // labels. getQuotas shows these two labels for quota types 3 and 1.
          FILESYSTEM = MessageLog.getMessageNoID("STS0067I");
          COMPUTER = MessageLog.getMessageNoID("STS0054I");
	}

	static final String FILESYSTEM ;
	static final String COMPUTER ;
	/** reportlet names */
	static final String NETWORK_WIDE =
		MessageLog.getMessageNoID("STS0141L");
	static final String ORACLE =
		MessageLog.getMessageNoID("STS0157L");
	static final String SQL_SERVER =
		MessageLog.getMessageNoID("STS0158L");
	static final String SYBASE =
		MessageLog.getMessageNoID("DBG0500L");
	static final String UDB =
		MessageLog.getMessageNoID("DBG2000L");
	static final String INSTANCE =
		MessageLog.getMessageNoID("STS0164L");
	static final String TABLESPACE =
		MessageLog.getMessageNoID("STS0163L");
	static final String LVM_TYPE =
		MessageLog.getMessageNoID("STG6104L");
	static final String VERITAS_TYPE =
		MessageLog.getMessageNoID("STG6103L");
	static final String SPOOL_TYPE =
		MessageLog.getMessageNoID("SAG0053I");
	static final String UNKNOWN =
		MessageLog.getMessageNoID("STG7500L");
	/**
	 * The product code for the detector
	 */
	private static final byte DETECTOR = 5;
	/**
	 * A connection to the database.
	 */
	private Connection connection;
	/**
	 * A result set object used to fetch information from
	 * the database.
	 */
	private ResultSet results;
	/**
	 * A statement object used to execute SQL statements.
	 */
	private Statement statement;
	/**
	 * A statement object used to execute SQL statements.
	 */
	private PreparedStatement pStatement;
	/**
	 * The object array built from query results.
	 */
	private RespSelectionObject head;
	/**
	 * The number of selection objects returned from the
	 * database.
	 */
	private int count;

	/**
	 * The constructor for this class.
	 */
	public GuiSelectionHndlr() {
          // Rebuilds the shared static userTypes array every time an instance is constructed, so
          // all instances see the same labels. Only indexes 1 to 9 are filled, so slots 0, 10 and
          // 11 stay null. getUsers indexes this array by sid_type, and its length of 12 sets the
          // cutoff above which a type gets no label.
          userTypes = new String[12];

          userTypes[1] =
          MessageLog.getMessageNoID("STS0140L");
          userTypes[2] =
          MessageLog.getMessageNoID("STS0138L");
          userTypes[3] =
          MessageLog.getMessageNoID("STS0139L");
          userTypes[4] =
          MessageLog.getMessageNoID("STS0142L");
          userTypes[5] =
          MessageLog.getMessageNoID("STS0143L");
          userTypes[6] =
          MessageLog.getMessageNoID("STS0144L");
          userTypes[7] =
          MessageLog.getMessageNoID("STS0145L");
          userTypes[8] =
          MessageLog.getMessageNoID("STS0137L");
          userTypes[9] =
          MessageLog.getMessageNoID("STS0054I");
	}

	/**
	 * Handles the given request.
	 *
	 * @param   request        The request to handle.
	 * @param   transceiver    The object used to send and receive
	 *                         data.
	 *
	 * @return  The response to the given request.
	 */
	public Response handle (Request request, Transceiver transceiver) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
				"handle",
				new String[] {
					"request", "transceiver"},
				new Object[] {
					request, transceiver});
		}

		// Clears the per-request fields so nothing from an earlier request carries into this one.
		// packItUp relies on head being empty and count being zero before the query methods start
		// adding nodes.
		connection = null;
		statement = null;
		results = null;
		head = null;
		count = 0;
		GuiSelectionReq gsr;

		String em = null;

		// The response starts with status 0 and no data. Its status, data and error text are
		// replaced at the end only if some step produced a message.
		Response response = Response.getResponse((short) 0, null);

		// The request data is cast and processed only when RequestChecker accepts the request as a
		// GuiSelectionReq. Otherwise the method goes straight to cleanup with em still null.
		if (RequestChecker.isDesiredType (GuiSelectionReq.class,
		request,
		response)) {

			gsr = (GuiSelectionReq)request.requestData;
			// The request object itself is returned as the response data. The query method fills
			// its layout fields and packItUp fills objectHdr.
			response.responseData = gsr;

			connection = Server.getConnection();

			// Without a connection, nothing is queried and packItUp is not called. Only the
			// message built from SRV0102E goes back.
			if (connection == null) {
				Object[] oArray = new Object[] {
					"GuiSelectionHndlr.handle"};
				em = MessageLog.getMessageNoID("SRV0102E",
				oArray);
			}
			else {
				// Reset before dispatch because only some query methods set these fields. A method
				// that leaves them alone, such as getDomains, returns them as zero.
				gsr.computerColumn = 0;
				gsr.appendUserComputerColumn = 0;

				// A chain of objectType checks that chooses exactly one query method. Several
				// types share a method with a different argument. For example, types 2, 4 and 6
				// call getGroups with group types 4, 2 and 0, and types 47, 48, 49 and 50 call
				// getRUDatabases with 0, 1, 2 and 3. An objectType with no branch runs no query,
				// so em stays null and packItUp returns an empty array.
				if (gsr.objectType == 1) {
					em = getDirectories (gsr);
				}

				else if (gsr.objectType == 2) {
					em = getGroups (gsr, (short) 4);
				}

				else if ((gsr.objectType == 3)
				|| (gsr.objectType == 76)) {
					em = getFilesystems (gsr);
				}

				else if (gsr.objectType == 4) {
					em = getGroups (gsr, (short) 2);
				}

				else if ((gsr.objectType == 5) ||
				(gsr.objectType == 21) ||
				(gsr.objectType == 29) ||
				(gsr.objectType == 75)) {
					em = getComputers (gsr);
				}

				else if (gsr.objectType == 6) {
					em = getGroups (gsr, (short) 0);
				}


				else if (gsr.objectType == 42) {
					em = getGroups (gsr, (short) 77);
				}

				else if (gsr.objectType == 28) {
					em = getGroups (gsr, (short) 99);
				}


				else if (gsr.objectType == 7) {
					em = getDomains (gsr);
				}

				else if (gsr.objectType == 8) {
					// Types 8 and 9 both go to getUsers, which checks objectType again to choose
					// between the user layout and the OS-group layout.
					em = getUsers (gsr);
				}

				else if (gsr.objectType == 9) {
					em = getUsers (gsr);
				}

				else if (gsr.objectType == 10) {
					em = getQuotas (gsr);
				}

				else if (gsr.objectType == 11) {
					em = getDisks (gsr);
				}

				else if (gsr.objectType == 24) {
					em = getDiskArrays(gsr);
				}
				else if (gsr.objectType == 43) {
					em = getRUDiskArrays(gsr);
				}
				else if (gsr.objectType == 44) {
					em = getRUTPCServers(gsr);
				}
				else if (gsr.objectType == 71) {
					em = getRUTPCServersSubsystems(gsr);				
				}
				else if (gsr.objectType == 45){
					em = getRUComputers(gsr);			
				}
				else if (gsr.objectType == 46){
					em = getRUInstances(gsr);			
				}
				else if (gsr.objectType == 47){
					em = getRUDatabases(gsr, (byte) 0);			
				}
				else if (gsr.objectType == 49){
					em = getRUDatabases(gsr, (byte) 2);			
				}
				else if (gsr.objectType == 48){
					em = getRUDatabases(gsr, (byte) 1);			
				}
				else if (gsr.objectType == 50){
					em = getRUDatabases(gsr, (byte) 3);			
				}
                else if (gsr.objectType == 51) {
                	// For the database computer, computer group and TPC server lists, passing 9
                	// asks for every database type; the called method then leaves out its type
                	// filter. The other values select one type each.
                	em = getRUDBComputers(gsr, (byte) 9);
                }
                else if (gsr.objectType == 52) {
                	em = getRUDBComputers(gsr, (byte) 0);
                }
                else if (gsr.objectType == 54) {
                	em = getRUDBComputers(gsr, (byte) 2);
                }
                else if (gsr.objectType == 53) {
                	em = getRUDBComputers(gsr, (byte) 1);
                }
                else if (gsr.objectType == 55) {
                	em = getRUDBComputers(gsr, (byte) 3);
                }
                else if (gsr.objectType == 56) {
                	em = getRUDBComputerGroups(gsr, (byte) 9);
                }
                else if (gsr.objectType == 57) {
                	em = getRUDBComputerGroups(gsr, (byte) 0);
                }
                else if (gsr.objectType == 59) {
                	em = getRUDBComputerGroups(gsr, (byte) 2);
                }
                else if (gsr.objectType == 58) {
                	em = getRUDBComputerGroups(gsr, (byte) 1);
                }
                else if (gsr.objectType == 60) {
                	em = getRUDBComputerGroups(gsr, (byte) 3);
                }
                else if (gsr.objectType == 61){
               		em = getRUDBTPCServers(gsr, (byte) 9);			
               	}
                else if (gsr.objectType == 62){
               		em = getRUDBTPCServers(gsr, (byte) 0);			
               	}
                else if (gsr.objectType == 64){
               		em = getRUDBTPCServers(gsr, (byte) 2);			
               	}
                else if (gsr.objectType == 63){
               		em = getRUDBTPCServers(gsr, (byte) 1);			
               	}
                else if (gsr.objectType == 65){
               		em = getRUDBTPCServers(gsr, (byte) 3);			
               	}
                /*---  Capacity report selection types ---*/
                else if (gsr.objectType == 66){
                	em = getRUCapacityByComputer(gsr);			
                }
                else if (gsr.objectType == 67){
                	em = getRUCapacityByComputerGroup(gsr);			
                }
                else if (gsr.objectType == 68){
                	em = getRUCapacityByCluster(gsr);			
                }
                else if (gsr.objectType == 69){
                	em = getRUCapacityByTPCServers(gsr);			
                } 
                else if (gsr.objectType == 70){
                	em = getRUCapacityBySSGroup(gsr);			
                }

				else if (gsr.objectType == 32) {
					em = getTapeLibraries (gsr);
				}

				else if (gsr.objectType == 26) {
					em = getDiskArrayDisks(gsr);
				}

				else if (gsr.objectType == 25) {
					em = getLuns (gsr);
				}

				else if (gsr.objectType == 27) {
					em = getLogicalVolumes (gsr);
				}

				else if (gsr.objectType == 12) {
					em = getConstraints (gsr);
				}
				else if (gsr.objectType == 17) {
					em = getInstances (gsr);
				}
				else if (gsr.objectType == 16) {
					em = getDatabases (gsr);
				}
				else if (gsr.objectType == 15) {
					em = getGroups (gsr,
					(short) 48);
				}
				else if (gsr.objectType == 14) {
					em = getTablespaces (gsr);
				}
				else if (gsr.objectType == 13) {
					em = getDatafiles (gsr);
				}
				else if (gsr.objectType == 18) {
					em = getTables (gsr);
				}
				else if (gsr.objectType == 19) {
					em = getGroups (gsr,
					(short) 50);
				}
				else if (gsr.objectType == 22) {
					em = getDevices (gsr);
				}
				else if (gsr.objectType == 23) {
					em = getDbmsTypes (gsr);
				}
				else if (gsr.objectType == 20) {
					em = getDbUsers (gsr);
				}
				else if (gsr.objectType == 30) {
					em = getFileTypes (gsr);
				} else if (gsr.objectType == 31) {
					em = getVirtualVolumes (gsr);
				}
				else if ((gsr.objectType == 72) ||
				(gsr.objectType == 77)) {
					em = getDiskVolGroups(gsr);
				}
				else if (gsr.objectType == 73) {
					em = getCIMOMAgents(gsr);
				}
				else if (gsr.objectType == 74) {
					em = getCIMOMManagedDevices(gsr);
				}

				// Runs even when the query method returned a message, so objectHdr holds whatever
				// rows were collected before the failure. The data is then dropped further down
				// because em is set.
				packItUp (gsr);
			}
		}
		// Closes the result set and statement the last query method left in the fields. getGroups
		// closes its own prepared statement, and selectLogicalVolumes closes its result sets
		// itself. Close failures are only traced, so the connection is still returned.
		if (results != null) {
			try {
				results.close();
			}
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(
					GuiSelectionHndlr.class.getName(),
					"handle",
					e);
				}
			}
			results = null;
		}
		if (statement != null) {
			try {
				statement.close();
			}
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(
					GuiSelectionHndlr.class.getName(),
					"handle",
					e);
				}
			}
			statement = null;
		}
		// Gives the connection back to Server on every path where one was obtained, including
		// after a failed query.
		if (connection != null) {
			Server.returnConnection(connection);
			connection = null;
		}
		// Any message replaces the data: status 12, no response data, and em as the error text, so
		// the client never receives a partial list.
		if (em != null) {
			response.status = 12;
			response.responseData = null;
            response.errorMessage = em;
		}

		Response traceResult = response;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"handle",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Packages up a set of selection objects into an array
	 * of selection objects that are to be returned.
	 *
	 * @param   gsr	The request object.
	 */
	private void packItUp (GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(
			GuiSelectionHndlr.class.getName(),
			"packItUp",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		// count sets the array size, so it must equal the number of nodes in the list. Every query
		// method increments count exactly once for each node it pushes.
		RespSelectionObject[] objectHdr =
		new RespSelectionObject[count];
		RespSelectionObject hold;
		// count is reused as the write index. Each node is unlinked from its successor before it
		// is stored. Query methods push each new row onto the front of the list, so the array
		// comes out in reverse query order: rows A, B, C become the list C, B, A and the array [C,
		// B, A].
		count = 0;
		while (head != null) {
			hold = head.next;
			head.next = null;
			objectHdr[count] = head;
			count++;
			head = hold;
		}
		gsr.objectHdr = objectHdr;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(
			GuiSelectionHndlr.class.getName(),
			"packItUp");
		}
	}

	/**
	 * Builds a list of directories.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getDirectories (GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getDirectories",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		// em records the stage. SRV0103E covers failures while creating the statement or running
		// the select, SRV0104E covers failures while reading rows, and null means success.
		// SQLUtil.getSQLExceptionMsg receives the key for the stage where the exception occurred.
		// Most query methods below follow the same pattern.
		String em = "SRV0103E";
		RespSelectionObject node;
		// Column 1 is the computer column, which is filled from CID rather than from stringArray.
		// That leaves stringArray[0] and [1] null, with the directory name only at index 2.
		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.DIRECTORY_NAMES;
		gsr.typeArray = RespSelectionObject.DIRECTORY_TYPES;
		gsr.computerColumn = 1;
		gsr.sortColumns = 2;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(directorySelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				// Each node goes onto the front of the shared list and is counted; packItUp later
				// turns the list into the result array.
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.CID = results.getInt (2);
				node.stringArray[2] = results.getString(3);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getDirectories",
				e);
			}
			Object[] oArray = new Object[] {
				"t_stat_directory, " +
				"t_res_filesystem",
				"GuiSelectionHndlr.getDirectories"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getDirectories",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of filesystems.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getFilesystems (GuiSelectionReq gsr) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getFilesystems",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		// Starts from the select that has no where clause and appends one of three clauses chosen
		// by reportType.
		String newSelect = filesystemSelect;
		gsr.numberColumns = 5;
		gsr.nameArray = RespSelectionObject.FILESYSTEM_NAMES;
		gsr.typeArray = RespSelectionObject.FILESYSTEM_TYPES;
		gsr.computerColumn = 1;
		gsr.sortColumns = 2;

		// Report type 24 joins t_res_host and excludes os_type 8, ending the text with "and
		// s.resource_type = 3 and   c.os_type <> 8 ".
		if (gsr.reportType == 24) {
			newSelect = newSelect +
			" , t_res_host c " +
		" where s.computer_id = c.computer_id "+
			" and s.resource_id = f.filesystem_id "+
			" and s.resource_type = " +
			3 + " and   "+"c.os_type <> " +
			8 + " ";

		} else if (gsr.reportType == 119 ||
		gsr.reportType == 126 ||
		gsr.reportType == 127 ||
		gsr.reportType == 128 ||
		(gsr.reportType == 129 &&
		gsr.objectType == 76) ) {
			// Report types 119, 126, 127 and 128 always use this branch, and 129 uses it only when
			// objectType is 76. It excludes os_types 41, 43 and 42 instead of 8.
			newSelect = newSelect +
			" , t_res_host c " + " where s.computer_id = c.computer_id "+
			" and s.resource_id = f.filesystem_id "+
			" and s.resource_type = " +
			3 + " and "+"c.os_type not in (" +
			41 +", "+
			43 +", "+
			42 + ") ";
		} else {
			// All other cases only link shares to filesystems with resource_type 3 and apply no OS
			// filter.
			newSelect = newSelect +
			" where  s.resource_id = f.filesystem_id "+
			" and s.resource_type = " +
			3;
		}
		try {
			statement = connection.createStatement();
			results = statement.executeQuery(newSelect);
			em = "SRV0104E";
			LicenseManager lm = Server.licenseMgr;
			int computerID;
			while (results.next()) {
				computerID = results.getInt(1);
				// When the request asks to leave out detector computers, rows whose computer holds
				// a license for product code DETECTOR are skipped before a node is made. count
				// therefore covers only rows that are returned.
				if (gsr.excludeDetector ==
				true  &&
				lm.isComputerLicensed(computerID, DETECTOR) ==
				true) {
					continue;
				}
				node = new RespSelectionObject();
				node.stringArray = new String[gsr.numberColumns];
				node.longArray = new long[gsr.numberColumns];
				node.CID = computerID;
				node.ID = results.getInt(2);
				node.stringArray[2] = results.getString(3);
				// Both sizes are multiplied by 512, so a stored capacity of 2048 becomes 1048576
				// in longArray[3].
				node.longArray[3] = results.getLong(4) *
				512L;
				node.longArray[4] = results.getLong(5) *
				512L;
				node.next = head;
				head = node;
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getFilesystems",
				e);
			}
			Object[] oArray = new Object[] {
				"t_res_filesystem",
				"GuiSelectionHndlr.getFilesystems"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getFilesystems",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of computers.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getComputers (GuiSelectionReq gsr) {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getComputers",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		String newSelect = computerSelect;
		gsr.numberColumns = 5;
		gsr.nameArray = RespSelectionObject.COMPUTER_NAMES;
		gsr.typeArray = RespSelectionObject.COMPUTER_TYPES;
		gsr.computerColumn = 1;
		gsr.sortColumns = 1;

		// NAS rows are allowed only for productCode 1 with an objectType other than 21. objectType
		// 29 additionally turns off both NAS and cluster resource group rows.
		boolean nasOK = gsr.productCode == 1 &&
		gsr.objectType != 21;
		boolean crgOK = true;
		if (gsr.objectType == 29) {
			crgOK = false;
			nasOK = false;
		}

		// Builds an exclusion list whose fixed tail is always present, so every optional value
		// ahead of it ends with ", ". For reportType 24 the result is " where os_type not in ( 8,
		// 46, 47, 48, 49, 50, 51 )".
		newSelect = newSelect + " where os_type not in ( ";

		if (gsr.reportType == 24) {
			newSelect = newSelect + 8 + ", ";
		}

		// For report type 119 with objectType 75, the list becomes "( 41, 43, 42, 46, 47, 48, 49,
		// 50, 51 )". A reportType cannot be both 24 and one of these values, so at most one prefix
		// is added.
		if ( (gsr.reportType == 119 ||
		gsr.reportType == 126 ||
		gsr.reportType == 127 ||
		gsr.reportType == 128 ||
		gsr.reportType == 129) &&
		gsr.objectType == 75) {
			newSelect = newSelect + 41 + ", " +
			43 +
			", " + 42 + ", ";
		}

		newSelect = newSelect + 46 + ", " +
		47 + ", " + 48 +
		", " + 49 + ", " + 50 +
		", " + 51 + " )";

		// Created before the try so the finally block can always call closeSelect on it.
		TResComputer cmpAccessor = new TResComputer(connection);

		try {
			// Prep the get SoNAS box OS display type.
			cmpAccessor.prepGetSonasDisplayOSType();

			statement = connection.createStatement();
			results = statement.executeQuery(newSelect);
			em = "SRV0104E";

			short cpuArch;
			LicenseManager lm = Server.licenseMgr;
			while (results.next()) {
				short computerType = results.getShort(1);

				// The cheap checks come first: the OS type tests use only column 1, and the
				// license lookup runs only for rows that passed them.
				if ( (nasOK == false) &&
				(Constants.isNasBox(computerType) ==
				true)) {
					continue;
				}

				if ( (crgOK == false) &&
				(Constants.isClusterResourceGroup(computerType) ==
				true)) {
					continue;
				}

				int computerID = results.getInt(2);
				if (gsr.excludeDetector ==
				true  &&
				lm.isComputerLicensed(computerID, DETECTOR) ==
				true) {
					continue;
				}

				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = computerID;
				node.CID = computerID;
				String str = results.getString(3);
				// A manufacturer of "unknown", in any letter case and with surrounding spaces, is
				// replaced by the localized text for STG1020L.
				if (str.trim().equalsIgnoreCase("unknown")) {
					node.stringArray[2] = MessageLog.getMessageNoID("STG1020L");
				} else {
					node.stringArray[2] = str;
				}

				// Build OS type for the node.
				String osName = null;
				// For these boxes the OS label comes from a second lookup through cmpAccessor,
				// which was prepared before the loop. Display type 44 and display type 39 map to
				// two GuiUtil strings, and any other value leaves column 3 null.
				if (Constants.isSoNasBox(computerType)) {
					// Get OS Type for this SoNAS box
					computerType = cmpAccessor.getSonasDisplayOSType(computerID);
					if (computerType == 44) {
						osName = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_IFS");
					} else if (computerType == 39) {
						osName = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SONAS");
					}
					node.stringArray[3] = osName;
				} else {
					// For every other row, os_type indexes Constants.OSTYPES to get a message ID,
					// which is then turned into localized text.
					node.stringArray[3] =  MessageLog.getMessageNoID(Constants.OSTYPES[computerType]);
				}

				cpuArch = results.getShort(4);
				// The CPU architecture code becomes a message ID through
				// Constants.getCPUArchDisplayName and then localized text.
				node.stringArray[4] = MessageLog.getMessageNoID(Constants.getCPUArchDisplayName(cpuArch));
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getComputers",
				e);
			}
			Object[] oArray = new Object[] {
				"t_stat_computer, t_res_host",
				"GuiSelectionHndlr.getComputers"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}
		// Handled thrown exception from calling SoNAS API.
		catch (GeneralException ex) {
			// A GeneralException leaves em at the stage key it held when thrown: SRV0103E if the
			// query had not yet run, SRV0104E if it was thrown during the loop. handle therefore
			// still reports the request as failed.
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(GuiSelectionHndlr.class.getName(),
					"getComputers", ex);
			}
		}
		finally {
			// Clean up SoNAS statements.
			try {
				// closeSelect runs on every path so the statements prepared for the second lookup
				// are released. Any exception from it is ignored so the method can still return
				// em.
				if (cmpAccessor != null) {
					cmpAccessor.closeSelect();
				}
			} catch(Exception e) {
				/* Ignore. */
			}
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getComputers",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of administrative groups.
	 *
	 * @param   gsr	The request object.
	 * @param   type	The group type.
	 *
	 * @return  A runtime message or null.
	 */
	private String getGroups (GuiSelectionReq gsr, short type) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getGroups",
			new String[] {
				"gsr", "type"},
			new Object[] {
				gsr, new Short(type)});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		String extendedSelect = null;

		// objectType 28 uses the three-column cluster layout. Every other group type uses the
		// five-column report group layout, and the loop below copies different result columns for
		// the two.
		if (gsr.objectType == 28) {
			gsr.numberColumns = 3;
			gsr.nameArray = RespSelectionObject.CLUSTER_NAMES;
			gsr.typeArray = RespSelectionObject.CLUSTER_TYPES;
			gsr.sortColumns = 1;
		}
		else {
			gsr.numberColumns = 5;
			gsr.nameArray = RespSelectionObject.RPT_GROUP_NAMES;
			gsr.typeArray = RespSelectionObject.RPT_GROUP_TYPES;
			gsr.sortColumns = 2;
		}

		try {
			// Group types 0, 2, 48 and 77 get a second placeholder bound to a paired type: 0 with
			// 89, 2 with 90, 48 with 94 and 77 with 168. For type 2 the condition becomes
			// group_type = 2 or group_type = 90.
			switch (type) {
			case 0:
			case 2:
			case 48:
			case 77: {
				extendedSelect = groupSelect +
							" or group_type = ?";
				pStatement =
					connection.prepareStatement(
						extendedSelect);
				pStatement.setShort(1, type);
				switch (type) {
			case 0: {
				pStatement.setInt(
					2,
					89);
				break;
			}
			case 2: {
				pStatement.setInt(
					2,
					90);
				break;
			}
			case 48: {
				pStatement.setInt(
					2,
					94);
				break;
			}
			case 77: {
				pStatement.setInt(
					2,
					168);
				break;
			}
		}
				break;
			}
			// Other types passed in by handle, such as 4, 50 and 99, bind only the requested type.
			default: {
				extendedSelect = groupSelect;
				pStatement =
					connection.prepareStatement(
						extendedSelect);
				pStatement.setShort(1, type);
			}
		}

			// Runs on the pStatement field rather than statement, so the cleanup in handle does
			// not close it; the finally block below does.
			results = pStatement.executeQuery();
			em = "SRV0104E";

			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt(1);
				// Cluster rows show the group name and a type name looked up from group_type.
				// Other rows show creator, name and description.
				if (gsr.objectType == 28) {
						node.stringArray[1] = results.getString(3);
						node.stringArray[2] = ResourceAttribute.getObjectTypeName(results.getShort(5));
				}
				else {
					node.stringArray[1] = results.getString(2);
					node.stringArray[2] = results.getString(3);
					node.stringArray[3] = results.getString(4);
					// Column 4 shows which of the two bound types the row matched: the requested
					// type gets STS0807L and the paired type gets STS0806L.
					if (results.getInt (5) == type) {
						node.stringArray[4] =
						MessageLog.getMessageNoID("STS0807L");
					}
					else {
						node.stringArray[4] =
						MessageLog.getMessageNoID("STS0806L");
					}
				}
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(GuiSelectionHndlr.class.getName(),
				"getGroups",
				e);
			}
			Object[] oArray = new Object[] {
				"t_group",
				"GuiSelectionHndlr.getGroups"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}
		finally {
			// Closes results and pStatement on every path. The fields keep their references, so
			// handle later calls close on results again, which JDBC treats as a no-op on an
			// already closed result set.
			try {
				if (results != null) {
					results.close();
				}
				if (pStatement != null) {
					pStatement.close();
				}
			}
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(
					GuiSelectionHndlr.class.getName(),
					"getGroups",
					e);
				}
			}
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getGroups",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of domains.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getDomains(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getDomains",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		String newSelect = domainSelect;
		gsr.numberColumns = 2;
		gsr.nameArray = RespSelectionObject.DOMAIN_NAMES;
		gsr.typeArray = RespSelectionObject.DOMAIN_TYPES;
		gsr.sortColumns = 1;
		// For reportType 24, only domains with a tree_id of zero or less are listed.
		if (gsr.reportType == 24) {
		  newSelect = newSelect + " where tree_id <= 0 ";
		}
		try {
			statement = connection.createStatement();
			results = statement.executeQuery(newSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.stringArray[1] = results.getString(2);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getDomains",
				e);
			}
			Object[] oArray = new Object[] {
				"t_res_domain",
				"GuiSelectionHndlr.getDomains"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}
		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getDomains",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of users or operating system groups.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getUsers(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getUsers",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		// Counts the nodes whose DID is not -1, that is, users tied to a domain. The domain pass
		// runs only when this count is positive and stops once every such node has its suffix.
		int numberDomains = 0;
		String em = "SRV0103E";
		RespSelectionObject node;
		int DID;
		String name;
		short type;
		if (gsr.objectType == 8) {
			gsr.numberColumns = 4;
			gsr.nameArray = RespSelectionObject.USER_NAMES;
			gsr.typeArray = RespSelectionObject.USER_TYPES;
		}
		else {
			gsr.numberColumns = 3;
			gsr.nameArray = RespSelectionObject.OSGROUP_NAMES;
			gsr.typeArray = RespSelectionObject.OSGROUP_TYPES;
		}
		// Both the computer column and the appended user computer column are set to 1, while each
		// node's CID holds the computer id.
		gsr.computerColumn = 1;
		gsr.appendUserComputerColumn = 1;
		gsr.sortColumns = 1;

		try {
			statement = connection.createStatement();
			if (gsr.objectType == 8) {
				results = statement.executeQuery(userSelect);
			}
			else {
				results = statement.executeQuery(osgroupSelect);
			}
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.stringArray[1] = results.getString(2);
				node.CID = results.getInt (3);
				node.DID = results.getInt (4);
				type = results.getShort(5);
				// The select guarantees sid_type is above zero, so only the upper bound needs
				// checking. A value of 12 or more shows a single space.
				if (type < userTypes.length) {
					node.stringArray[2] = userTypes[type];
				}
				else {
					node.stringArray[2] = " ";
				}
				if ( gsr.objectType == 8) {
					node.stringArray[3] = results.getString(6);
				}
				if ( node.DID != -1) {
					numberDomains++;
				}
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getUsers",
				e);
			}
			Object[] oArray = new Object[] {
				"t_res_comp_user",
				"GuiSelectionHndlr.getUsers"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}
		// The second pass runs only if the first one succeeded and at least one user has a domain.
		// It reuses statement; running a new query on a JDBC Statement closes that statement's
		// previous result set.
		if (numberDomains > 0 && em == null) {
			em = "SRV0103E";
			try {
				results = statement.executeQuery(domainSelect);
				em = "SRV0104E";
				while (results.next()) {
					DID = results.getInt (1);
					if (DID == -1) {
						continue;
					}
					name = results.getString(2);
					// Every node with the matching DID gets " @ " plus the domain name, so a name
					// "u1" in domain "D1" becomes "u1 @ D1". numberDomains drops by one for each
					// node changed.
					for (node = head; node != null; node = node.next) {
						if (node.DID == DID) {
							node.stringArray[1] =
							node.stringArray[1] + " @ " + name;
							numberDomains--;
						}
					}
					// Stops reading domains once every domain-linked node is done. For example,
					// with three such users spread over two domains, reading ends right after the
					// second of those domains is reached.
					if (numberDomains < 1) {
						break;
					}
				}
				em = null;
			}
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(
					GuiSelectionHndlr.class.getName(),
					"getUsers",
					e);
				}
				Object[] oArray = new Object[] {
					"t_res_domain",
					"GuiSelectionHndlr.getDomains"};
				em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
			}
		}
		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getUsers",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of quotas.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getQuotas(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getQuotas",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		String newSelect;
		gsr.numberColumns = 7;
		gsr.nameArray = RespSelectionObject.QUOTA_NAMES;
		gsr.typeArray = RespSelectionObject.QUOTA_TYPES;
		gsr.sortColumns = 2;
		short type;
		// quotaType 1, 2 and 3 each keep a single quota_type (13, 1, 3), and 4 keeps all three.
		// quotaType 5 keeps 54, 45 and 49, and 6, 7 and 8 each keep one of those. Any other value
		// applies no type filter. For quotaType 4 the text ends " and q.quota_type in (13,1,3)".
		if (gsr.quotaType == 1)   {
			newSelect = quotaSelect + " and q.quota_type = " +
			Short.toString((short) 13);
		}
		else {
			if (gsr.quotaType == 2) {
				newSelect = quotaSelect + " and q.quota_type = " +
				Short.toString((short) 1);
			}
			else {
				if (gsr.quotaType == 3) {
					newSelect = quotaSelect + " and q.quota_type = " +
					Short.toString((short) 3);
				}
				else {
					if (gsr.quotaType == 4) {

						newSelect = quotaSelect + " and q.quota_type in (" +
						Short.toString((short) 13) + "," +
						Short.toString((short) 1) + "," +
						Short.toString((short) 3) + ")";
					}
					else {
						if (gsr.quotaType == 5) {

							newSelect = quotaSelect + " and q.quota_type in (" +
							Short.toString((short) 54) + "," +
							Short.toString((short) 45) + "," +
							Short.toString((short) 49) + ")";
						}
						else {
							if (gsr.quotaType == 6) {

								newSelect = quotaSelect + " and q.quota_type = " +
								Short.toString((short) 54);
							}
							else {
								if (gsr.quotaType == 7) {
									newSelect = quotaSelect + " and q.quota_type = " +
									Short.toString((short) 45);
								}
								else {
									if (gsr.quotaType == 8) {
										newSelect = quotaSelect + " and q.quota_type = " +
										Short.toString((short) 49);
									}
									else {
										newSelect = quotaSelect;
									}
								}
							}
						}
					}
				}
			}
		}
		// quotaMembers 1 keeps rows with user_quota '1', 2 keeps rows with '0', and any other
		// value keeps both.
		if (gsr.quotaMembers == 1) {
			newSelect = newSelect + " and q.user_quota = '1'";
		}
		else if (gsr.quotaMembers == 2) {
			newSelect = newSelect + " and q.user_quota = '0'";
		}
		try {
			statement = connection.createStatement();
			results = statement.executeQuery(newSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.stringArray[1] = results.getString(2);
				node.stringArray[2] = results.getString(3);
				type = results.getShort(4);
				// Quota types 3 and 1 get the FILESYSTEM and COMPUTER labels from the static
				// block, and 49 and 45 get the tablespace and instance labels. Every other type,
				// including 13 and 54, gets the network-wide label.
				if (type == 3) {
					node.stringArray[3] = FILESYSTEM;
				}
				else if (type == 1) {
					node.stringArray[3] = COMPUTER;
				}
				else if (type == 49) {
					node.stringArray[3] = TABLESPACE;
				}
				else if (type == 45) {
					node.stringArray[3] = INSTANCE;
				}
				else {
					node.stringArray[3] = NETWORK_WIDE;
				}
				node.stringArray[4] = results.getString(5);
				node.stringArray[5] = results.getString(6);
				node.stringArray[6] = results.getString(7);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getQuotas",
				e);
			}
			Object[] oArray = new Object[] {
				"t_quota_definition, t_stat_definition",
				"GuiSelectionHndlr.getQuotas"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}
		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getQuotas",
			traceResult);
		}
		return traceResult;
	}
	/**
	 * Gets a list of disks.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getDisks(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getDisks",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.DISK_NAMES;
		gsr.typeArray = RespSelectionObject.DISK_TYPES;
		gsr.computerColumn = 1;
		gsr.sortColumns = 2;
		try {
			statement = connection.createStatement();
			// All four union branches are read the same way. CID takes the second column whether
			// it holds a computer id or a subsystem id.
			results = statement.executeQuery(diskSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.CID = results.getInt (2);
				node.stringArray[2] = results.getString(3);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getDisks", e);
			}
			Object[] oArray = new Object[] {
				"t_res_dev_access, t_res_share, t_res_controller",
				"GuiSelectionHndlr.getDisks"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}
		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getDisks",
			traceResult);
		}
		return traceResult;
	}
	/**
	 * Gets a list of tape libraries.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getTapeLibraries(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getTapeLibraries",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 2;
		gsr.nameArray = RespSelectionObject.TAPE_NAMES;
		gsr.typeArray = RespSelectionObject.TAPE_TYPES;
		gsr.sortColumns = 1;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(tapeSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.stringArray[1] = results.getString(2);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(GuiSelectionHndlr.class.getName(),
				"getTapeLibraries",
				e);
			}
			Object[] oArray = new Object[] {
				"t_res_tape_library",
				"GuiSelectionHndlr.getTapeLibraries"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getTapeLibraries",
			traceResult);
		}
		return traceResult;
	}
	/**
	 * Gets a list of TPC disk arrays.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getRUDiskArrays(GuiSelectionReq gsr) {
		String methodName = "getRUDiskArrays";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName,
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.RU_DISK_ARRAY_NAMES;
		gsr.typeArray = RespSelectionObject.RU_DISK_ARRAY_TYPES;
		gsr.sortColumns = 1;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(ruDiskArraySelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				// The displayed columns are the subsystem name and its server name. The ids go to
				// the id arrays: tpc_server_id to intIDArray[0] and tpc_subsystem_id, read as
				// text, to stringIDArray[0]. Each node therefore carries both the server id and
				// the subsystem id.
				node.stringArray[1] = results.getString(2);
				node.stringArray[2] = results.getString(3);
				node.intIDArray = new int[1];
				node.stringIDArray = new String[1];
				node.intIDArray[0] = results.getInt(4);
				node.stringIDArray[0] = results.getString(1);
				
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			Object[] oArray = new Object[] {
				"t_res_ru_storage_subsystem",
				"GuiSelectionHndlr.getRUDiskArrays"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, traceResult);
		}
		return traceResult;
	}
	/**
	 * Gets a list of TPC servers.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getRUTPCServers(GuiSelectionReq gsr) {
		String methodName = "getRUTPCServers";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName,
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String sqlStmt = null;
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 2;
		gsr.nameArray = RespSelectionObject.TPCSERVER_NAMES;
		gsr.typeArray = RespSelectionObject.TPCSERVER_TYPES;
		gsr.sortColumns = 1;

		// Report type 89 lists servers that report subsystems; types 112 and 109 list servers that
		// report computers.
		if (gsr.reportType == 89) {
			sqlStmt= ruTPCServerForSSSelect;
		}
		else if (gsr.reportType == 112 ||
				gsr.reportType == 109) {
			sqlStmt= ruTPCServerForVolGroupSelect;
		}

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(sqlStmt);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt(1);
				node.stringArray[1] = results.getString(2);			
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			Object[] oArray = new Object[] {
				"t_res_ru_storage_subsystem",
				"GuiSelectionHndlr.getRUDiskArrays"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Gets a list of TPC servers for the Reporting Subsystems TPC Capacity Report
	 * 
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getRUTPCServersSubsystems(GuiSelectionReq gsr) {
		String methodName = "getRUTPCServersSubsystems";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName,
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String sqlStmt = null;
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 2;
		gsr.nameArray = RespSelectionObject.TPCSERVER_NAMES;
		gsr.typeArray = RespSelectionObject.TPCSERVER_TYPES;
		gsr.sortColumns = 1;

	
		// Always uses the subsystem form of the server query, whatever the reportType.
		sqlStmt = ruTPCServerForSSSelect;
		

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(sqlStmt);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt(1);
				node.stringArray[1] = results.getString(2);			
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			Object[] oArray = new Object[] {
				"t_res_ru_storage_subsystem",
				"GuiSelectionHndlr.getRUDiskArrays"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Gets a list of TPC computers.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getRUComputers(GuiSelectionReq gsr) {
		String methodName = "getRUComputers";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName,
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 2;
		gsr.nameArray = RespSelectionObject.RU_COMPUTER_NAMES;
		gsr.typeArray = RespSelectionObject.RU_COMPUTER_TYPES;
		gsr.sortColumns = 1;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(ruComputerSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				// Only the host name is stored; no id field is set for these nodes.
				node.stringArray[1] = results.getString(1);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			Object[] oArray = new Object[] {
				"t_res_ru_computer",
				"GuiSelectionHndlr.getRUComputers"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Gets a list of TPC instances.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getRUInstances(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getRUInstances",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 5;
		gsr.nameArray = RespSelectionObject.RU_DB_INSTANCE_NAMES;
		gsr.typeArray = RespSelectionObject.RU_DB_INSTANCE_TYPES;
		gsr.sortColumns = 2;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(ruIinstanceSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.stringArray[1] = results.getString(4);
				node.stringArray[2] = results.getString(3);
				// The database type byte is turned into a label by getName. The two ids go to
				// intIDArray[0] (tpc_server_id) and stringIDArray[0] (rdbms_id read as text).
				node.stringArray[3] = getName(results.getByte(5));
				node.stringArray[4] = results.getString(6);
				node.intIDArray = new int[1];
				node.stringIDArray = new String[1];
				node.intIDArray[0] = results.getInt(1);
				node.stringIDArray[0] = results.getString(2);					
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getRUInstances", e);
			}
			Object[] oArray = new Object[] {
				"t_res_ru_rdbms",
				"GuiSelectionHndlr.getRUInstances"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getRUInstances",
			traceResult);
		}
		return traceResult;
	}	
	
	/**
	 * Gets a list of TPC databases.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getRUDatabases(GuiSelectionReq gsr, byte dbType) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getRUDatabases",
			new String[] {
				"gsr", "dbType"},
			new Object[] {
				gsr, new Byte(dbType)});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 4;
		gsr.nameArray = RespSelectionObject.RU_DB_DATABSE_NAMES;
		gsr.typeArray = RespSelectionObject.RU_DB_DATABASE_TYPES;
		gsr.sortColumns = 2;

		try {
			statement = connection.createStatement();
			// The type is wrapped in quotes, so dbType 2 makes the query end with "d.type = '2'".
			results = statement.executeQuery(ruDatabaseSelect + "'" + dbType + "'");
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.stringArray[1] = results.getString(4);
				node.stringArray[2] = results.getString(3);
				node.stringArray[3] = results.getString(5);
				node.intIDArray = new int[1];
				node.stringIDArray = new String[1];
				node.intIDArray[0] = results.getInt(1);
				node.stringIDArray[0] = results.getString(2);					
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getRUDatabases", e);
			}
			Object[] oArray = new Object[] {
				"t_res_ru_rdbms",
				"GuiSelectionHndlr.getRUDatabases"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getRUDatabases",
			traceResult);
		}
		return traceResult;
	}

    /**
     * Lists database computer groups per TPC server. dbType 9 lists the groups for every database
     * type.
     */
    private String getRUDBComputerGroups(GuiSelectionReq gsr, byte dbType) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(GuiSelectionHndlr.class.getName(),
                    "getRUDBComputerGroups",
                    new String[] {
                            "gsr", "dbType"},
                            new Object[] {
                                gsr, new Byte(dbType)});
        }
        String em = "SRV0103E";
        RespSelectionObject node;
        gsr.numberColumns = 3;
        gsr.nameArray = RespSelectionObject.RU_COMPUTER_GROUP_NAMES;
        gsr.typeArray = RespSelectionObject.RU_COMPUTER_GROUP_TYPES;
        gsr.sortColumns = 2;

        try {
            statement = connection.createStatement();
            // With 9 no type filter is added. Any other value inserts an unquoted rdbms_type
            // condition before the order by, for example " where rdbms_type = 1 order by
            // d.tpc_server_id".
            if (dbType == 9) {
                results = statement.executeQuery(ruDBCompGroupSelect + " order by d.tpc_server_id");
            } else {
                results = statement.executeQuery(ruDBCompGroupSelect + " where rdbms_type = " + dbType + " order by d.tpc_server_id");
            }
            em = "SRV0104E";
            while (results.next()) {
                node = new RespSelectionObject();
                node.next = head;
                head = node;
                node.stringArray = new String[gsr.numberColumns];
                node.stringArray[1] = results.getString(2);
                node.stringArray[2] = results.getString(3);
                node.intIDArray = new int[1];
                node.stringIDArray = new String[1];
                node.intIDArray[0] = results.getInt(1);
                // The group name is both shown in column 1 and used as the string id, next to the
                // server id in intIDArray[0].
                node.stringIDArray[0] = results.getString(2);
                count++;
            }
            em = null;
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(
                        GuiSelectionHndlr.class.getName(),
                        "getRUDBComputerGroups", e);
            }
            Object[] oArray = new Object[] {
                    "t_res_ru_dbcompgroup",
                    "GuiSelectionHndlr.getRUDBComputerGroups"};
            em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
        }

        String traceResult = em;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(GuiSelectionHndlr.class.getName(),
                    "getRUDBComputerGroups",
                    traceResult);
        }
        return traceResult;
    }    
	
    /**
     * Lists hosts that run an instance flagged latest, each with its TPC server name; dbType
     * narrows the list to one database type unless it is 9.
     */
    private String getRUDBComputers(GuiSelectionReq gsr, byte dbType) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(GuiSelectionHndlr.class.getName(),
                    "getRUDBComputers",
                    new String[] {
                            "gsr", "dbType"},
                            new Object[] {
                                gsr, new Byte(dbType)});
        }
        String em = "SRV0103E";
        RespSelectionObject node;
        gsr.numberColumns = 3;
        gsr.nameArray = RespSelectionObject.RU_DB_COMPUTER_NAMES;
        gsr.typeArray = RespSelectionObject.RU_DB_COMPUTER_TYPES;
        gsr.sortColumns = 1;

        try {
            statement = connection.createStatement();
            // The base select already has a where clause, so the type filter starts with " and"
            // and is quoted, for example " and d.type = '3'". A value of 9 leaves it off.
            if (dbType == 9) {
                results = statement.executeQuery(ruDBComputerSelect);
            } else {
                results = statement.executeQuery(ruDBComputerSelect + " and d.type = '" + dbType + "'");
            }
            em = "SRV0104E";
            while (results.next()) {
                node = new RespSelectionObject();
                node.next = head;
                head = node;
                node.stringArray = new String[gsr.numberColumns];
                node.stringArray[1] = results.getString(3); //host_name
                node.stringArray[2] = results.getString(4); //server_name
                node.intIDArray = new int[1];
                node.stringIDArray = new String[1];
                node.intIDArray[0] = results.getInt(1);
                node.stringIDArray[0] = results.getString(2);
                count++;
            }
            em = null;
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(
                        GuiSelectionHndlr.class.getName(),
                        "getRUDBComputers", e);
            }
            Object[] oArray = new Object[] {
                    "t_res_ru_rdbms",
                    "GuiSelectionHndlr.getRUDBComputers"};
            em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
        }

        String traceResult = em;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(GuiSelectionHndlr.class.getName(),
                    "getRUDBComputers",
                    traceResult);
        }
        return traceResult;
    }    
	
    /**
     * Lists the TPC servers that report database instances, optionally restricted to one database
     * type.
     */
    private String getRUDBTPCServers(GuiSelectionReq gsr, byte dbType) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(GuiSelectionHndlr.class.getName(),
            "getRUDBTPCServers",
            new String[] {
                "gsr", "dbType"},
                new Object[] {
                    gsr, new Byte(dbType)});
        }
        String em = "SRV0103E";
        RespSelectionObject node;
        gsr.numberColumns = 2;
        gsr.nameArray = RespSelectionObject.TPCSERVER_NAMES;
        gsr.typeArray = RespSelectionObject.TPCSERVER_TYPES;
        gsr.sortColumns = 1;

        try {
            statement = connection.createStatement();
            // For any type other than 9, a quoted where clause is appended. The server id goes to
            // ID and the server name to column 1.
            if (dbType == 9) {
                results = statement.executeQuery(ruDBTPCServerSelect);
            } else {
                results = statement.executeQuery(ruDBTPCServerSelect + " where d.type = '" + dbType + "'");
            }
            em = "SRV0104E";
            while (results.next()) {
                node = new RespSelectionObject();
                node.next = head;
                head = node;
                node.stringArray = new String[gsr.numberColumns];
                node.stringArray[1] = results.getString(2);
                node.ID = results.getInt(1);
                count++;
            }
            em = null;
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(
                        GuiSelectionHndlr.class.getName(),
                        "getRUDBTPCServers", e);
            }
            Object[] oArray = new Object[] {
                    "t_res_ru_rdbms",
                    "GuiSelectionHndlr.getRUDBTPCServers"};
            em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
        }

        String traceResult = em;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(GuiSelectionHndlr.class.getName(),
            "getRUDBTPCServers",
            traceResult);
        }
        return traceResult;
    }
    
	/** ---  Capacity report Selection methods ---  */
	
	private String getRUCapacityByComputer(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getRUCapacityByComputer",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.RU_CAPACITY_BY_COMPUTER_NAMES;
		gsr.typeArray = RespSelectionObject.RU_CAPACITY_BY_COMPUTER_TYPES;
		gsr.sortColumns = 1;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(ruCapacityByComputerSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				// Columns are fetched by alias, so the column order in the select does not matter
				// here.
				node.stringArray[1] = results.getString("host_name"); 
				node.stringArray[2] = results.getString("server_name"); 
				node.intIDArray = new int[1];
				node.stringIDArray = new String[1];
				node.intIDArray[0] = results.getInt("tpc_server_id"); 
				node.stringIDArray[0] = results.getString("computer_id");
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getRUCapacityByComputer", e);
			}
			Object[] oArray = new Object[] {
				"t_res_ru_computer",
				"GuiSelectionHndlr.getRUCapacityByComputer"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getRUCapacityByComputer",
			traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Lists computer groups per TPC server for the capacity report, reading every column by its
	 * alias.
	 */
	private String getRUCapacityByComputerGroup(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getRUCapacityByComputerGroup",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.RU_COMPUTER_GROUP_NAMES;
		gsr.typeArray = RespSelectionObject.RU_COMPUTER_GROUP_TYPES;
		gsr.sortColumns = 1;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(ruCapacityByComputerGroupSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.stringArray[1] = results.getString("group_name");
				node.stringArray[2] = results.getString("server_name");
				node.intIDArray = new int[1];
				node.stringIDArray = new String[1];
				node.intIDArray[0] = results.getInt("tpc_server_id");
				// The group name serves as the string id, alongside tpc_server_id as the integer
				// id.
				node.stringIDArray[0] = results.getString("group_name");
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getRUCapacityByComputerGroup", e);
			}
			Object[] oArray = new Object[] {
				"t_res_ru_compgroup",
				"GuiSelectionHndlr.getRUCapacityByComputerGroup"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getRUCapacityByComputerGroup",
			traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Lists clusters per TPC server; each node is identified by the server id together with the
	 * cluster name.
	 */
	private String getRUCapacityByCluster(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getRUCapacityByCluster",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.RU_CAPACITY_BY_CLUSTER_NAMES;
		gsr.typeArray = RespSelectionObject.RU_CAPACITY_BY_CLUSTER_TYPES;
		gsr.sortColumns = 1;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(ruCapacityByClusterSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.stringArray[1] = results.getString("cluster_name");
				node.stringArray[2] = results.getString("server_name");
				node.intIDArray = new int[1];
				node.stringIDArray = new String[1];
				node.intIDArray[0] = results.getInt("tpc_server_id");
				node.stringIDArray[0] = results.getString("cluster_name");
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getRUCapacityByCluster", e);
			}
			Object[] oArray = new Object[] {
				"t_res_ru_cluster",
				"GuiSelectionHndlr.getRUCapacityByCluster"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getRUCapacityByCluster",
			traceResult);
		}
		return traceResult;
	}
	/**
	 * Lists subsystem groups per TPC server from t_res_ru_ssgroup.
	 */
	private String getRUCapacityBySSGroup(GuiSelectionReq gsr) {
		String methodName = "getRUCapacityBySSGroup";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName,
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String sqlStmt = null;
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.RU_SUBSYSTEM_GROUP_NAMES;
		gsr.typeArray = RespSelectionObject.RU_SUBSYSTEM_GROUP_TYPES;
		gsr.sortColumns = 1;

		sqlStmt = ruCapacityBySSGroupSelect;
		try {
			statement = connection.createStatement();
			results = statement.executeQuery(sqlStmt);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				// Unlike the other capacity lists, column 1 holds the server name and column 2 the
				// group, with the group also used as the string id.
				node.stringArray[1] = results.getString("server_name");
				node.stringArray[2] = results.getString("group");
				node.intIDArray = new int[1];
				node.stringIDArray = new String[1];
				node.intIDArray[0] = results.getInt("tpc_server_id");
				node.stringIDArray[0] = results.getString("group");
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			Object[] oArray = new Object[] {
				"t_res_ru_ssgroup",
				"GuiSelectionHndlr.getRUCapacityBySSGroup"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, traceResult);
		}
		return traceResult;
	}
	/**
	 * Lists once each TPC server that reports computers.
	 */
	private String getRUCapacityByTPCServers(GuiSelectionReq gsr) {
		String methodName = "getRUCapacityByTPCServers";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName,
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String sqlStmt = null;
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 2;
		gsr.nameArray = RespSelectionObject.TPCSERVER_NAMES;
		gsr.typeArray = RespSelectionObject.TPCSERVER_TYPES;
		gsr.sortColumns = 1;

		sqlStmt = ruCapacityByTPCServerSelect;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(sqlStmt);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				// The server id goes to ID rather than to the id arrays, matching the two-column
				// TPCSERVER layout used by the other server lists.
				node.ID = results.getInt("tpc_server_id");
				node.stringArray[1] = results.getString("server_name");			
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			Object[] oArray = new Object[] {
				"t_res_ru_computer",
				"GuiSelectionHndlr.getRUCapacityByTPCServers"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Gets a list of disk arrays.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getDiskArrays(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getDiskArrays",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 2;
		gsr.nameArray = RespSelectionObject.DISK_ARRAY_NAMES;
		gsr.typeArray = RespSelectionObject.DISK_ARRAY_TYPES;
		gsr.sortColumns = 1;

		try {
			statement = connection.createStatement();
			// For reportType 122 or 124 the filter is appended, giving "... from
			// t_res_storage_subsystem where os_type in (27,25)". Otherwise an empty string is
			// appended.
			results = statement.executeQuery(diskArraySelect +
			(gsr.reportType == 122 ||
							gsr.reportType == 124 ?
			filterForSelectingArraySitesOrRanks : ""));
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt(1);
				node.stringArray[1] = results.getString(2);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getDiskArrays", e);
			}
			Object[] oArray = new Object[] {
				"t_res_storage_subsystem",
				"GuiSelectionHndlr.getDiskArrays"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getDiskArrays",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of disk array disks.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getDiskArrayDisks(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getDiskArrayDisks",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.DISK_ARRAY_DISK_NAMES;
		gsr.typeArray = RespSelectionObject.DISK_ARRAY_DISK_TYPES;
		gsr.sortColumns = 2;

		try {
			statement = connection.createStatement();
			// Column 3 holds either device_id or element_name depending on the union branch, and
			// it is read as text either way.
			results = statement.executeQuery(diskArrayDiskSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt(1);
				node.stringArray[1] = results.getString(2);
				node.stringArray[2] = results.getString(3);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getDiskArrayDisks", e);
			}
			Object[] oArray = new Object[] {
				"t_res_physical_volume, t_res_storage_extent " +
				"t_res_storage_subsystem, GuiSelectionHndlr.getDiskArrayDisks"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getDiskArrayDisks",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Runs the given logical volume select, adding one selection
	 * object per distinct logical disk id.
	 *
	 * @param   gsr	The request object.
	 * @param   sqlText	The select to run.
	 *
	 * @return  A runtime message or null.
	 */
	private String selectLogicalVolumes(GuiSelectionReq gsr,
	String sqlText) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"selectLogicalVolumes",
			new String[] {
				"gsr", "sqlText"},
			new Object[] {
				gsr, sqlText});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		// lastID starts at -1 on each call, so the first row always produces a node. Only rows
		// whose id equals the previous row's id are dropped: with ids 5, 5, 7, 5, nodes are made
		// for 5, 7 and 5.
		int lastID = -1;
		int id;
		try {
			// Reuses statement when one already exists, so the second call from getLogicalVolumes
			// runs on the statement created by the first.
			if (statement == null) {
				statement = connection.createStatement();
			}
			results = statement.executeQuery(sqlText);
			em = "SRV0104E";
			while (results.next()) {
				id = results.getInt(1);
				// When an id repeats, the later row's path or mount point is discarded and only
				// the first row's columns are shown.
				if (id != lastID) {
					lastID = id;
					node = new RespSelectionObject();
					node.next = head;
					head = node;
					node.stringArray = new String[gsr.numberColumns];
					node.ID = id;
					node.stringArray[1] = results.getString(2);
					node.stringArray[2] = results.getString(3);
					count++;
				}
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(GuiSelectionHndlr.class.getName(),
				"selectLogicalVolumes",
				e);
			}
			Object[] oArray = new Object[] {
				"t_res_logical_disk",
				"GuiSelectionHndlr.selectLogicalVolumes"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}
		// Closes its own result set and clears the field before returning, so the next call starts
		// clean and handle is left to close only the statement.
		if (results != null) {
			try {
				results.close();
			}
			catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(
					GuiSelectionHndlr.class.getName(),
					"selectLogicalVolumes",
					e);
				}
			}
			results = null;
		}
		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"selectLogicalVolumes",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of logical volumes.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getLogicalVolumes(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getLogicalVolumes",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		// The layout is set here because selectLogicalVolumes reads gsr.numberColumns but never
		// sets it.
		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.FSLV_NAMES;
		gsr.typeArray = RespSelectionObject.FSLV_TYPES;
		gsr.sortColumns = 2;
		// Disks without a filesystem are added first. The filesystem-backed query runs only if the
		// first one succeeded, and both add to the same list and count. The first query excludes
		// every logical_disk_id present in t_res_filesystem and the second reads only from that
		// table, so the two lists do not overlap.
		String em = selectLogicalVolumes(gsr, noFSLogicalDiskSelect);
		if (em == null) {
			em = selectLogicalVolumes(gsr, fsLogicalDiskSelect);
		}
		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getLogicalVolumes",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of LUNs.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getLuns(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getLuns",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.LUN_NAMES;
		gsr.typeArray = RespSelectionObject.LUN_TYPES;
		gsr.sortColumns = 2;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(lunSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt(1);
				node.stringArray[1] = results.getString(2);
				String path = results.getString(3);
				String name = results.getString(4);
				// Util.isEmpty decides the fallback: a volume without a display_name is shown by
				// its element_name.
				if (Util.isEmpty(name)) {
					node.stringArray[2] = path;
				}
				else {
					node.stringArray[2] = name;
				}
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getLuns", e);
			}
			Object[] oArray = new Object[] {
				"t_res_storage_subsystem, " +
				"t_res_share", "GuiSelectionHndlr.getLuns"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getLuns",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of constraints.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getConstraints(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getConstraints",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		// em starts at null instead of a stage key, so the catch block is the only failure path,
		// and it always reports SRV0104E.
		String em = null;
		RespSelectionObject node;
		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.CONSTRAINT_NAMES;
		gsr.typeArray = RespSelectionObject.CONSTRAINT_TYPES;
		gsr.sortColumns = 2;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(constraintSelect);
			while (results.next()) {
				node = new RespSelectionObject();
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.stringArray[1] = results.getString(2);
				node.stringArray[2] = results.getString(3);
				node.next = head;
				head = node;
				count++;
			}
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getConstraints", e);
			}
			Object[] oArray = new Object[] {
				"t_stat_definition",
				"GuiSelectionHndlr.getConstraints"};
			em = SQLUtil.getSQLExceptionMsg("SRV0104E",
			e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getConstraints", traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of database instances.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getInstances(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getInstances",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 5;
		gsr.nameArray = RespSelectionObject.DB_INSTANCE_NAMES;
		gsr.typeArray = RespSelectionObject.DB_INSTANCE_TYPES;
		gsr.computerColumn = 1;
		gsr.sortColumns = 2;

		try {
			statement = connection.createStatement();
			// dbmsType 9 lists every instance. Any other value adds a quoted rdbms_type condition
			// as the first where clause, for example " where rdbms_type = '0'".
			if (gsr.dbmsType == 9) {
				results = statement.executeQuery(instanceSelect);
			}
			else {
				results = statement.executeQuery(instanceSelect +
				" where rdbms_type = '" + gsr.dbmsType + "'");
			}
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.CID = results.getInt (2);
				node.stringArray[2] = results.getString(3);
				node.stringArray[3] = getName(results.getByte(4));
				node.stringArray[4] = results.getString(5);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getInstances",
				e);
			}
			Object[] oArray = new Object[] {
				"t_res_rdbms",
				"GuiSelectionHndlr.getInstances"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getInstances",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of databases
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getDatabases(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getDatabases",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 8;
		gsr.nameArray = RespSelectionObject.DB_DATABASE_NAMES;
		gsr.typeArray = RespSelectionObject.DB_DATABASE_TYPES;
		gsr.computerColumn = 1;
		gsr.sortColumns = 3;

		try {
			statement = connection.createStatement();
			// dbmsType 9 means all types; for any other value, addDbmsWhere extends the existing
			// where clause. getTablespaces, getDatafiles, getTables and getDevices make the same
			// choice.
			if (gsr.dbmsType == 9) {
				results = statement.executeQuery(databaseSelect);
			}
			else {
				results = statement.executeQuery
				(addDbmsWhere(databaseSelect, gsr));
			}
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.longArray = new long[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.CID = results.getInt (2);
				node.stringArray[2] = results.getString(3);
				node.stringArray[3] = results.getString(4);
				node.stringArray[4] = getName(results.getByte(5));
				node.stringArray[5] = results.getString(6);
				// Scaled by 512 like the filesystem sizes, so a stored 100 becomes 51200.
				node.longArray[6] = results.getLong(7) *
				512L;
				node.longArray[7] = results.getLong(8) *
				512L;
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getDatabases", e);
			}
			Object[] oArray = new Object[] {
				"t_res_database, " + "t_res_rdbms, " +
				"t_res_comp_user",
				"GuiSelectionHndlr.getDatabases"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getDatabases",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of tablespaces.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getTablespaces(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getTablespaces",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 9;
		gsr.nameArray = RespSelectionObject.DB_TABLESPACE_NAMES;
		gsr.typeArray = RespSelectionObject.DB_TABLESPACE_TYPES;
		gsr.computerColumn = 1;
		gsr.sortColumns = 4;

		try {
			statement = connection.createStatement();
			if (gsr.dbmsType == 9) {
				results = statement.executeQuery(tablespaceSelect);
			}
			else {
				results = statement.executeQuery
				(addDbmsWhere(tablespaceSelect, gsr));
			}
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.longArray = new long[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.CID = results.getInt (2);
				node.stringArray[2] = results.getString(3);
				node.stringArray[3] = results.getString(4);
				node.stringArray[4] = results.getString(5);
				node.stringArray[5] = getName(results.getByte(6));
				node.stringArray[6] = results.getString(7);
				node.longArray[7] = results.getLong(8) *
				512L;
				node.longArray[8] = results.getLong(9) *
				512L;
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getTablespaces", e);
			}
			Object[] oArray = new Object[] {
				"t_res_tablespace, " +
				"t_res_database, " + "t_res_rdbms, " +
				"t_res_comp_user",
				"GuiSelectionHndlr.getTablespaces"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getTablespaces",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of datafiless.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getDatafiles(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getDatafiles",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 9;
		gsr.nameArray = RespSelectionObject.DB_DATAFILE_NAMES;
		gsr.typeArray = RespSelectionObject.DB_DATAFILE_TYPES;
		gsr.computerColumn = 1;
		gsr.sortColumns = 5;

		try {
			statement = connection.createStatement();
			if (gsr.dbmsType == 9) {
				results = statement.executeQuery(datafileSelect);
			}
			else {
				results = statement.executeQuery
				(addDbmsWhere(datafileSelect, gsr));
			}
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.longArray = new long[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.CID = results.getInt (2);
				node.stringArray[2] = results.getString(3);
				node.stringArray[3] = results.getString(4);
				node.stringArray[4] = results.getString(5);
				node.stringArray[5] = results.getString(6);
				node.stringArray[6] = getName(results.getByte(7));
				node.longArray[7] = results.getLong(8) *
				512L;
				node.longArray[8] = results.getLong(9) *
				512L;
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getDatafiles", e);
			}
			Object[] oArray = new Object[] {
				"t_res_datafile, " +
				"t_res_tablespace, " + "t_res_database, " +
				"t_res_rdbms, " + "t_res_comp_user",
				"GuiSelectionHndlr.getDatafiles"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getDatafiles",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of tables.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getTables(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getTables",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 11;
		gsr.nameArray = RespSelectionObject.DB_TABLE_NAMES;
		gsr.typeArray = RespSelectionObject.DB_TABLE_TYPES;
		gsr.computerColumn = 1;
		gsr.sortColumns = 6;

		try {
			statement = connection.createStatement();
			if (gsr.dbmsType == 9) {
				results =
				statement.executeQuery(tableSelect);
			}
			else {
				results = statement.executeQuery
				(addDbmsWhere(tableSelect, gsr));
			}
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.longArray = new long[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.CID = results.getInt (2);
				node.stringArray[2] = results.getString(3);
				node.stringArray[3] = results.getString(4);
				node.stringArray[4] = results.getString(5);
				node.stringArray[5] = results.getString(6);
				node.stringArray[6] = results.getString(7);
				node.longArray[7] = results.getLong(8) *
				512L;
				node.longArray[8] = results.getLong(9) *
				512L;
				// The partition and index counts are copied without scaling.
				node.longArray[9] = results.getLong(10);
				node.longArray[10] = results.getLong(11);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getTables", e);
			}
			Object[] oArray = new Object[] {
				"t_res_tablespace, " +
				"t_res_database, " + "t_res_rdbms, " +
				"t_res_comp_user",
				"GuiSelectionHndlr.getTablespaces"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getTables",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of database devices.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getDevices(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getDevices",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 7;
		gsr.nameArray = RespSelectionObject.DB_DEVICE_NAMES;
		gsr.typeArray = RespSelectionObject.DB_DEVICE_TYPES;
		gsr.computerColumn = 1;
		gsr.sortColumns = 3;

		try {
			statement = connection.createStatement();
			if (gsr.dbmsType == 9) {
				results = statement.executeQuery(deviceSelect);
			}
			else {
				results = statement.executeQuery
				(addDbmsWhere(deviceSelect, gsr));
			}
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.longArray = new long[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.CID = results.getInt (2);
				node.stringArray[2] = results.getString(3);
				node.stringArray[3] = results.getString(4);
				node.stringArray[4] = getName(results.getByte(5));
				node.longArray[5] = results.getLong(6) *
				512L;
				node.longArray[6] = results.getLong(7) *
				512L;
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getDevices", e);
			}
			Object[] oArray = new Object[] {
				"t_res_physical_volume, " + "t_res_rdbms",
				"GuiSelectionHndlr.getDevices"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getDevices",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of DBMS types.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getDbmsTypes(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getDbmsTypes",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 2;
		gsr.nameArray = RespSelectionObject.DB_DBMSTYPE_NAMES;
		gsr.typeArray = RespSelectionObject.DB_DBMSTYPE_TYPES;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(dbmsTypeSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.longArray = new long[gsr.numberColumns];
				// The type is read as a byte and widened into ID. DbUtil.getDbmsType receives it
				// cast back to a byte to build the label.
				node.ID = results.getByte(1);
				node.CID = node.ID;
				node.stringArray[1] =
				DbUtil.getDbmsType((byte)node.ID);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getDbmsTypes", e);
			}
			Object[] oArray = new Object[] {
				"t_res_rdbms",
				"GuiSelectionHndlr.getDevices"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getDbmsTypes",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Gets a list of database users.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getDbUsers(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getDbUsers",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 2;
		gsr.nameArray = RespSelectionObject.DB_USER_NAMES;
		gsr.typeArray = RespSelectionObject.DB_USER_TYPES;
		gsr.sortColumns = 1;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(dbUserSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.stringArray[1] = results.getString(2);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getDbUsers", e);
			}
			Object[] oArray = new Object[] {
				"t_res_comp_user",
				"GuiSelectionHndlr.getDbUsers"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getDbUsers",
			traceResult);
		}
		return traceResult;
	}
	/**
	 * Appends the DBMS type to the where clause.
	 *
	 * @param	select	The current select SQL.
	 * @param	gsr	The request object.
	 *
	 * @return	A select with the DBMS where clause added.
	 */
	private String addDbmsWhere (String select,
	GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"addDbmsWhere",
			new String[] {
				"select", "gsr"},
			new Object[] {
				select, gsr});
		}
		// Appends to a select that already has a where clause, so dbmsType 1 gives "... and
		// r.rdbms_type = '1'". The callers use it only when dbmsType is not 9.
		StringBuffer buffer = new StringBuffer(500);
		buffer.append(select);
		buffer.append(" and r.rdbms_type = '");
		buffer.append(gsr.dbmsType);
		buffer.append("'");
		String traceResult = buffer.toString();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"addDbmsWhere",
			traceResult);
		}
		return traceResult;
	}
	/**
	 * Gets the database name based on the type.
	 *
	 * @param	type	The type of name to retrieve.
	 *
	 * @return	The name.
	 */
	private String getName (byte type) {
		String name;
		// Types 0 to 3 map to the four localized DBMS labels loaded at class initialization.
		if (type == 0) {
			name = ORACLE;
		}
		else if (type == 1) {
			name = SQL_SERVER;
		}
		else if (type == 2) {
			name = SYBASE;
		}
		else if (type == 3) {
			name = UDB;
		}
		else {
			// Any other type returns the literal text UNKNOWN, not the localized UNKNOWN field.
			name = "UNKNOWN";
		}
		return name;
	}
	/**
	 * Gets a list of file type extensions.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getFileTypes(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getFileTypes",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		String newSelect = fileTypeSelect;
		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.FILE_TYPE_NAMES;
		gsr.typeArray = RespSelectionObject.FILE_TYPE_TYPES;
		gsr.sortColumns = 1;

		try {
			statement = connection.createStatement();
			results = statement.executeQuery(newSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.stringArray[1] = results.getString(2);
				node.stringArray[2] = results.getString(3);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getFileTypes",
				e);
			}
			Object[] oArray = new Object[] {
				"t_file_type",
				"GuiSelectionHndlr.getFileTypes"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getFileTypes",
			traceResult);
		}
		return traceResult;
	}


	/**
	 * Gets a list of virtual volumes.
	 *
	 * @param   gsr	The request object.
	 *
	 * @return  A runtime message or null.
	 */
	private String getVirtualVolumes(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getVirtualVolumes",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		gsr.numberColumns = 3;
		gsr.nameArray =
		RespSelectionObject.VOLUME_TO_BACKEND_VOLUMES_NAMES;
		gsr.typeArray =
		RespSelectionObject.VOLUME_TO_BACKEND_VOLUMES_TYPES;
		gsr.sortColumns = 2;
		try {
			statement = connection.createStatement();
			results = statement.executeQuery(virtualVolumeSelect);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt(1);
				node.stringArray[1] = results.getString(2);
				node.stringArray[2] = results.getString(3);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getVirtualVolumes", e);
			}
			Object[] oArray = new Object[] {
				"t_res_storage_subsystem, " +
				"t_res_storage_volume",
				"GuiSelectionHndlr.getVirtualVolumes"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getVirtualVolumes",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Lists volume groups with their host's name and OS. It serves objectType 72 and 77, and only
	 * 77 is subject to the OS filter.
	 */
	private String getDiskVolGroups(GuiSelectionReq gsr) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			"getDiskVolGroups",
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject node;
		String newSelect = diskvolgrpSelect;
		gsr.numberColumns = 5;
		gsr.nameArray =
		RespSelectionObject.DISK_VOL_GROUP_NAMES;
		gsr.typeArray =
		RespSelectionObject.DISK_VOL_GROUP_TYPES;
		gsr.sortColumns = 2;
		try {

			// For report types 119 and 126 to 129, and only with objectType 77, hosts of os_type
			// 41, 43 and 42 are left out. The filter is added before the order by that is appended
			// next.
			if ( (gsr.reportType == 119 ||
			gsr.reportType == 126 ||
			gsr.reportType == 127 ||
			gsr.reportType == 128 ||
			gsr.reportType == 129) &&
			gsr.objectType == 77
			) {
				newSelect = newSelect +
				" and c.os_type not in (" +
				41 +", "+
				43 +", "+
				42 + ") ";
			}

			statement = connection.createStatement();
			results =
			statement.executeQuery(newSelect +
			diskvolgrpSelectOrderBy);
			em = "SRV0104E";
			while (results.next()) {
				node = new RespSelectionObject();
				node.next = head;
				head = node;
				node.stringArray = new String[gsr.numberColumns];
				node.ID = results.getInt (1);
				node.stringArray[1] =
				results.getString(2);
				short vgType = results.getShort(3);
				// Volume group types 0, 1 and 3 map to three localized labels from the static
				// fields. Any other type gets the UNKNOWN label.
				switch (vgType) {
				case 0:
					node.stringArray[2] =
					VERITAS_TYPE;
					break;
				case 1:
					node.stringArray[2] =
					LVM_TYPE;
					break;
				case 3:
					node.stringArray[2] =
					SPOOL_TYPE;
					break;
				default:
					node.stringArray[2] = UNKNOWN;
					break;
				}
				node.stringArray[3] =
				results.getString(4);
				short osType = results.getShort(5);
				// The host's os_type indexes Constants.OSTYPES for a message ID, the same way
				// getComputers does.
				node.stringArray[4] =
				MessageLog.getMessageNoID(Constants.OSTYPES[osType]);
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				"getDiskVolGroups", e);
			}
			Object[] oArray = new Object[] {
				"t_res_volgroup, " +
				"t_res_host",
				"GuiSelectionHndlr.getDiskVolGroups"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			"getDiskVolGroups",
			traceResult);
		}
		return traceResult;
	}

	/**
	 * Lists registered CIM agents with their id, service URL and display name.
	 */
	private String getCIMOMAgents(GuiSelectionReq gsr) {

		String methodName = "getCIMOMAgents";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
				methodName,
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject respSO;

		gsr.numberColumns = 3;
		gsr.nameArray = RespSelectionObject.CIMOM_AGENT_NAMES;
		gsr.typeArray = RespSelectionObject.CIMOM_AGENT_TYPES;
		gsr.sortColumns = 1;

		try {

			statement = connection.createStatement();
			// Execute the select to retrieve the registered CIMOM agents.
			results = statement.executeQuery(cimomAgentSelect);
			em = "SRV0104E";

			while (results.next()) {

				respSO = new RespSelectionObject();
				respSO.next = head;
				head = respSO;
				respSO.stringArray = new String[gsr.numberColumns];
				// ID is the registered agent id; column 1 holds the service URL and column 2 the
				// display name.
				respSO.ID = results.getInt(1);
				// get the agent service url
				respSO.stringArray[1] = results.getString(2);
				respSO.stringArray[2] = results.getString(3);

				count++;

			}

			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
					methodName, e);
			}
			Object[] oArray = new Object[] {
			"CIMOM agents with managing devices query tables.",
				"GuiSelectionHndlr.getCIMOMAgentsWithManagedDevices"};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			methodName,
			traceResult);
		}
		return traceResult;

	}


	/**
	 * Obtains a list of Managed devices for the managing CIMOM agents.
	 *
	 * @param   gsr GuiSelectionReq object.
	 *
	 * @return Message if errors selecting from the database, null otherwise.
	 */
	private String getCIMOMManagedDevices(GuiSelectionReq gsr) {
		String methodName = "getCIMOMManagedDevices";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GuiSelectionHndlr.class.getName(),
			methodName,
			new String[] {
				"gsr"},
			new Object[] {
				gsr});
		}
		String em = "SRV0103E";
		RespSelectionObject respSO;
		gsr.numberColumns = 2;
		gsr.nameArray = RespSelectionObject.CIMOM_MANAGED_DEVICES_NAMES;
		gsr.typeArray = RespSelectionObject.CIMOM_MANAGED_DEVICES_TYPES;
		gsr.sortColumns = 1;
		try {
			statement = connection.createStatement();
			// Execute the select to retrieve the agents managed devices details.
			results = statement.executeQuery(cimomAgentsManagedDevicesSelect);
			em = "SRV0104E";
			// The category column, the literal 1, 2 or 3 from the select, is kept as text in
			// stringIDArray[0] next to the device id in intIDArray[0], so each node carries both.
			// The select orders by category and then name, but pushing each node onto head
			// reverses that order in the final array.
			int deviceID = 0;
			String deviceName = null;
			String devType = null;
			while (results.next()) {
				respSO = new RespSelectionObject();
				respSO.next = head;
				head = respSO;
				// get the device_id
				deviceID = results.getInt(1);
				// get the device name
				deviceName = results.getString(2);
				// get the device category (subsystem|switch|tapelibrary)
				devType = results.getString(3);
				respSO.stringArray = new String[gsr.numberColumns];
				respSO.stringArray[1] = deviceName;
				respSO.intIDArray = new int[1];
				respSO.stringIDArray = new String[1];
				respSO.intIDArray[0] = deviceID;
				respSO.stringIDArray[0] = devType;
				count++;
			}
			em = null;
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
				GuiSelectionHndlr.class.getName(),
				methodName, e);
			}
			Object[] oArray = new Object[] {
			"Managed Devices query tables", "GuiSelectionHndlr." + methodName};
			em = SQLUtil.getSQLExceptionMsg(em, e, oArray);
		}

		String traceResult = em;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(GuiSelectionHndlr.class.getName(),
			methodName,
			traceResult);
		}
		return traceResult;
	}

}
