/*
 * Builds the SQL text and row filters used to report on a clustered file-storage inventory:
 * clusters, nodes, disks, pools, file systems, filesets, quotas, exports, caches and cache
 * sources. The templates are fixed strings assembled once from table names and aliases, and
 * callers bind their ? placeholders in the order each template lists them. buildQueryStatement and
 * query append and bind extra column conditions, and both walk the condition keys in the same
 * sorted order. The check*Condition methods screen rows against user condition maps, whose keys
 * checkConditionAttributes can validate against CONDITION_ATTR, and getProtocolOptions renders
 * stored export options as NFS or CIFS text.
 */
package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.tables.TQuotaDefinitionTable;
import com.ibm.tpc.infrastructure.database.tables.TResAttributeTable;
import com.ibm.tpc.infrastructure.database.tables.TResDevicePersonalityTable;
import com.ibm.tpc.infrastructure.database.tables.TResExportProtocolTable;
import com.ibm.tpc.infrastructure.database.tables.TResExportTable;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetTable;
import com.ibm.tpc.infrastructure.database.tables.TResProtocolOptionsTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResSonasNsdTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolgroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResWcacheClientTable;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class NASReportingOperationsHelper
{
	/**
	 * Separator for composite keys read by splitKey. StringTokenizer treats it as a delimiter
	 * character and merges runs of it, so "a++b" gives the two tokens a and b and never an empty
	 * field.
	 */
	public static final String DELIMITER = "+";

	/**
	 * Public value 512. checkQuotaCondition scales inode limits by the same number, but writes it
	 * there as a literal rather than using this constant.
	 */
	public static final int BLOCK_SIZE = 512;
	// Cluster type
	public static final short TYPE_INTERFACE = 1;
	/**
	 * Request-side cluster types. checkClusterCondition turns 1, 2 and 3 into 41, 42 and 43 before
	 * comparing them with the type passed in from the row, so a TYPE condition is never compared
	 * with these raw values.
	 */
	public static final short TYPE_STORAGE = 2;
	public static final short TYPE_MIXED = 3;
	// ClusterNode role - combination of configNodes, interfaceNodes and stg
	// nodes
	private static final short ROLE_INTERFACE = 1;
	/**
	 * Role values add up as flags: interface counts 1, storage 2 and management 4. getNodeRole
	 * therefore returns 3 for an interface-plus-storage node and 7 for a node that holds all three
	 * roles.
	 */
	private static final short ROLE_STORAGE = 2;
	private static final short ROLE_INTERFACE_STORAGE = 3;
	private static final short ROLE_MANAGEMENT = 4;
	private static final short ROLE_INTERFACE_MANAGEMENT = 5;
	private static final short ROLE_STORAGE_MANAGEMENT = 6;
	private static final short ROLE_INTERFACE_STORAGE_MANAGEMENT = 7;

	// Filesystem - internal file system protocol type
	public static final short PROTOCOL_NFS = 0;
	/**
	 * getProtocolOptions renders options only for NFS (0) and CIFS (1). Rows of any other export
	 * protocol type get no option text.
	 */
	public static final short PROTOCOL_CIFS = 1;
	/**
	 * The API value 2 for SCP is stored as 5 in the database. convertExportProtocolFromDB and
	 * convertExportProtocolToDB translate between the two and leave every other value unchanged.
	 */
	public static final short PROTOCOL_SCP = 2;
	public static final short PROTOCOL_HTTP = 3;
	public static final short PROTOCOL_FTP = 4;
	public static final short PROTOCOL_WSS = 7;

	// Export - external file system protocol type
	public static final String PROTOCOL_HTTP_STR = "http";
	public static final String PROTOCOL_FTP_STR = "ftp";
	public static final String PROTOCOL_SCP_STR = "scp";
	public static final String PROTOCOL_NFS_STR = "nfs";
	public static final String PROTOCOL_CIFS_STR = "cifs";
	public static final String PROTOCOL_WSS_STR = "wss";
	// 0: access Allowed; 1 access denied; X=0:Full, X=1:Read,X=2:Change
	private static final String AC_ALLOWED_DB = "0";
	/**
	 * These codes form the ":allowDeny:permission" keys of ACL_PERM_MODE. The allowed flag and the
	 * full permission share the code "0", so ":0:0" reads as allowed full access and ":1:2" as
	 * denied change access.
	 */
	private static final String AC_DENIED_DB = "1";
	private static final String AC_FULL_DB = "0";
	private static final String AC_READ_DB = "1";
	private static final String AC_WRITE_DB = "2";

	// Fileset types
	public static final short FS_FILESET = 0;
	/**
	 * CACHESOURCE_FROM_SQL_TEMPLATE writes FS_CACHESOURCE into its text as the literal 1.
	 * CACHE_FROM_SQL_TEMPLATE instead takes the fileset type as a bound parameter, and
	 * FILESET_TYPE conditions compare against these values.
	 */
	public static final short FS_CACHESOURCE = 1;
	public static final short FS_CACHE = 2;
	
	// Table aliases

	private static final String ATTRIBUTE = "ATTRIBUTE";

	/**
	 * Aliases name each table in the FROM lists and prefix every column reference. The SELECT
	 * lists and several condition fragments spell the same prefixes literally, such as
	 * CLUSTER.HOST_NAME and FILESET.NAME. Changing an alias value without editing those strings
	 * therefore yields SQL that refers to an unknown alias.
	 */
	public static final String CLUSTER = "CLUSTER";
	private static final String DEVICE_PERSONALITY = "DEVICE_PERSONALITY";

	public static final String EXPORT = "EXPORT";
	public static final String FILESYSTEM = "FILESYSTEM";
	public static final String FILESET = "FILESET";
	public static final String LD = "LD";
	public static final String NODE = "NODE";
	public static final String NSD = "NSD";
	public static final String POOL = "POOL";
	private static final String PROTOCOL = "PROTOCOL";
	private static final String OPTIONS = "OPTIONS";
	public static final String CACHE = "CACHE";
	public static final String SHARE = "SHARE";
	public static final String QUOTA = "QUOTA";
	private static final String SUBSYSTEM = "SUBSYSTEM";
	public static final String CACHESOURCE = "CACHESOURCE";
	public static final String CACHE_CLIENT = "CACHE_CLIENT";
	
	/**
	 * Condition names as callers pass them. checkConditionAttributes validates a key by
	 * uppercasing it and prefixing the entity name, so "name" for entity "cluster" must appear in
	 * CONDITION_ATTR as "CLUSTERNAME". The check*Condition methods match keys against these values
	 * case-insensitively.
	 */
	public static final String CLUSTER_NAME_CONDITION = "NAME";
	public static final String CLUSTER_CLUSTERID_CONDITION = "CLUSTERID";
	public static final String CLUSTER_TYPE_CONDITION = "TYPE";
	public static final String CLUSTER_DETECTABLE_CONDITION = "DETECTABLE";

	public static final String NODE_HOSTNAME_CONDITION = "HOSTNAME";
	public static final String NODE_DESCRIPTION_CONDITION = "DESCRIPTION";
	public static final String NODE_IPADDRESS_CONDITION = "IPADDRESS";
	public static final String NODE_ROLE_CONDITION = "ROLE";
	public static final String NODE_STATUS_CONDITION = "STATUS";
	public static final String NODE_DETECTABLE_CONDITION = "DETECTABLE";
	/**
	 * ISCACHE is not registered in CONDITION_ATTR, so checkConditionAttributes rejects it as a
	 * node condition. checkNodeCondition has no branch for it either.
	 */
	public final static String NODE_ISCACHE = "ISCACHE";
	
	public static final String NSD_NAME_CONDITION = "NAME";
	public static final String NSD_CLUSTERID_CONDITION = "CLUSTERID";
	public static final String NSD_FAILOVERGROUP_CONDITION = "FAILOVERGROUP";
	public static final String NSD_TYPE_CONDITION = "TYPE";
	public static final String NSD_POOL_CONDITION = "POOL";
	public static final String NSD_STATUS_CONDITION = "STATUS";
	public static final String NSD_FILESYSTEM_CONDITION = "FILESYSTEM";
	public static final String NSD_DETECTABLE_CONDITION = "DETECTABLE";
	/**
	 * DISKSPACE and AVAILABLESPACE are not registered in CONDITION_ATTR, so
	 * checkConditionAttributes rejects them as NSD conditions. The same holds for the pool
	 * capacity and free space names, the file system capacity, space and name entries, and the
	 * fileset used space name.
	 */
	public static final String NSD_DISKSPACE = "DISKSPACE";
	public static final String NSD_AVAILABLESPACE = "AVAILABLESPACE";

	public static final String POOL_NAME_CONDITION = "NAME";
	public static final String POOL_DETECTABLE_CONDITION = "DETECTABLE";
	public static final String POOL_CAPACITY = "CAPACITY";
	public static final String POOL_FREESPACE = "FREESPACE";
	

	public static final String FILESYSTEM_CLUSTERNAME_CONDITION = "CLUSTERNAME";
	public static final String FILESYSTEM_MOUNTPOINT_CONDITION = "MOUNTPOINT";
	public static final String FILESYSTEM_MAXINODES_CONDITION = "MAXINODES";
	public static final String FILESYSTEM_USEDINODES_CONDITION = "USEDINODES";
	public static final String FILESYSTEM_FREEINODES_CONDITION = "FREEINODES";
	public static final String FILESYSTEM_DETECTABLE_CONDITION = "DETECTABLE";
	public static final String FILESYSTEM_CAPACITY = "CAPACITY";
	public static final String FILESYSTEM_USEDSPACE = "USEDSPACE";
	public static final String FILESYSTEM_AVAILABLESPACE = "AVAILABLESPACE";
	public static final String FILESYSTEM_NAME = "NAME";
	public final static String FILESYSTEM_ID = "FILESYSTEM_ID";
	/**
	 * FILESYSTEM_ID and the three user attribute names are also absent from CONDITION_ATTR, and
	 * checkFilesystemCondition has no branch for any of them.
	 */
	public final static String FILESYSTEM_USER_ATTRIB1_CONDITION = "UDP1";
	public final static String FILESYSTEM_USER_ATTRIB2_CONDITION = "UDP2";
	public final static String FILESYSTEM_USER_ATTRIB3_CONDITION = "UDP3";

	public static final String FILESET_NAME_CONDITION = "NAME";
	public static final String FILESET_PATH_CONDITION = "PATH";
	public static final String FILESET_STATUS_CONDITION = "STATUS";
	public static final String FILESET_USEDINODES_CONDITION = "USEDINODES";
	public static final String FILESET_DETECTABLE_CONDITION = "DETECTABLE";
	public static final String FILESET_USEDSPACE = "USEDSPACE";
	public static final String FILESET_TYPE_CONDITION = "TYPE";

	public static final String QUOTA_NAME_CONDITION = "NAME";
	public static final String QUOTA_FILESYSTEM_CONDITION = "FILESYSTEM";
	public static final String QUOTA_TYPE_CONDITION = "TYPE";
	/**
	 * checkQuotaCondition multiplies the row's soft and hard inode limits by 512 before comparing
	 * them. The other numeric quota conditions, USEDINODE included, are compared with a factor of
	 * 1.
	 */
	public static final String QUOTA_SOFTLIMITUSAGE_CONDITION = "SOFTLIMITUSAGE";
	public static final String QUOTA_HARDLIMITUSAGE_CONDITION = "HARDLIMITUSAGE";
	public static final String QUOTA_USEDUSAGE_CONDITION = "USEDUSAGE";
	public static final String QUOTA_SOFTLIMITINODE_CONDITION = "SOFTLIMITINODE";
	public static final String QUOTA_HARDLIMITINODE_CONDITION = "HARDLIMITINODE";
	public static final String QUOTA_USEDINODE_CONDITION = "USEDINODE";
	public static final String QUOTA_GRACETIMEUSAGE_CONDITION = "GRACETIMEUSAGE";
	public static final String QUOTA_GRACETIMEINODE_CONDITION = "GRACETIMEINODE";
	public static final String QUOTA_INDOUBT_CONDITION = "INDOUBT";
	public static final String QUOTA_DETECTABLE_CONDITION = "DETECTABLE";

	public static final String EXPORT_NAME_CONDITION = "NAME";
	public static final String EXPORT_PATH_CONDITION = "PATH";
	public static final String EXPORT_ACTIVE_CONDITION = "ACTIVE";
	public static final String EXPORT_PROTOCOL_CONDITION = "PROTOCOL";
	public static final String EXPORT_DETECTABLE_CONDITION = "DETECTABLE";
	public static final String EXPORT_CLUSTERNAME = "CLUSTERNAME";
	public static final String EXPORT_PROTOCOL_OPTIONS = "OPTIONS";
	public final static String EXPORT_ID = "EXPORT_ID";
	
	public static final String CACHE_NAME_CONDITION = "NAME";
	public static final String CACHE_PATH_CONDITION = "PATH";
	public static final String CACHE_MODE_CONDITION = "MODE";
	public static final String CACHE_DETECTABLE_CONDITION = "DETECTABLE";
	public static final String CACHE_STATUS = "STATUS";
	public static final String CACHE_CREATIONTIME = "CREATIONTIME";
	public static final String CACHE_COMMENT = "COMMENT";
	public static final String CACHE_REMOTEPATH = "REMOTEPATH";
	public static final String CACHE_ASYNCDELAY = "ASYNCDELAY";
	public static final String CACHE_FILEOPENREFRESH = "FILEOPENREFRESH";
	public static final String CACHE_FILELOOKUPREFRESH = "FILELOOKUPREFRESH";
	public static final String CACHE_DIROPENREFRESH = "DIROPENREFRESH";
	public static final String CACHE_DIRLOOKUPREFRESH = "DIRLOOKUPREFRESH";
	public static final String CACHE_EXPIRATION = "EXPIRATION";
	public static final String CACHE_MAXINODES="MAXINODES";
	public static final String CACHE_USEDINODES="USEDINODES";
	
	public static final String CACHESOURCE_NAME_CONDITION = "NAME";
	public static final String CACHESOURCE_PATH_CONDITION = "PATH";
	/**
	 * Of the cache source names, only NAME, PATH, CLIENT_CLUSTERNAME and DETECTABLE are registered
	 * in CONDITION_ATTR. checkConditionAttributes rejects MODE, ISCACHED, CLUSTERNAME and
	 * CLIENT_CLUSTERGUID.
	 */
	public static final String CACHESOURCE_ACCESSMODE_CONDITION = "MODE";
	public static final String CACHESOURCE_ISCACHED_CONDITION = "ISCACHED";
	public static final String CACHESOURCE_CLUSTERNAME_CONDITION = "CLUSTERNAME";
	public static final String CACHESOURCE_CLIENT_CLUSTERNAME_CONDITION = "CLIENT_CLUSTERNAME";
	public static final String CACHESOURCE_CLIENT_CLUSTERGUID_CONDITION = "CLIENT_CLUSTERGUID";
	public static final String CACHESOURCE_DETECTABLE_CONDITION = "DETECTABLE";
	
	

	/**
	 * Holds every accepted entity-plus-condition string, such as "NSDPOOL", 58 entries in all.
	 * contains() scans the list linearly.
	 */
	private static final ArrayList<String> CONDITION_ATTR = new ArrayList<String>();
	/**
	 * Maps the ":allowDeny:permission" codes stored for CIFS access control to readable text, for
	 * example ":0:1" to ":ALLOWED:READ". getCIFSOptions iterates it twice, once to detect the
	 * entry separator and once to replace codes. Because it is a HashMap, its unspecified order
	 * decides which matching code is used for that detection.
	 */
	private static final HashMap<String, String> ACL_PERM_MODE = new HashMap<String, String>();

	/**
	 * Maps a table name to the alias that buildWhereClause puts before column names; only the host
	 * table is registered, as CLUSTER. The lookup uppercases the caller's name, but the key is
	 * stored as getTablename() returns it. An unmatched name leaves the alias null, and the clause
	 * text then starts with "null.".
	 */
	private static final Hashtable<String, String> TAB2TABALIAS_MAP = new Hashtable<String, String>();

	/**
	 * Runs once when the class is loaded, so all three collections are filled before any static
	 * method reads them.
	 */
	static
	{
		// Each literal prefix must equal the uppercased entity name that callers pass to
		// checkConditionAttributes. That method builds entityFlag.toUpperCase() plus the condition
		// name and looks the result up in this list.
		CONDITION_ATTR.add("CLUSTER" + CLUSTER_NAME_CONDITION);
		CONDITION_ATTR.add("CLUSTER" + CLUSTER_CLUSTERID_CONDITION);
		CONDITION_ATTR.add("CLUSTER" + CLUSTER_TYPE_CONDITION);
		CONDITION_ATTR.add("CLUSTER" + CLUSTER_DETECTABLE_CONDITION);

		CONDITION_ATTR.add("NODE" + NODE_HOSTNAME_CONDITION);
		CONDITION_ATTR.add("NODE" + NODE_DESCRIPTION_CONDITION);
		CONDITION_ATTR.add("NODE" + NODE_IPADDRESS_CONDITION);
		CONDITION_ATTR.add("NODE" + NODE_ROLE_CONDITION);
		CONDITION_ATTR.add("NODE" + NODE_STATUS_CONDITION);
		CONDITION_ATTR.add("NODE" + NODE_DETECTABLE_CONDITION);

		CONDITION_ATTR.add("NSD" + NSD_NAME_CONDITION);
		CONDITION_ATTR.add("NSD" + NSD_CLUSTERID_CONDITION);
		CONDITION_ATTR.add("NSD" + NSD_FAILOVERGROUP_CONDITION);
		CONDITION_ATTR.add("NSD" + NSD_TYPE_CONDITION);
		CONDITION_ATTR.add("NSD" + NSD_POOL_CONDITION);
		CONDITION_ATTR.add("NSD" + NSD_STATUS_CONDITION);
		CONDITION_ATTR.add("NSD" + NSD_FILESYSTEM_CONDITION);
		CONDITION_ATTR.add("NSD" + NSD_DETECTABLE_CONDITION);

		CONDITION_ATTR.add("POOL" + POOL_NAME_CONDITION);
		CONDITION_ATTR.add("POOL" + POOL_DETECTABLE_CONDITION);

		CONDITION_ATTR.add("FILESYSTEM" + FILESYSTEM_CLUSTERNAME_CONDITION);
		CONDITION_ATTR.add("FILESYSTEM" + FILESYSTEM_MOUNTPOINT_CONDITION);
		CONDITION_ATTR.add("FILESYSTEM" + FILESYSTEM_MAXINODES_CONDITION);
		CONDITION_ATTR.add("FILESYSTEM" + FILESYSTEM_USEDINODES_CONDITION);
		CONDITION_ATTR.add("FILESYSTEM" + FILESYSTEM_FREEINODES_CONDITION);
		CONDITION_ATTR.add("FILESYSTEM" + FILESYSTEM_DETECTABLE_CONDITION);

		CONDITION_ATTR.add("FILESET" + FILESET_NAME_CONDITION);
		CONDITION_ATTR.add("FILESET" + FILESET_PATH_CONDITION);
		CONDITION_ATTR.add("FILESET" + FILESET_STATUS_CONDITION);
		CONDITION_ATTR.add("FILESET" + FILESET_USEDINODES_CONDITION);
		CONDITION_ATTR.add("FILESET" + FILESET_DETECTABLE_CONDITION);
		CONDITION_ATTR.add("FILESET" + FILESET_TYPE_CONDITION);

		CONDITION_ATTR.add("QUOTA" + QUOTA_NAME_CONDITION);
		CONDITION_ATTR.add("QUOTA" + QUOTA_FILESYSTEM_CONDITION);
		CONDITION_ATTR.add("QUOTA" + QUOTA_TYPE_CONDITION);
		CONDITION_ATTR.add("QUOTA" + QUOTA_SOFTLIMITUSAGE_CONDITION);
		CONDITION_ATTR.add("QUOTA" + QUOTA_HARDLIMITUSAGE_CONDITION);
		CONDITION_ATTR.add("QUOTA" + QUOTA_USEDUSAGE_CONDITION);
		CONDITION_ATTR.add("QUOTA" + QUOTA_SOFTLIMITINODE_CONDITION);
		CONDITION_ATTR.add("QUOTA" + QUOTA_HARDLIMITINODE_CONDITION);
		CONDITION_ATTR.add("QUOTA" + QUOTA_USEDINODE_CONDITION);
		CONDITION_ATTR.add("QUOTA" + QUOTA_GRACETIMEUSAGE_CONDITION);
		CONDITION_ATTR.add("QUOTA" + QUOTA_GRACETIMEINODE_CONDITION);
		CONDITION_ATTR.add("QUOTA" + QUOTA_INDOUBT_CONDITION);
		CONDITION_ATTR.add("QUOTA" + QUOTA_DETECTABLE_CONDITION);

		CONDITION_ATTR.add("EXPORT" + EXPORT_NAME_CONDITION);
		CONDITION_ATTR.add("EXPORT" + EXPORT_PATH_CONDITION);
		CONDITION_ATTR.add("EXPORT" + EXPORT_ACTIVE_CONDITION);
		CONDITION_ATTR.add("EXPORT" + EXPORT_PROTOCOL_CONDITION);
		CONDITION_ATTR.add("EXPORT" + EXPORT_DETECTABLE_CONDITION);
		
		CONDITION_ATTR.add("CACHE" + CACHE_NAME_CONDITION);
		CONDITION_ATTR.add("CACHE" + CACHE_PATH_CONDITION);
		CONDITION_ATTR.add("CACHE" + CACHE_MODE_CONDITION);
		CONDITION_ATTR.add("CACHE" + CACHE_DETECTABLE_CONDITION);
		
		CONDITION_ATTR.add("CACHESOURCE" + CACHESOURCE_NAME_CONDITION);
		CONDITION_ATTR.add("CACHESOURCE" + CACHESOURCE_PATH_CONDITION);
		CONDITION_ATTR.add("CACHESOURCE" + CACHESOURCE_CLIENT_CLUSTERNAME_CONDITION);
		CONDITION_ATTR.add("CACHESOURCE" + CACHESOURCE_DETECTABLE_CONDITION);

		// Only the host table gets an alias, so buildQueryStatement can add conditions only on
		// columns of the table aliased CLUSTER.
		TAB2TABALIAS_MAP.put(TResHostTable.getTablename(), "CLUSTER");

		// Six keys result, ":0:0" through ":1:2". No replacement text contains a digit, so
		// translating one code can never produce another key, and the replacement order in
		// getCIFSOptions does not change the result.
		ACL_PERM_MODE.put(":" + AC_ALLOWED_DB + ":" + AC_FULL_DB, ":ALLOWED:FULL");
		ACL_PERM_MODE.put(":" + AC_ALLOWED_DB + ":" + AC_READ_DB, ":ALLOWED:READ");
		ACL_PERM_MODE.put(":" + AC_ALLOWED_DB + ":" + AC_WRITE_DB, ":ALLOWED:CHANGE");

		ACL_PERM_MODE.put(":" + AC_DENIED_DB + ":" + AC_FULL_DB, ":DENIED:FULL");
		ACL_PERM_MODE.put(":" + AC_DENIED_DB + ":" + AC_READ_DB, ":DENIED:READ");
		ACL_PERM_MODE.put(":" + AC_DENIED_DB + ":" + AC_WRITE_DB, ":DENIED:CHANGE");
	}

	/**
	 * Join columns used by the templates. SUBSYSTEM_ID links the subsystem and device personality
	 * tables, and COMPUTER_ID links the host table to device personality and to each child table.
	 */
	private final static String SUBSYSTEM_ID_COL = "SUBSYSTEM_ID";

	private final static String COMPUTER_ID_COL = "COMPUTER_ID";

	/**
	 * Marker placed in both NSD select lists directly before LD.DETECTABLE. It is not valid SQL,
	 * so the text must be replaced before the statement is prepared, and any inserted columns need
	 * a trailing comma. The union templates contain it twice, once per half.
	 */
	public final static String NSD_TOKEN = "<<NSD_TOKEN>>";
	// SQL Tempate Statements

	private static final String CLUSTER_WHERE_SQL_TEMPATE = new StringBuilder().
			append(SUBSYSTEM).append(".").append(SUBSYSTEM_ID_COL).append("=").append(DEVICE_PERSONALITY).append(".").append(SUBSYSTEM_ID_COL).
			append(" AND ").append(CLUSTER).append(".").append(COMPUTER_ID_COL).append("=").append(DEVICE_PERSONALITY).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(SUBSYSTEM).append(".").append(SUBSYSTEM_ID_COL).append(" = ? ").toString();
	
	//Cluster
	public static final String CLUSTER_SQL_TEMPLATE = new StringBuilder()
			.append("SELECT CLUSTER.HOST_NAME AS HOST_NAME, CLUSTER.GUID AS GUID, CLUSTER.OS_TYPE AS OS_TYPE, CLUSTER.DETECTABLE AS DETECTABLE FROM ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResStorageSubsystemTable.getTablename()).append(" ").append(SUBSYSTEM).append(", ").
			append(TResDevicePersonalityTable.getTablename()).append(" ").append(DEVICE_PERSONALITY).append(" ").append("WHERE ").
			append(SUBSYSTEM).append(".").append(SUBSYSTEM_ID_COL).append("=").append(DEVICE_PERSONALITY).append(".").append(SUBSYSTEM_ID_COL).
			append(" AND ").append(CLUSTER).append(".").append(COMPUTER_ID_COL).append("=").append(DEVICE_PERSONALITY).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(SUBSYSTEM).append(".").append(SUBSYSTEM_ID_COL).append("=").toString();

	//Node
	public static final String NODE_SQL_TEMPLATE = new StringBuilder()
			.append("SELECT NODE.COMPONENT_ID AS COMPONENT_ID, NODE.DISPLAY_NAME AS DISPLAY_NAME, NODE.IP_ADDRESS AS IP_ADDRESS, NODE.CONFIG_NODE AS CONFIG_NODE, NODE.INTERFACE_NODE AS INTERFACE_NODE, NODE.STORAGE_NODE AS STORAGE_NODE, NODE.CONSOLIDATED_STATUS AS CONSOLIDATED_STATUS, NODE.DETECTABLE AS DETECTABLE, NODE.IS_CACHE AS IS_CACHE FROM ").
			append(TResRedundancyTable.getTablename()).append(" ").append(NODE).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResStorageSubsystemTable.getTablename()).append(" ").append(SUBSYSTEM).append(", ").
			append(TResDevicePersonalityTable.getTablename()).append(" ").append(DEVICE_PERSONALITY).
			append(" WHERE ").append(CLUSTER).append(".").append(COMPUTER_ID_COL).append("=").append(NODE).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(CLUSTER_WHERE_SQL_TEMPATE).
			append(" AND ").append(CLUSTER).append(".HOST_NAME").append(" = ? ").toString();

	/**
	 * Adds the node id to the node query. The three placeholders are bound in this order:
	 * subsystem id, cluster host name, node component id.
	 */
	public static final String NODE_ATTR_SQL_TEMPLATE = new StringBuilder()
			.append(NODE_SQL_TEMPLATE)
			.append(" AND ").append(NODE).append(".COMPONENT_ID").append(" = ? ").toString();

	//NSD

	private final static String NSD_WITH_FILESYSTEM_SQL_TEMPLATE = new StringBuilder()
			.append("SELECT LD.NAME AS NAME, LD.CONSOLIDATED_STATUS AS CONSOLIDATED_STATUS, NSD.FAILURE_GROUP AS FAILURE_GROUP, NSD.TYPE AS TYPE, CLUSTER.GUID AS GUID, POOL.NAME AS POOL_NAME, FILESYSTEM.NAME AS FILESYSTEM_NAME, ").
			append(NSD_TOKEN).append("LD.DETECTABLE AS DETECTABLE FROM ").
			append(TResLogicalDiskTable.getTablename()).append(" ").append(LD).append(", ").
			append(TResSonasNsdTable.getTablename()).append(" ").append(NSD).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResVolgroupTable.getTablename()).append(" ").append(POOL).append(", ").
			append(TResFilesystemTable.getTablename()).append(" ").append(FILESYSTEM).append(", ").
			append(TResStorageSubsystemTable.getTablename()).append(" ").append(SUBSYSTEM).append(", ").
			append(TResDevicePersonalityTable.getTablename()).append(" ").append(DEVICE_PERSONALITY).
			append(" WHERE ").append(POOL).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(LD).append(".VOLGROUP_ID").append("=").append(POOL).append(".VOLGROUP_ID").
			append(" AND ").append(LD).append(".LOGICAL_DISK_ID").append("=").append(NSD).append(".LOGICAL_DISK_ID").
			append(" AND ").append(FILESYSTEM).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(FILESYSTEM).append(".LOGICAL_DISK_ID").append("=").append(LD).append(".PARENT_LOGDISK_ID").
			append(" AND ").append(CLUSTER_WHERE_SQL_TEMPATE).toString();

	/**
	 * Selects disks that have no parent logical disk (PARENT_LOGDISK_ID = -1) and reports the
	 * string 'NULL' as their file system name, because there is no file system row to join. The
	 * variant above covers disks whose parent is a file system.
	 */
	private final static String NSD_WITHOU_FILESYSTEM_SQL_TEMPLATE = new StringBuilder()
			.append("SELECT LD.NAME AS NAME, LD.CONSOLIDATED_STATUS AS CONSOLIDATED_STATUS, NSD.FAILURE_GROUP AS FAILURE_GROUP, NSD.TYPE AS TYPE, CLUSTER.GUID AS GUID, POOL.NAME AS POOL_NAME, 'NULL' AS FILESYSTEM_NAME, ").
			append(NSD_TOKEN).append("LD.DETECTABLE AS DETECTABLE FROM ").
			append(TResLogicalDiskTable.getTablename()).append(" ").append(LD).append(", ").
			append(TResSonasNsdTable.getTablename()).append(" ").append(NSD).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResVolgroupTable.getTablename()).append(" ").append(POOL).append(", ").
			append(TResStorageSubsystemTable.getTablename()).append(" ").append(SUBSYSTEM).append(", ").
			append(TResDevicePersonalityTable.getTablename()).append(" ").append(DEVICE_PERSONALITY).
			append(" WHERE ").append(POOL).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(LD).append(".VOLGROUP_ID").append("=").append(POOL).append(".VOLGROUP_ID").
			append(" AND ").append(LD).append(".LOGICAL_DISK_ID").append("=").append(NSD).append(".LOGICAL_DISK_ID").
			append(" AND ").append(LD).append(".PARENT_LOGDISK_ID").append(" = -1 AND ").
			append(CLUSTER_WHERE_SQL_TEMPATE).toString();

	/**
	 * Joins both halves with UNION, which also removes duplicate rows. The first half ends in " =
	 * ? ", so the keyword attaches cleanly. The subsystem id must be bound once per half, at
	 * positions 1 and 2.
	 */
	public static final String NSD_SUBSYSTEM_SQL_TEMPLATE = NSD_WITH_FILESYSTEM_SQL_TEMPLATE + "UNION " +NSD_WITHOU_FILESYSTEM_SQL_TEMPLATE;

	/**
	 * Four placeholders, bound as subsystem id, pool name, subsystem id, pool name, because each
	 * union half carries its own subsystem filter and pool filter.
	 */
	public static final String NSD_POOL_SQL_TEMPLATE = new StringBuilder()
			.append(NSD_WITH_FILESYSTEM_SQL_TEMPLATE)
			.append(" AND ").append(POOL).append(".NAME").append(" = ").append("? ").
			append("UNION ").
			append(NSD_WITHOU_FILESYSTEM_SQL_TEMPLATE)
			.append(" AND ").append(POOL).append(".NAME").append(" = ").append("?").toString();
	
	/**
	 * Uses only the with-file-system half, because disks without a file system can never match a
	 * file system name. Parameters: subsystem id, cluster host name, file system name.
	 */
	public final static String NSD_FILESYSTEM_SQL_TEMPLATE = new StringBuilder()
			.append(NSD_WITH_FILESYSTEM_SQL_TEMPLATE)
			.append(" AND ").append(CLUSTER).append(".HOST_NAME").append(" = ").append("? ").
			append(" AND ").append(FILESYSTEM).append(".NAME").append(" = ").append("? ").toString();

	/**
	 * Works like the pool variant but is keyed by disk name. Parameters: subsystem id, disk name,
	 * subsystem id, disk name.
	 */
	public static final String NSD_ATTR_SQL_TEMPLATE = new StringBuilder()
			.append(NSD_WITH_FILESYSTEM_SQL_TEMPLATE)
			.append(" AND ").append(LD).append(".NAME").append(" = ").append("? ").
			append("UNION ").
			append(NSD_WITHOU_FILESYSTEM_SQL_TEMPLATE)
			.append(" AND ").append(LD).append(".NAME").append(" = ").append("?").toString();

	//Pool
	public static final String POOL_SUBSYSTEM_SQL_TEMPLATE = new StringBuilder()
			.append("SELECT POOL.NAME AS NAME, POOL.DETECTABLE AS DETECTABLE FROM ").
			append(TResVolgroupTable.getTablename()).append(" ").append(POOL).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResStorageSubsystemTable.getTablename()).append(" ").append(SUBSYSTEM).append(", ").
			append(TResDevicePersonalityTable.getTablename()).append(" ").append(DEVICE_PERSONALITY).
			append(" WHERE ").append(POOL).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(CLUSTER_WHERE_SQL_TEMPATE).toString();

	/**
	 * Reaches pools through the disks whose parent is the file system, so each pool appears once
	 * per disk. GROUP BY on name and detectable collapses those rows to one per pool. Parameters:
	 * subsystem id, file system name, cluster host name.
	 */
	public static final String POOL_FILESYSTEM_SQL_TEMPLATE = new StringBuilder()
			.append("SELECT POOL.NAME AS NAME, POOL.DETECTABLE AS DETECTABLE FROM ").
			append(TResVolgroupTable.getTablename()).append(" ").append(POOL).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResStorageSubsystemTable.getTablename()).append(" ").append(SUBSYSTEM).append(", ").
			append(TResDevicePersonalityTable.getTablename()).append(" ").append(DEVICE_PERSONALITY).append(", ").
			append(TResLogicalDiskTable.getTablename()).append(" ").append(LD).append(", ").
			append(TResFilesystemTable.getTablename()).append(" ").append(FILESYSTEM).
			append(" WHERE ").append(FILESYSTEM).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(FILESYSTEM).append(".LOGICAL_DISK_ID").append("=").append(LD).append(".PARENT_LOGDISK_ID").
			append(" AND ").append(LD).append(".VOLGROUP_ID").append("=").append(POOL).append(".VOLGROUP_ID").
			append(" AND ").append(CLUSTER_WHERE_SQL_TEMPATE).
			append(" AND ").append(FILESYSTEM).append(".NAME").append(" = ? AND ").append(CLUSTER).append(".HOST_NAME").append(" = ? ").
			append("GROUP BY ").append(POOL).append(".NAME").append(", ").append(POOL).append(".DETECTABLE").toString();

	/**
	 * Parameters: subsystem id, pool name. Capacity and free space are returned as stored.
	 */
	public static final String POOL_ATTR_SQL_TEMPLATE = new StringBuilder()
			.append("SELECT POOL.NAME AS NAME, POOL.CAPACITY AS CAPACITY, POOL.FREESPACE AS FREESPACE FROM ").
			append(TResVolgroupTable.getTablename()).append(" ").append(POOL).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResStorageSubsystemTable.getTablename()).append(" ").append(SUBSYSTEM).append(", ").
			append(TResDevicePersonalityTable.getTablename()).append(" ").append(DEVICE_PERSONALITY).
			append(" WHERE ").append(POOL).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(CLUSTER_WHERE_SQL_TEMPATE).
			append(" AND ").append(POOL).append(".NAME").append(" = ? ").toString();

	//FileSystem
	public static final String FILESYSTEM_CLUSTER_SQL_TEMPLATE = new StringBuilder()
			.append("SELECT FILESYSTEM.NAME AS NAME, FILESYSTEM.MOUNT_POINT AS MOUNT_POINT, FILESYSTEM.MAXFILES AS MAXFILES, FILESYSTEM.USED_INODES AS USED_INODES, FILESYSTEM.FREE_INODES AS FREE_INODES, FILESYSTEM.DETECTABLE AS DETECTABLE, FILESYSTEM.USER_ATTRIB1 AS USER_ATTRIB1, FILESYSTEM.USER_ATTRIB2 AS USER_ATTRIB2, FILESYSTEM.USER_ATTRIB3 AS USER_ATTRIB3 FROM ").
			append(TResFilesystemTable.getTablename()).append(" ").append(FILESYSTEM).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResStorageSubsystemTable.getTablename()).append(" ").append(SUBSYSTEM).append(", ").
			append(TResDevicePersonalityTable.getTablename()).append(" ").append(DEVICE_PERSONALITY).
			append(" WHERE ").append(FILESYSTEM).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(CLUSTER_WHERE_SQL_TEMPATE).
			append(" AND ").append(CLUSTER).append(".HOST_NAME").append(" = ? ").toString();
	
	/**
	 * A file system spread over several disks of the pool would appear once per disk, and the
	 * GROUP BY over every selected column removes those repeats. Parameters: subsystem id, pool
	 * name.
	 */
	public static final String FILESYSTEM_POOL_SQL_TEMPLATE = new StringBuilder()
			.append("SELECT CLUSTER.HOST_NAME AS HOST_NAME, FILESYSTEM.NAME AS NAME, FILESYSTEM.MOUNT_POINT AS MOUNT_POINT, FILESYSTEM.MAXFILES AS MAXFILES, FILESYSTEM.USED_INODES AS USED_INODES, FILESYSTEM.FREE_INODES AS FREE_INODES, FILESYSTEM.DETECTABLE AS DETECTABLE, FILESYSTEM.USER_ATTRIB1 AS USER_ATTRIB1, FILESYSTEM.USER_ATTRIB2 AS USER_ATTRIB2, FILESYSTEM.USER_ATTRIB3 AS USER_ATTRIB3 FROM ").
			append(TResVolgroupTable.getTablename()).append(" ").append(POOL).append(", ").
			append(TResLogicalDiskTable.getTablename()).append(" ").append(LD).append(", ").
			append(TResFilesystemTable.getTablename()).append(" ").append(FILESYSTEM).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResStorageSubsystemTable.getTablename()).append(" ").append(SUBSYSTEM).append(", ").
			append(TResDevicePersonalityTable.getTablename()).append(" ").append(DEVICE_PERSONALITY).
			append(" WHERE ").append(POOL).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(LD).append(".VOLGROUP_ID").append("=").append(POOL).append(".VOLGROUP_ID").
			append(" AND ").append(FILESYSTEM).append(".LOGICAL_DISK_ID").append("=").append(LD).append(".PARENT_LOGDISK_ID").
			append(" AND ").append(CLUSTER_WHERE_SQL_TEMPATE).
			append(" AND ").append(POOL).append(".NAME").append(" = ? ").
			append("GROUP BY HOST_NAME, ").append(FILESYSTEM).append(".NAME").
			append(", MOUNT_POINT, MAXFILES, USED_INODES, FREE_INODES, ").append(FILESYSTEM).append(".DETECTABLE").
			append(", ").append(FILESYSTEM).append(".USER_ATTRIB1, ").append(FILESYSTEM).append(".USER_ATTRIB2, ").append(FILESYSTEM).append(".USER_ATTRIB3").toString();

	/**
	 * Finds the file system that is the parent of a named disk, and the GROUP BY again folds
	 * duplicate rows. Parameters: subsystem id, disk name.
	 */
	public static final String FILESYSTEM_NSD_SQL_TEMPLATE = new StringBuilder()
			.append("SELECT CLUSTER.HOST_NAME AS HOST_NAME, FILESYSTEM.NAME AS NAME, FILESYSTEM.MOUNT_POINT AS MOUNT_POINT, FILESYSTEM.MAXFILES AS MAXFILES, FILESYSTEM.USED_INODES AS USED_INODES, FILESYSTEM.FREE_INODES AS FREE_INODES, FILESYSTEM.DETECTABLE AS DETECTABLE, FILESYSTEM.USER_ATTRIB1 AS USER_ATTRIB1, FILESYSTEM.USER_ATTRIB2 AS USER_ATTRIB2, FILESYSTEM.USER_ATTRIB3 AS USER_ATTRIB3 FROM ").
			append(TResFilesystemTable.getTablename()).append(" ").append(FILESYSTEM).append(", ").
			append(TResLogicalDiskTable.getTablename()).append(" ").append(LD).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResStorageSubsystemTable.getTablename()).append(" ").append(SUBSYSTEM).append(", ").
			append(TResDevicePersonalityTable.getTablename()).append(" ").append(DEVICE_PERSONALITY).
			append(" WHERE ").append(FILESYSTEM).append(".LOGICAL_DISK_ID").append("=").append(LD).append(".PARENT_LOGDISK_ID").
			append(" AND ").append(FILESYSTEM).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(CLUSTER_WHERE_SQL_TEMPATE).
			append(" AND ").append(LD).append(".NAME").append(" = ? ").
			append("GROUP BY HOST_NAME, ").append(FILESYSTEM).append(".NAME").
			append(", MOUNT_POINT, MAXFILES, USED_INODES, FREE_INODES, ").append(FILESYSTEM).append(".DETECTABLE").
			append(", ").append(FILESYSTEM).append(".USER_ATTRIB1, ").append(FILESYSTEM).append(".USER_ATTRIB2, ").append(FILESYSTEM).append(".USER_ATTRIB3").toString();

	/**
	 * Select list only. It ends in a space so "FROM" can follow directly, and
	 * FILESYSTEM_ATTR_SQL_TEMPLATE builds on it.
	 */
	public static final String FILESYSTEM_SELECT_SQL_TEMPLATE = "SELECT CLUSTER.HOST_NAME AS HOST_NAME, FILESYSTEM.FILESYSTEM_ID AS FILESYSTEM_ID, FILESYSTEM.NAME AS NAME, FILESYSTEM.MOUNT_POINT AS MOUNT_POINT, FILESYSTEM.MAXFILES AS MAXFILES, FILESYSTEM.USED_INODES AS USED_INODES, FILESYSTEM.FREE_INODES AS FREE_INODES, FILESYSTEM.CAPACITY AS CAPACITY, FILESYSTEM.FREE_SPACE AS FREE_SPACE, FILESYSTEM.USED_SPACE AS USED_SPACE, FILESYSTEM.USER_ATTRIB1 AS USER_ATTRIB1, FILESYSTEM.USER_ATTRIB2 AS USER_ATTRIB2, FILESYSTEM.USER_ATTRIB3 AS USER_ATTRIB3 ";

	/**
	 * Looks up a file system shared to a server host, named either by the volume row joined as DS
	 * or by its mount point. COALESCE reports DS.NAME when the outer join finds a volume row and
	 * the mount point otherwise. Parameters: name matched against DS.NAME, name matched against
	 * the mount point, host name. Table names are written literally here instead of being taken
	 * from the table classes.
	 */
	public static final String SERVER_FILESYSTEM_ATTR_SQL_TEMPLATE = "SELECT HOST.HOST_NAME AS HOST_NAME, FILESYSTEM.FILESYSTEM_ID AS FILESYSTEM_ID, COALESCE(DS.NAME, FILESYSTEM.MOUNT_POINT) AS NAME, FILESYSTEM.MOUNT_POINT AS MOUNT_POINT, FILESYSTEM.MAXFILES AS MAXFILES, FILESYSTEM.USED_INODES AS USED_INODES, FILESYSTEM.FREE_INODES AS FREE_INODES, FILESYSTEM.CAPACITY AS CAPACITY, FILESYSTEM.FREE_SPACE AS FREE_SPACE, FILESYSTEM.USED_SPACE AS USED_SPACE, FILESYSTEM.USER_ATTRIB1 AS USER_ATTRIB1, FILESYSTEM.USER_ATTRIB2 AS USER_ATTRIB2, FILESYSTEM.USER_ATTRIB3 AS USER_ATTRIB3 FROM T_RES_FILESYSTEM FILESYSTEM JOIN T_RES_SHARE SHARE ON FILESYSTEM.FILESYSTEM_ID = SHARE.RESOURCE_ID JOIN T_RES_HOST HOST ON HOST.COMPUTER_ID = SHARE.COMPUTER_ID LEFT OUTER JOIN T_RES_VMWARE_VOLUME DS ON HOST.COMPUTER_ID = DS.HYPERVISOR_ID AND FILESYSTEM.LOGICAL_DISK_ID = DS.LOGICAL_DISK_ID WHERE FILESYSTEM.FILESYSTEM_ID = SHARE.RESOURCE_ID AND HOST.COMPUTER_ID = SHARE.COMPUTER_ID AND (DS.NAME = ? OR FILESYSTEM.MOUNT_POINT = ?) AND HOST.HOST_NAME = ? ";
	
	/**
	 * Parameters: subsystem id, file system name, cluster host name. The cluster join condition
	 * comes first in the WHERE clause, so the subsystem id is bound first.
	 */
	public static final String FILESYSTEM_ATTR_SQL_TEMPLATE = new StringBuilder()
			.append(FILESYSTEM_SELECT_SQL_TEMPLATE).append("FROM ").
			append(TResFilesystemTable.getTablename() + " " + FILESYSTEM + ", " +
			TResHostTable.getTablename()     	+ " " + CLUSTER    + ", " +
			TResStorageSubsystemTable.getTablename() + " " + SUBSYSTEM  + ", " +
			TResDevicePersonalityTable.getTablename() + " " + DEVICE_PERSONALITY + " ").
			append("WHERE " + CLUSTER_WHERE_SQL_TEMPATE + " AND " + CLUSTER + "." + COMPUTER_ID_COL + " = " + FILESYSTEM + "." + COMPUTER_ID_COL +
		    " AND " + FILESYSTEM + ".NAME" + " = ?" +
		    " AND " + CLUSTER + ".HOST_NAME" + " = " + "? ").toString();

	//Fileset
	private final static String FILESET_SELECT_SQL_TEMPLATE = "SELECT FILESET.NAME AS NAME, FILESET.PATH AS PATH, FILESET.STATUS AS STATUS, FILESET.USED_SPACE AS USED_SPACE, FILESET.USED_INODES AS USED_INODES, FILESET.DETECTABLE AS DETECTABLE, FILESET.FILESET_TYPE AS FILESET_TYPE ";

	
	/**
	 * Filters filesets by their own SUBSYSTEM_ID column instead of joining the subsystem and
	 * device personality tables. Parameters: subsystem id, file system name, cluster host name.
	 */
	public final static String FILESET_FILESYSTEM_SQL_TEMPLATE = new StringBuilder()
	        .append("SELECT FILESET.NAME AS NAME, FILESET.PATH AS PATH, FILESET.STATUS AS STATUS, FILESET.USED_SPACE AS USED_SPACE, FILESET.USED_INODES AS USED_INODES, FILESET.DETECTABLE AS DETECTABLE, FILESET.FILESET_TYPE AS FILESET_TYPE FROM ").
	        append(TResNasFilesetTable.getTablename() + " " + FILESET + ", " +
			TResFilesystemTable.getTablename() + " " + FILESYSTEM + ", " +
			TResHostTable.getTablename() + " " + CLUSTER + " ").
			append("WHERE ").
			append(FILESET + ".FILESYSTEM_ID" + "=" + FILESYSTEM + ".FILESYSTEM_ID").
			append(" AND " + FILESYSTEM + "." + COMPUTER_ID_COL + "=" + CLUSTER + "." + COMPUTER_ID_COL).
			append(" AND " + FILESET + "." + SUBSYSTEM_ID_COL + "= ? AND " + FILESYSTEM + ".NAME" + " = ?" +
		    " AND " + CLUSTER + ".HOST_NAME" + " = " + "? ").toString();

	/**
	 * Adds the fileset name as the fourth parameter.
	 */
	public final static String FILESET_ATTR_SQL_TEMPLATE = new StringBuilder()
	        .append(FILESET_FILESYSTEM_SQL_TEMPLATE + " AND " + FILESET + ".NAME" + " = ? ").toString();

	//Quota

	private final static String QUOTA_SELECT_SQL_TEMPLATE = "SELECT DISTINCT QUOTA.NAME AS NAME, FILESYSTEM.NAME AS FILESYSTEMNAME, QUOTA.USER_QUOTA AS USER_QUOTA, QUOTA.SOFT_DISK_LIMIT AS SOFT_DISK_LIMIT, QUOTA.HARD_DISK_LIMIT AS HARD_DISK_LIMIT, QUOTA.USED_DISK AS USED_DISK, QUOTA.SOFT_FILES_LIMIT AS SOFT_FILES_LIMIT, QUOTA.HARD_FILES_LIMIT AS HARD_FILES_LIMIT, QUOTA.USED_FILES AS USED_FILES, QUOTA.GRACETIME_DISK AS GRACETIME_DISK, QUOTA.GRACETIME_FILES AS GRACETIME_FILES, QUOTA.IN_DOUBT AS IN_DOUBT, QUOTA.DETECTABLE AS DETECTABLE ";

	/**
	 * Quotas link to file systems through the attribute table (QUOTA_ID to ATTRIBUTE_ID,
	 * RESOURCE_ID to FILESYSTEM_ID) and to the cluster through FILER_ID. DISTINCT removes rows
	 * repeated by those joins. The only parameter is the subsystem id at the end.
	 */
	public final static String QUOTA_SYSTEM_SQL_TEMPLATE =
			QUOTA_SELECT_SQL_TEMPLATE + "FROM " +
			TQuotaDefinitionTable.getTablename()        + " " + QUOTA         + ", " +
			TResAttributeTable.getTablename()           + " " + ATTRIBUTE     + ", " +
			TResFilesystemTable.getTablename()          + " " + FILESYSTEM    + ", " +
			TResHostTable.getTablename()          + " " + CLUSTER       + ", " +
			TResStorageSubsystemTable.getTablename()    + " " + SUBSYSTEM     + ", " +
			TResDevicePersonalityTable.getTablename() + " " + DEVICE_PERSONALITY          +
			" WHERE " + QUOTA + ".FILER_ID" +
			        "=" + CLUSTER + "." + COMPUTER_ID_COL +
					" AND " + QUOTA + ".QUOTA_ID" +
					"=" + ATTRIBUTE + ".ATTRIBUTE_ID" +
					" AND " + ATTRIBUTE + ".RESOURCE_ID" +
					"=" + FILESYSTEM + ".FILESYSTEM_ID" +
					" AND " + FILESYSTEM + "." + COMPUTER_ID_COL + "=" + CLUSTER + "." + COMPUTER_ID_COL +
					" AND " + CLUSTER_WHERE_SQL_TEMPATE;

	/**
	 * Parameters: subsystem id, file system name, cluster host name.
	 */
	public final static String QUOTA_FILESYSTEM_SQL_TEMPLATE = new StringBuilder()
			.append(QUOTA_SYSTEM_SQL_TEMPLATE)
			.append(" AND ").append(FILESYSTEM).append(".NAME")
		    .append("= ? AND ").append(CLUSTER).append(".HOST_NAME").append(" = ? ").toString();

	/**
	 * Parameters: subsystem id, quota name. It does not restrict the cluster host name, so quotas
	 * with that name on any cluster of the subsystem are returned.
	 */
	public final static String QUOTA_ATTR_SQL_TEMPLATE = new StringBuilder()
			.append(QUOTA_SYSTEM_SQL_TEMPLATE)
	        .append(" AND ").append(QUOTA).append(".NAME")
		    .append("= ? ").toString();

	// Export
	private final static String EXPORT_SELECT_SQL_TEMPLATE = "SELECT DISTINCT EXPORT.EXPORT_NAME AS EXPORT_NAME, EXPORT.EXPORT_ID AS EXPORT_ID, CLUSTER.HOST_NAME AS HOST_NAME, EXPORT.PATH AS PATH, EXPORT.STATE AS STATE, PROTOCOL.PROTOCOL_TYPE AS PROTOCOL_TYPE, PROTOCOL.EXPORT_PROTOCOL_ID AS EXPORT_PROTOCOL_ID, COALESCE(EXPORT.DETECTABLE,1) AS DETECTABLE ";

	/**
	 * Yields one row per export and protocol pair, and the select list reports a NULL detectable
	 * flag as 1. The only parameter is the subsystem id.
	 */
	public final static String EXPORT_SQL_TEMPLATE = new StringBuilder()
			.append(EXPORT_SELECT_SQL_TEMPLATE).append("FROM ").
			append(TResExportTable.getTablename()).append(" ").append(EXPORT).append(", ").
			append(TResExportProtocolTable.getTablename()).append(" ").append(PROTOCOL).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResStorageSubsystemTable.getTablename()).append(" ").append(SUBSYSTEM).append(", ").
			append(TResDevicePersonalityTable.getTablename()).append(" ").append(DEVICE_PERSONALITY).
			append(" WHERE ").append(EXPORT).append(".EXPORT_ID").append("=").append(PROTOCOL).append(".EXPORT_ID").
			append(" AND ").append(EXPORT).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(CLUSTER_WHERE_SQL_TEMPATE).toString();

	/**
	 * Adds the cluster host name as the second parameter.
	 */
	public final static String EXPORT_CLUSTER_SQL_TEMPLATE = new StringBuilder()
			.append(EXPORT_SQL_TEMPLATE)
			.append(" AND ").append(CLUSTER).append(".HOST_NAME")
		    .append(" = ? ").toString();

	/**
	 * Parameters: subsystem id, file system name, cluster host name.
	 */
	public final static String EXPORT_FILESYSTEM_SQL_TEMPLATE = new StringBuilder()
			.append(EXPORT_SELECT_SQL_TEMPLATE).append("FROM ").
			append(TResExportTable.getTablename()).append(" ").append(EXPORT).append(", ").
			append(TResExportProtocolTable.getTablename()).append(" ").append(PROTOCOL).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResFilesystemTable.getTablename()).append(" ").append(FILESYSTEM).append(", ").
			append(TResStorageSubsystemTable.getTablename()).append(" ").append(SUBSYSTEM).append(", ").
			append(TResDevicePersonalityTable.getTablename()).append(" ").append(DEVICE_PERSONALITY).
			append(" WHERE ").append(EXPORT).append(".EXPORT_ID").append("=").append(PROTOCOL).append(".EXPORT_ID").
			append(" AND ").append(EXPORT).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(EXPORT).append(".FILESYSTEM_ID").append("=").append(FILESYSTEM).append(".FILESYSTEM_ID").
			append(" AND ").append(CLUSTER_WHERE_SQL_TEMPATE).
			append(" AND ").append(FILESYSTEM).append(".NAME").append(" = ? AND ").
			append(CLUSTER).append(".HOST_NAME").append(" = ? ").toString();

	/**
	 * Omits the subsystem joins and selects by mount point. Parameters: mount point, then host
	 * name.
	 */
	public final static String SERVER_EXPORT_FILESYSTEM_SQL_TEMPLATE = new StringBuilder()
			.append(EXPORT_SELECT_SQL_TEMPLATE).append("FROM ").
			append(TResExportTable.getTablename()).append(" ").append(EXPORT).append(", ").
			append(TResExportProtocolTable.getTablename()).append(" ").append(PROTOCOL).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
			append(TResFilesystemTable.getTablename()).append(" ").append(FILESYSTEM).
			append(" WHERE ").append(EXPORT).append(".EXPORT_ID").append("=").append(PROTOCOL).append(".EXPORT_ID").
			append(" AND ").append(EXPORT).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
			append(" AND ").append(EXPORT).append(".FILESYSTEM_ID").append("=").append(FILESYSTEM).append(".FILESYSTEM_ID").
			append(" AND ").append(FILESYSTEM).append(".MOUNT_POINT").append(" = ? AND ").
			append(CLUSTER).append(".HOST_NAME").append(" = ? ").toString();

	/**
	 * Parameters: subsystem id, cluster host name, export name.
	 */
	public final static String EXPORT_ATTR_SQL_TEMPLATE = new StringBuilder()
			.append(EXPORT_CLUSTER_SQL_TEMPLATE)
	        .append(" AND ").append(EXPORT).append(".")
		    .append("EXPORT_NAME").append(" = ? ").toString();

	/**
	 * Has no placeholders and no subsystem filter. The WHERE clause ends with a join condition, so
	 * callers can add " AND ..." conditions, as SERVER_EXPORT_ATTR_SQL_TEMPLATE does.
	 */
	public final static String SERVER_EXPORT_SQL_TEMPLATE = new StringBuilder()
			.append(EXPORT_SELECT_SQL_TEMPLATE).append("FROM ").
			append(TResExportTable.getTablename()).append(" ").append(EXPORT).append(", ").
			append(TResExportProtocolTable.getTablename()).append(" ").append(PROTOCOL).append(", ").
			append(TResHostTable.getTablename()).append(" ").append(CLUSTER).
			append(" WHERE ").append(EXPORT).append(".EXPORT_ID").append("=").append(PROTOCOL).append(".EXPORT_ID").
			append(" AND ").append(EXPORT).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).toString();

	/**
	 * Parameters: host name, export name.
	 */
	public final static String SERVER_EXPORT_ATTR_SQL_TEMPLATE = new StringBuilder()
			.append(SERVER_EXPORT_SQL_TEMPLATE)
			.append(" AND ").append(CLUSTER).append(".HOST_NAME")
		    .append(" = ? ")
		    .append(" AND ").append(EXPORT).append(".")
		    .append("EXPORT_NAME").append(" = ? ").toString();

	/**
	 * Takes one parameter, the export protocol id. getProtocolOptions runs it and reads each
	 * returned client row.
	 */
	public final static String EXPORT_SELECT_PROTOCOL_OPTIONS = new StringBuilder()
			.append("SELECT OPTIONS.CLIENT_NAME AS CLIENT_NAME, OPTIONS.ANON_GID AS ANON_GID, OPTIONS.ANON_UID AS ANON_UID, OPTIONS.PROTOCOL_OPTIONS AS PROTOCOL_OPTIONS, OPTIONS.ACCESS_CONTROL AS ACCESS_CONTROL, OPTIONS.COMMENT AS COMMENT, OPTIONS.REDIRECT AS REDIRECT FROM ").
			append(TResProtocolOptionsTable.getTablename()    + " " + OPTIONS).append(" WHERE ").
			append(OPTIONS).append(".EXPORT_PROTOCOL_ID").append(" = ? ").toString();
			
	//Cache
	public final static String CACHE_SELECT_SQL_TEMPLATE = "SELECT FILESET.NAME ";
			
	/**
	 * Column list without aliases and without FROM. It is completed by CACHE_FROM_SQL_TEMPLATE,
	 * which begins with " FROM".
	 */
	public final static String CACHE_ATTR_SQL_TEMPLATE = "SELECT FILESET.NAME , FILESET.PATH, FILESET.STATUS, FILESET.CREATION_TIME, FILESET.COMMENT, FILESET.REMOTE_FILESET_PATH, FILESET.CACHE_STATE, FILESET.CACHE_MODE, FILESET.ASYNC_DELAY, FILESET.FILE_OPEN_REFRESH_INTERVAL, FILESET.FILE_LOOKUP_REFRESH_INTERVAL, FILESET.DIR_OPEN_REFRESH_INTERVAL, FILESET.DIR_LOOKUP_REFRESH_INTERVAL, FILESET.EXPIRATION_TIMEOUT, FILESET.ALLOC_INODES, FILESET.USED_SPACE, FILESET.MAX_INODES, FILESET.USED_INODES ";

	/**
	 * Parameters: fileset type, subsystem id, file system name, cluster host name. The trailing
	 * space lets the CACHE_*_CONDITION fragments follow.
	 */
	public final static String CACHE_FROM_SQL_TEMPLATE= 			
        " FROM " + TResNasFilesetTable.getTablename() + " " + FILESET + ", " +
		TResFilesystemTable.getTablename() + " " + FILESYSTEM + ", " +
		TResHostTable.getTablename() + " " + CLUSTER + " " +
		" WHERE " + FILESET + ".FILESYSTEM_ID" + "=" + FILESYSTEM + ".FILESYSTEM_ID" +
		" AND " + FILESYSTEM + "." + COMPUTER_ID_COL + "=" + CLUSTER + "." + COMPUTER_ID_COL +
		" AND " + FILESET + ".FILESET_TYPE" + "= ?" + " AND " + FILESET + "." + SUBSYSTEM_ID_COL + "= ? AND " + FILESYSTEM + ".NAME" + " = ?" +
		" AND " + CLUSTER + ".HOST_NAME" + " = " + "? ";
			
	
	/**
	 * Each fragment starts with " AND " and ends with "= ", leaving the caller to append a value
	 * or "?" after CACHE_FROM_SQL_TEMPLATE.
	 */
	public final static String CACHE_NAME_CONDITION_SQL_TEMPLATE =" AND FILESET.NAME = ";
	public final static String CACHE_PATH_CONDITION_SQL_TEMPLATE =" AND FILESET.PATH = ";
	public final static String CACHE_STATE_CONDITION_SQL_TEMPLATE =" AND FILESET.CACHE_STATE = ";
	public final static String CACHE_MODE_CONDITION_SQL_TEMPLATE =" AND FILESET.CACHE_MODE = ";
	public final static String CACHE_DETECTABLE_CONDITION_SQL_TEMPLATE =" AND FILESET.DETECTABLE = ";
	
	/**
	 * Pairs with CACHESOURCE_ATT_FROM_SQL_TEMPLATE. DISTINCT keeps one row per distinct
	 * combination of source and client values.
	 */
	public final static String CACHESOURCE_ATT_SELECT_SQL_TEMPLATE = "SELECT DISTINCT FILESET.CACHE_SOURCE_NAME AS CACHE_SOURCE_NAME, FILESET.PATH AS PATH, CACHE_CLIENT.ACCESS_MODE AS ACCESS_MODE, CACHE_CLIENT.IS_CACHED AS IS_CACHED, CACHE_CLIENT.CLIENT_CLUSTER_NAME AS CLIENT_CLUSTER_NAME, CACHE_CLIENT.CLIENT_CLUSTER_GUID AS CLIENT_CLUSTER_GUID ";
	
	public final static String CACHESOURCE_SELECT_SQL_TEMPLATE = "SELECT DISTINCT FILESET.CACHE_SOURCE_NAME AS CACHE_SOURCE_NAME ";
	
	/**
	 * Fixes the fileset type to FS_CACHESOURCE, written as the literal 1. The host name filters
	 * the cluster that owns the file system, while client cluster names come from the CACHE_CLIENT
	 * rows. Parameters: subsystem id, host name.
	 */
	public final static String CACHESOURCE_FROM_SQL_TEMPLATE = new StringBuilder()
			.append("FROM ").append(TResHostTable.getTablename()).append(" ").append(CLUSTER).append(", ").
				  	append(TResWcacheClientTable.getTablename()).append(" ").append(CACHE_CLIENT).append(", ").
				  	append(TResFilesystemTable.getTablename()).append(" ").append(FILESYSTEM).append(", ").
				  	append(TResNasFilesetTable.getTablename()).append(" ").append(FILESET).append(" ").
					append("WHERE ").append(CACHE_CLIENT).append(".WCACHE_SOURCE_ID").append("=").append(FILESET).append(".NAS_FILESET_ID").
					append(" AND ").append(FILESET).append(".FILESYSTEM_ID").append("=").append(FILESYSTEM).append(".FILESYSTEM_ID").
					append(" AND ").append(FILESYSTEM).append(".").append(COMPUTER_ID_COL).append("=").append(CLUSTER).append(".").append(COMPUTER_ID_COL).
					append(" AND ").append(FILESET).append(".FILESET_TYPE").append("=").append(FS_CACHESOURCE).
					append(" AND ").append(FILESET).append(".").append(SUBSYSTEM_ID_COL).append("= ? AND ").
					append(CLUSTER).append(".HOST_NAME").append(" = ?  ").toString();
	
	/**
	 * Cache source condition fragments. Each ends in "= " for the caller to complete and is
	 * appended after CACHESOURCE_FROM_SQL_TEMPLATE.
	 */
	public final static String CACHESOURCE_NAME_CONDITION_SQL_TEMPLATE =" AND FILESET.CACHE_SOURCE_NAME = ";
	public final static String CACHESOURCE_CLUSTERNAME_CONDITION_SQL_TEMPLATE =" AND CLUSTER.HOST_NAME = ";
	
	/**
	 * Adds the cache source name as the third parameter, after subsystem id and host name.
	 */
	public final static String CACHESOURCE_ATT_FROM_SQL_TEMPLATE = new StringBuilder()
			.append(CACHESOURCE_FROM_SQL_TEMPLATE).append(" AND ").append(FILESET).append(".CACHE_SOURCE_NAME").append(" = ? ").toString();

	/**
	 * The base SQL must already contain a WHERE clause, because conditions are joined with " AND
	 * ". A null or empty whereClause returns the base text unchanged. Example: a base ending in
	 * "HOST_NAME = ? " plus one condition on column X gives "HOST_NAME = ?  AND CLUSTER.X=?".
	 */
	public static String buildQueryStatement(String _sqlstring, String tableName, Hashtable whereClause)
	{
		StringBuffer sb = new StringBuffer(_sqlstring);
		if (whereClause != null && whereClause.size() > 0) {
			sb.append(" AND ");
			sb.append(buildWhereClause(tableName, whereClause));
		}
		return sb.toString();
	}

	/**
	 * Binds the where-clause values in the same sorted key order that buildWhereClause used, then
	 * executes the query. The result argument is only overwritten and returned. Binding always
	 * starts at position 1, so these values fill the statement's first placeholders. Example: if
	 * the keys sort as A=5, B=Null, C="x", the SQL reads "A=? AND B IS NULL AND C=?", with A bound
	 * at 1 and C at 2.
	 */
	public static DBResultSet query(DBResultSet result, DBPreparedStatement pst, Hashtable whereClause) throws SQLException
	{
		if(pst == null)
		{
			throw new SQLException ("Error - prepared statement is null");
		}

		if (whereClause != null)
		{
			// Copying into a TreeMap gives a repeatable order, which Hashtable iteration does not.
			// Natural ordering requires the ColumnInfo keys to be Comparable; otherwise the copy
			// throws ClassCastException.
			TreeMap tMap = new TreeMap(whereClause);
			Iterator iterator = tMap.keySet().iterator();
			ColumnInfo colInfo = null;
			int paramCounter = 1;
			while (iterator.hasNext())
			{
				colInfo = (ColumnInfo) iterator.next();
				// A Hashtable cannot hold null values, so SQL NULL is expressed by a Null
				// instance. Such keys get no placeholder, and the counter advances only for bound
				// values.
				if (whereClause.get(colInfo).getClass() != Null.class)
				{
					DBQueryAssistant.setPreparedStatementParameter(pst, colInfo, paramCounter, whereClause);
					paramCounter++;
				}
			}
		}

		result = pst.executeQuery();
		return result;
	}

	/**
	 * Produces "alias.column op ?" terms joined by " AND ", in the same TreeMap order that query
	 * binds them. The operator from ColumnInfo is inserted with no spaces, so ">" gives
	 * "CLUSTER.X>?". When no operator is set, "=" is used.
	 */
	private static String buildWhereClause(String tableName, Hashtable whereClause)
	{
		// Resolves the alias from the uppercased table name. TAB2TABALIAS_MAP describes what an
		// unmatched name produces.
		String tableAlias = TAB2TABALIAS_MAP.get(tableName.toUpperCase());
		StringBuffer sb = new StringBuffer();
		TreeMap tMap = new TreeMap(whereClause);
		Iterator iterator = tMap.keySet().iterator();
		while (iterator.hasNext())
		{
			ColumnInfo colInfo = (ColumnInfo) iterator.next();
			sb.append(tableAlias + "." + colInfo.getName());
			// A Null value renders " IS NULL" with no placeholder, matching query, which skips
			// binding for it.
			if (whereClause.get(colInfo).getClass() != Null.class)
			{
				if (colInfo.getOperator() != null)
					sb.append(colInfo.getOperator());
				else
					sb.append("=");

				sb.append("?");
			}
			else
				sb.append(" IS NULL");

			if (iterator.hasNext())
				sb.append(" AND ");
		}

		return sb.toString();
	}

	/**
	 * Shorthand for the strict form, in which the key must split into exactly totalfields+1
	 * tokens.
	 */
	public static String[] splitKey(String key, int totalfields) throws InvalidParameterException
	{
		return splitKey(key,totalfields,true);
	}
	
	/**
	 * Splits a key on DELIMITER into totalfields fields and rejoins the last two tokens with "+"
	 * into the final field, so "a+b+c+d" with 3 fields gives a, b, "c+d". In strict mode
	 * (subsystemfield true), any other token count throws InvalidParameterException carrying the
	 * key. Otherwise totalfields-1 tokens are also accepted and the last field is null, so "a+b"
	 * with 3 fields gives a, b, null.
	 */
	public static String[] splitKey(String key, int totalfields,boolean subsystemfield) throws InvalidParameterException
	{
		ArrayList<String> array = new ArrayList<String>();

		// Empty tokens vanish here, so a key with an empty component, such as "a++b", yields one
		// token fewer than its separators suggest.
		StringTokenizer st = new StringTokenizer(key, DELIMITER);
		while (st.hasMoreTokens())
		{
			array.add(st.nextToken());
		}
		if(subsystemfield)
		{
			if (array.size() != (totalfields+1))
			{
				throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[]
					{ key }));
			}
		}else{
			// With subsystemfield false, an empty key still passes when totalfields is 1, because
			// 0 equals 1-1. It yields a single null field.
			if ((array.size() == (totalfields+1)) || array.size()==(totalfields-1))
			{
				// field count matches
			}else{
				throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[]
				{ key }));
			}
		}
		
		String[] fields = new String[totalfields];
		int i = 0;
		for (i = 0; i < fields.length - 1; i++)
			fields[i] = array.get(i);

		// The copy loop stops one short, leaving index totalfields-1 for this step. With
		// totalfields+1 tokens it joins tokens i and i+1; otherwise only totalfields-1 tokens
		// exist and the slot is set to null.
		if(array.size() == (totalfields+1))
		{
			fields[i] = array.get(i) + DELIMITER + array.get(i+1);
		}
		else
		{
			fields[i] = null;
		}

		return fields;
	}

	/**
	 * Validates every key of a condition map before filtering. Each key is trimmed, uppercased,
	 * prefixed with the uppercased entityFlag and looked up in CONDITION_ATTR, and the first
	 * unknown key throws InvalidParameterException naming it. Example: entity "nsd" with key "
	 * pool " becomes "NSDPOOL" and passes. Keys must be Strings, and a null or empty map passes.
	 */
	public static void checkConditionAttributes(String entityFlag, HashMap conditionHash) throws InvalidParameterException
	{
		if (conditionHash == null || (conditionHash != null && conditionHash.size() == 0))
			return;

		String conditionName = null;
		String convertedConditionName = null;
		Iterator keyItr = conditionHash.keySet().iterator();
		while (keyItr.hasNext())
		{
			// entityFlag is uppercased but not trimmed, so surrounding spaces in it make every
			// lookup fail.
			conditionName = ((String) keyItr.next()).trim().toUpperCase();
			convertedConditionName = entityFlag.toUpperCase() + conditionName;
			if (!CONDITION_ATTR.contains(convertedConditionName))
			{
				throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[]
					{ conditionName }));
			}
		}
	}

	/**
	 * Returns true only if the cluster row meets every condition in the map. The loop stops at the
	 * first failure, matches keys case-insensitively and ignores unknown keys. DETECTABLE and TYPE
	 * values must be Short and the others String, or the cast throws ClassCastException. String
	 * comparisons are case-sensitive, and a null row value fails its condition.
	 */
	public static boolean checkClusterCondition(HashMap attributes, String clustername, String guid, short type,
			short detectable)
	{
		boolean meetCondition = true;
		String key = null;
		Object val = null;

		if (attributes == null || (attributes != null && attributes.size() == 0))
			return meetCondition;

		Iterator keyItr = attributes.keySet().iterator();
		while (keyItr.hasNext())
		{
			key = (String) keyItr.next();
			val = attributes.get(key);

			if (key.equalsIgnoreCase(CLUSTER_DETECTABLE_CONDITION))
			{
				if(detectable!=((Short)val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(CLUSTER_TYPE_CONDITION))
			{	
				// map the requested cluster type to the OS type stored in the database
				short typeDB = ((Short) val).shortValue();
				// Example: a TYPE condition of 2 becomes 42 and matches only a row with type 42. A
				// value outside 1 to 3 is compared unchanged.
				if (typeDB==TYPE_INTERFACE){
					typeDB=41;
				}else if (typeDB==TYPE_STORAGE){
					typeDB=42;
				}else if (typeDB==TYPE_MIXED){
					typeDB=43;
				}
				
				if (typeDB != type)
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(CLUSTER_CLUSTERID_CONDITION))
			{
				if (guid==null || !guid.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(CLUSTER_NAME_CONDITION))
			{
				if (clustername == null || !clustername.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}			
		}
		return meetCondition;
	}

	/**
	 * Uses the same matching scheme as checkClusterCondition. ROLE is compared with the role
	 * derived from the three node flags rather than with a stored value. DETECTABLE, ROLE and
	 * STATUS values must be Short.
	 */
	public static boolean checkNodeCondition(HashMap attributes, String nodeHostname, String nodeDescription,
			String nodeIPAddr, short configNode, short interfaceNode, short stgNode, short nodeConsolidateStats,
			short nodeDetectable)
	{
		boolean meetCondition = true;
		String key = null;
		Object val = null;

		if (attributes == null || (attributes != null && attributes.size() == 0))
			return meetCondition;

		Iterator keyItr = attributes.keySet().iterator();
		while (keyItr.hasNext())
		{
			key = (String) keyItr.next();
			val = attributes.get(key);

			if (key.equalsIgnoreCase(NODE_DETECTABLE_CONDITION))
			{
				if (nodeDetectable != ((Short) val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(NODE_HOSTNAME_CONDITION))
			{
				if (nodeHostname==null || !nodeHostname.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(NODE_IPADDRESS_CONDITION))
			{
				if (nodeIPAddr==null || !nodeIPAddr.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			} 
			else if (key.equalsIgnoreCase(NODE_ROLE_CONDITION))
			{
				short roleFromDB = -1;
				// The arguments follow getNodeRole's own order (config, storage, interface), which
				// differs from this method's parameter order. Example: config 1, interface 1,
				// storage 0 gives 5, so a ROLE condition of 5 matches.
				roleFromDB = getNodeRole(configNode, stgNode, interfaceNode);

				if (roleFromDB != ((Short) val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(NODE_STATUS_CONDITION))
			{
				if (nodeConsolidateStats != ((Short) val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(NODE_DESCRIPTION_CONDITION))
			{
				if (nodeDescription==null||!nodeDescription.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
		}
		return meetCondition;
	}

	/**
	 * Each flag must be 0 or 1. Any other value, or all three flags at 0, leaves -1, which equals
	 * none of the seven role constants. Example: config 1, storage 1, interface 0 gives
	 * ROLE_STORAGE_MANAGEMENT, 6.
	 */
	public static short getNodeRole(short configNode, short stgNode, short interfaceNode)
	{
		short nodeRole = -1;
		if (configNode == 0 && interfaceNode == 1 && stgNode == 0) // type = 0 is nonconfignode, 1 is configNode
			nodeRole = ROLE_INTERFACE;
		else if (configNode == 0 && interfaceNode == 0 && stgNode == 1)
			nodeRole = ROLE_STORAGE;
		else if (configNode == 0 && interfaceNode == 1 && stgNode == 1)
			nodeRole = ROLE_INTERFACE_STORAGE;
		else if (configNode == 1 && interfaceNode == 0 && stgNode == 0)
			nodeRole = ROLE_MANAGEMENT;
		else if (configNode == 1 && interfaceNode == 1 && stgNode == 0)
			nodeRole = ROLE_INTERFACE_MANAGEMENT;
		else if (configNode == 1 && interfaceNode == 0 && stgNode == 1)
			nodeRole = ROLE_STORAGE_MANAGEMENT;
		else if (configNode == 1 && interfaceNode == 1 && stgNode == 1)
			nodeRole = ROLE_INTERFACE_STORAGE_MANAGEMENT;
		return nodeRole;
	}

	/**
	 * The FILESYSTEM, CLUSTERID and POOL conditions apply only when the matching availability flag
	 * is true. When it is false, the key falls through the else-if chain, matches no later branch
	 * and is ignored. failOverGroup is dereferenced without a null check, so it must be non-null
	 * whenever a FAILOVERGROUP condition is present. The other rules follow checkClusterCondition.
	 */
	public static boolean checkNSDCondition(HashMap attributes, String diskName, boolean diskIdAvail, String clusterId,
			String failOverGroup, short diskType, boolean poolAvail, String poolName, short diskStatus, short diskDetectable, boolean isFilesystemAvail, String fileSystem)
	{
		boolean meetCondition = true;
		String key = null;
		Object val = null;

		if (attributes == null || (attributes != null && attributes.size() == 0))
			return meetCondition;

		Iterator keyItr = attributes.keySet().iterator();
		while (keyItr.hasNext())
		{
			key = (String) keyItr.next();
			val = attributes.get(key);

			if (key.equalsIgnoreCase(NSD_NAME_CONDITION))
			{
				if (diskName==null || !diskName.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(NSD_DETECTABLE_CONDITION))
			{
				if (diskDetectable != ((Short) val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(NSD_FILESYSTEM_CONDITION) && isFilesystemAvail)
			{
				if (fileSystem==null || !fileSystem.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(NSD_CLUSTERID_CONDITION) && diskIdAvail)
			{
				if (clusterId==null || !clusterId.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(NSD_FAILOVERGROUP_CONDITION))
			{
				if (!failOverGroup.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else

			if (key.equalsIgnoreCase(NSD_TYPE_CONDITION))
			{
				if (diskType != ((Short) val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
			else

			if (key.equalsIgnoreCase(NSD_POOL_CONDITION) && poolAvail)
			{
				if (poolName==null || !poolName.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else

			if (key.equalsIgnoreCase(NSD_STATUS_CONDITION))
			{
				if (diskStatus != ((Short) val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
		}
		return meetCondition;
	}

	/**
	 * Tests NAME and DETECTABLE and ignores other keys. NAME is case-sensitive and a null row name
	 * fails; DETECTABLE must be a Short.
	 */
	public static boolean checkPoolCondition(HashMap attributes, String poolName, short poolDetectable)
	{
		boolean meetCondition = true;
		String key = null;
		Object val = null;

		if (attributes == null || (attributes != null && attributes.size() == 0))
			return meetCondition;

		Iterator keyItr = attributes.keySet().iterator();
		while (keyItr.hasNext())
		{
			key = (String) keyItr.next();
			val = attributes.get(key);

			if (key.equalsIgnoreCase(POOL_NAME_CONDITION))
			{
				if (poolName==null || !poolName.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else
			if (key.equalsIgnoreCase(POOL_DETECTABLE_CONDITION))
			{
				if (poolDetectable != ((Short) val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
		}
		return meetCondition;
	}

	/**
	 * The CLUSTERNAME condition is applied only when isclusternameAvail is true and is otherwise
	 * ignored. clustername and mountpoint are dereferenced without null checks when their
	 * conditions are present. Numeric inode conditions accept Long, Integer or BigDecimal values.
	 */
	public static boolean checkFilesystemCondition(HashMap attributes, boolean isclusternameAvail, String clustername, String mountpoint,
			long maxinodes, int usedinodes, int freeinodes, short detectable)
	{
		boolean meetCondition = true;
		String key = null;
		Object val = null;

		if (attributes == null || (attributes != null && attributes.size() == 0))
			return meetCondition;

		Iterator keyItr = attributes.keySet().iterator();
		while (keyItr.hasNext())
		{
			key = (String) keyItr.next();
			val = attributes.get(key);

			if (isclusternameAvail && key.equalsIgnoreCase(FILESYSTEM_CLUSTERNAME_CONDITION))
			{
				if (!clustername.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(FILESYSTEM_MOUNTPOINT_CONDITION))
			{
				if (!mountpoint.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(FILESYSTEM_DETECTABLE_CONDITION))
			{
				if (detectable != ((Short) val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(FILESYSTEM_MAXINODES_CONDITION))
			{
				// A condition of any other type leaves -1, so it then matches only a row whose
				// value is -1. BigDecimal fractions are truncated by longValue.
				long myVal = -1;
				if(val instanceof Long){
					myVal = ((Long)val).longValue();
				}else if(val instanceof Integer){
					myVal = (long)((int)((Integer)val));
				}else if(val instanceof BigDecimal){
					myVal = ((BigDecimal)val).longValue();
				}
				if (maxinodes!=myVal)
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(FILESYSTEM_USEDINODES_CONDITION))
			{
				// Used and free inode counts are ints, so a Long or BigDecimal condition is
				// narrowed with intValue, which keeps only the low 32 bits. A condition of
				// 4294967297 therefore compares as 1.
				int myVal = -1;
				if(val instanceof Long){
					myVal = ((Long)val).intValue();
				}else if(val instanceof Integer){
					myVal = ((Integer)val).intValue();
				}else if(val instanceof BigDecimal){
					myVal = ((BigDecimal)val).intValue();
				}
				if (usedinodes!=myVal)
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(FILESYSTEM_FREEINODES_CONDITION))
			{
				int myVal = -1;
				if(val instanceof Long){
					myVal = ((Long)val).intValue();
				}else if(val instanceof Integer){
					myVal = ((Integer)val).intValue();
				}else if(val instanceof BigDecimal){
					myVal = ((BigDecimal)val).intValue();
				}
				if (freeinodes!=myVal)
				{
					meetCondition = false;
					break;
				}
			}
		}
		return meetCondition;
	}

	/**
	 * Follows the same scheme as the other checks. name is dereferenced without a null check when
	 * a NAME condition is present, while path is checked for null.
	 */
	public static boolean checkFilesetCondition(HashMap attributes, String name, String path, short status,
			long usedinodes, short detectable, short type)
	{
		boolean meetCondition = true;
		String key = null;
		Object val = null;

		if (attributes == null || (attributes != null && attributes.size() == 0))
			return meetCondition;

		Iterator keyItr = attributes.keySet().iterator();
		while (keyItr.hasNext())
		{
			key = (String) keyItr.next();
			val = attributes.get(key);

			if (key.equalsIgnoreCase(FILESET_NAME_CONDITION))
			{
				if (!name.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(FILESET_PATH_CONDITION))
			{
				if (path==null || !path.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(FILESET_DETECTABLE_CONDITION))
			{
				if (detectable!=((Short)val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(FILESET_STATUS_CONDITION))
			{
				if (status!=((Short)val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(FILESET_USEDINODES_CONDITION))
			{
				long myVal = -1;
				if(val instanceof Long){
					myVal = ((Long)val).longValue();
				}else if(val instanceof Integer){
					myVal = (long)((int)((Integer)val));
				}else if(val instanceof BigDecimal){
					myVal = ((BigDecimal)val).longValue();
				}
				if (usedinodes!=myVal)
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(FILESET_TYPE_CONDITION))
			{
				// A row whose type is -1 passes any TYPE condition; otherwise the requested and
				// row types must be equal.
				if (type!=((Short)val).shortValue() && type!=(short)-1)
				{
					meetCondition = false;
					break;
				}
			}
		}
		return meetCondition;
	}

	/**
	 * Numeric quota conditions return false directly instead of breaking, with the same outcome.
	 * Each goes through checkBigDecimal, which scales the row value by 512 for soft and hard inode
	 * limits and by 1 for everything else. Example: a row soft inode limit of 4 matches a
	 * condition of 2048. The name, file system (when available) and quota type strings are
	 * dereferenced without null checks.
	 */
	public static boolean checkQuotaCondition(HashMap attributes, String quotaname, boolean quotafilesystemAvail, String quotafilesystem,
			String quotauser, BigDecimal slimitUsge, BigDecimal hLimitUsage, BigDecimal usedUsage, BigDecimal sLimitInode,
			BigDecimal hLimitInode, BigDecimal usedInode, BigDecimal graceTimeUsage, BigDecimal graceTimeInode,
			BigDecimal inDout, short detectable)
	{
		boolean meetCondition = true;
		String key = null;
		Object val = null;

		if (attributes == null || (attributes != null && attributes.size() == 0))
			return meetCondition;

		Iterator keyItr = attributes.keySet().iterator();
		while (keyItr.hasNext())
		{
			key = (String) keyItr.next();
			val = attributes.get(key);

			if (key.equalsIgnoreCase(QUOTA_NAME_CONDITION))
			{
				if (!quotaname.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(QUOTA_FILESYSTEM_CONDITION) && quotafilesystemAvail)
			{
				if (!quotafilesystem.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(QUOTA_DETECTABLE_CONDITION))
			{
				if (detectable!=((Short)val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(QUOTA_TYPE_CONDITION))
			{
				if (!quotauser.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(QUOTA_SOFTLIMITUSAGE_CONDITION))
			{
				if (!checkBigDecimal(slimitUsge,val,1)){
					return false;
				}
			}
			else if (key.equalsIgnoreCase(QUOTA_HARDLIMITUSAGE_CONDITION))
			{
				if (!checkBigDecimal(hLimitUsage,val,1)){
					return false;
				}
			}
			else if (key.equalsIgnoreCase(QUOTA_USEDUSAGE_CONDITION))
			{
				if (!checkBigDecimal(usedUsage,val,1)){
					return false;
				}
			}
			else if (key.equalsIgnoreCase(QUOTA_SOFTLIMITINODE_CONDITION))
			{
				if (!checkBigDecimal(sLimitInode,val,512)){
					return false;
				}
			}
			else if (key.equalsIgnoreCase(QUOTA_HARDLIMITINODE_CONDITION))
			{
				if (!checkBigDecimal(hLimitInode,val,512)){
					return false;
				}
			}
			else if (key.equalsIgnoreCase(QUOTA_USEDINODE_CONDITION))
			{
				if (!checkBigDecimal(usedInode,val,1)){
					return false;
				}
			}
			else if (key.equalsIgnoreCase(QUOTA_GRACETIMEUSAGE_CONDITION))
			{
				if (!checkBigDecimal(graceTimeUsage,val,1)){
					return false;
				}
			}
			else if (key.equalsIgnoreCase(QUOTA_GRACETIMEINODE_CONDITION))
			{
				if (!checkBigDecimal(graceTimeInode,val,1)){
					return false;
				}
			}
			else if (key.equalsIgnoreCase(QUOTA_INDOUBT_CONDITION))
			{
				if (!checkBigDecimal(inDout,val,1)){
					return false;
				}
			}
		}
		return meetCondition;
	}

	/**
	 * Converts the condition to a long; Long, Integer and BigDecimal are accepted, and any other
	 * type becomes -1. A null row value returns false. Otherwise the row value is truncated to a
	 * long and multiplied by dataConversion before comparing, so 10.9 with factor 1 equals a
	 * condition of 10.
	 */
	private static boolean checkBigDecimal(
			BigDecimal toCompare,
			Object compareTo, int dataConversion)
	{
		long myVal = -1;
		boolean meetCondition = true;
		if(compareTo instanceof Long){
			myVal = ((Long)compareTo).longValue();
		}else if(compareTo instanceof Integer){
			myVal = (long)((int)((Integer)compareTo));
		}else if(compareTo instanceof BigDecimal){
			myVal = ((BigDecimal)compareTo).longValue();
		}

		// This check comes after the condition conversion, so a null row value fails even when the
		// condition's type was unsupported.
		if(toCompare==null){
			return false;
		}
		long myVal2=toCompare.longValue()*dataConversion;
		if (myVal2!=myVal)
		{
			meetCondition = false;
		}
		
		return meetCondition;
	}

	/**
	 * PROTOCOL compares the requested value with the row code after convertExportProtocolFromDB,
	 * so a stored 5 satisfies a condition of 2. name and path are dereferenced without null checks
	 * when their conditions are present.
	 */
	public static boolean checkExportCondition(HashMap attributes, String name, String path, short active, short protocol,
			short detectable)
	{
		boolean meetCondition = true;
		String key = null;
		Object val = null;

		if (attributes == null || (attributes != null && attributes.size() == 0))
			return meetCondition;

		Iterator keyItr = attributes.keySet().iterator();
		while (keyItr.hasNext())
		{
			key = (String) keyItr.next();
			val = attributes.get(key);

			if (key.equalsIgnoreCase(EXPORT_NAME_CONDITION))
			{
				if (!name.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(EXPORT_DETECTABLE_CONDITION))
			{
				if (detectable!=((Short)val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(EXPORT_PATH_CONDITION))
			{
				if (!path.equals((String) val))
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(EXPORT_ACTIVE_CONDITION))
			{
				if (active!=((Short)val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
			else if (key.equalsIgnoreCase(EXPORT_PROTOCOL_CONDITION))
			{
				short tempProtocol = convertExportProtocolFromDB(protocol);
				if (tempProtocol !=((Short)val).shortValue())
				{
					meetCondition = false;
					break;
				}
			}
		}
		return meetCondition;
	}
	
	/**
	 * Only the stored code 5 changes, to the API value 2; every other code is returned as it is.
	 */
	public static short convertExportProtocolFromDB(short protoocolFromTPCDb) {
		short protocol=protoocolFromTPCDb;
		
		if(protocol==5){
			protocol=2; //scp
		}
		return protocol;
		
	}
	
	/**
	 * Parses a decimal string, so non-numeric text such as "nfs" throws NumberFormatException. "2"
	 * becomes 5, and any other number is returned unchanged.
	 */
	public static short convertExportProtocolToDB(String protoocolToTPCDb) {
		short protocol=Short.parseShort(protoocolToTPCDb);
		
		if(protocol==2){
			protocol=5; //scp
		}
		return protocol;
	}

	/**
	 * Opens its own connection and reads every option row of one export protocol. It renders each
	 * row as NFS or CIFS text according to protocol_type, and joins the row texts with ";" after
	 * all resources are released. Example: two NFS client rows give "h1(rw,...);h2(...)". SQL
	 * errors from preparing or reading propagate after the finally block runs, and no rows give
	 * "".
	 */
	public static String getProtocolOptions(int export_protocol_id, short protocol_type) throws SQLException {
		DBResultSet mdbrs = null;
		DBPreparedStatement mStmt = null;
		DBConnection mConn = null;
		// The connection is obtained before the try block, so a failure here leaves nothing to
		// close.
		mConn = ServiceUtils.getConnection();
		ArrayList<String> options = new ArrayList<String>();
		try {
			mStmt = mConn.prepareStatement(EXPORT_SELECT_PROTOCOL_OPTIONS);
			mStmt.setInt(1, export_protocol_id);
			// Assigning the result set in the loop header keeps it visible to the finally block,
			// which closes it.
			for (mdbrs = mStmt.executeQuery(); mdbrs.next(); ) {
				String client_name = mdbrs.getString("CLIENT_NAME");
				String anon_gid = mdbrs.getString("ANON_GID");
				String anon_uid = mdbrs.getString("ANON_UID");
				int protocol_options = mdbrs.getInt("PROTOCOL_OPTIONS");
				String access_control = mdbrs.getString("ACCESS_CONTROL");
				String comment = mdbrs.getString("COMMENT");
				String redirect = mdbrs.getString("REDIRECT");
				String client_options = null;
				// Other protocol types leave client_options null. Appending that null to the
				// StringBuffer later writes the text "null" for the row.
				if (protocol_type == PROTOCOL_NFS) {
					client_options = getNFSClientOptions(client_name, anon_gid, anon_uid, protocol_options);
				} else if (protocol_type == PROTOCOL_CIFS) {
					client_options = getCIFSOptions(protocol_options, access_control, comment, redirect);
				}
				options.add(client_options);
			}
		} finally {
				// Closes the statement, then the result set, then the connection, each in its own
				// try so that one failure does not skip the rest.
				if (mStmt != null)
				{
					try
					{
						mStmt.close();
					}
					catch (SQLException ignore)
					{
					}
				}

				if (mdbrs != null)
				{
					try
					{
						mdbrs.close();
					}
					catch (SQLException ignore)
					{
					}
				}
				if (mConn != null && !mConn.isClosed())
				{
					try
					{
						mConn.close();
					}
					catch (SQLException ignore)
					{
					}
				}
			}
		StringBuffer all_options = new StringBuffer();
		// Concatenate the options of all clients, separated by ';'
		for (int i = 0; i < options.size(); i++) {
			if (i != 0) {
				all_options.append(";");
			}
			all_options.append(options.get(i));
		}
		return all_options.toString();
	}

	/**
	 * Renders one NFS client as "client(opt,...)", or "" when the client name is null or empty.
	 * Bits 1, 2, 32, 64, 128, 256 and 1024 add rw, no_root_squash, no_wdelay, insecure, nohide,
	 * insecure_locks and no_acl when clear. Bits 4, 8, 16 and 512 add all_squash, subtree_check,
	 * async and crossmnt when set. Example: 0 gives
	 * "h(rw,no_root_squash,no_wdelay,insecure,nohide,insecure_locks,no_acl)", and 2047 gives
	 * "h(all_squash,subtree_check,async,crossmnt)".
	 */
	private static String getNFSClientOptions(String client, String anon_gid, String anon_uid, int protocol_options) {
		StringBuffer client_options = new StringBuffer();
		if (client != null && client.length() > 0) {
			client_options.append(client);
			client_options.append("(");
			// firstOption suppresses the comma before the first emitted option. If no bit adds an
			// option and neither anon id is set, the result is "client()".
			boolean firstOption = true;
			// some options are stored as negated bits
			if((protocol_options & 1) != 1) {
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("rw");
				firstOption = false;
			}
			if((protocol_options & 2) != 2) {
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("no_root_squash");
				firstOption = false;
			}
			if((protocol_options & 4) == 4) {
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("all_squash");
				firstOption = false;
			}
			if((protocol_options & 8) == 8) {
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("subtree_check");
				firstOption = false;
			}
			if((protocol_options & 16) == 16) {
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("async");
				firstOption = false;
			}
			if((protocol_options & 32) != 32) {
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("no_wdelay");
				firstOption = false;
			}
			if((protocol_options & 64) != 64) {
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("insecure");
				firstOption = false;
			}
			if((protocol_options & 128) != 128) {
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("nohide");
				firstOption = false;
			}
			if((protocol_options & 256) != 256) {
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("insecure_locks");
				firstOption = false;
			}
			if((protocol_options & 512) == 512) {
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("crossmnt");
				firstOption = false;
			}
			if((protocol_options & 1024) != 1024) {
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("no_acl");
				firstOption = false;
			}
			// anonuid/anongid
			if (anon_uid != null && !anon_uid.isEmpty()) {
				// anonuid and then anongid follow the flag options, and each is added only when
				// its value is non-empty.
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("anonuid=");
				client_options.append(anon_uid);
				firstOption = false;
			}
			if (anon_gid != null && !anon_gid.isEmpty()) {
				if (!firstOption) {
					client_options.append(",");
				}
				client_options.append("anongid=");
				client_options.append(anon_gid);
				firstOption = false;
			}
			client_options.append(")");
		}
		return client_options.toString();
	}

	/**
	 * Renders CIFS share options as comma-separated text in a fixed order, deciding each comma by
	 * whether the buffer is already non-empty. Bits 1, 2, 4, 32, 64, 128 and 512 add
	 * browseable=no, leases=no, sharemodes=no, cifsacl=no, oplocks=no, locking=no and
	 * synconclose=no when clear. Bits 8, 16 and 256 add syncio, hideunreadable and "read only"
	 * when set. Example: 0 with no strings gives
	 * "browseable=no,leases=no,sharemodes=no,cifsacl=no,oplocks=no,locking=no,synconclose=no".
	 */
	private static String getCIFSOptions(int protocol_options, String access_control,
			String comment, String redirect) {
		// Access-control entries are joined with ";", which differs from the "," placed between
		// options.
		String cifsOptionSep = ",";
		String accesControlSep = ";";
		StringBuffer cifs_options = new StringBuffer();
		// some options are stored as negated bits
		if((protocol_options & 1) != 1) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			cifs_options.append("browseable=no");
		}
		// comment
		if (comment != null && comment.length() > 0) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			cifs_options.append("comment=");
			cifs_options.append(comment);
		}
		if((protocol_options & 2) != 2) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			cifs_options.append("leases=no");
		}
		if((protocol_options & 4) != 4) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			cifs_options.append("sharemodes=no");
		}
		if((protocol_options & 8) == 8) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			cifs_options.append("syncio");
		}
		if((protocol_options & 16) == 16) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			cifs_options.append("hideunreadable");
		}
		// redirect
		if (redirect != null && redirect.length() > 0) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			cifs_options.append("redirect=");
			cifs_options.append(redirect);
		}
		if((protocol_options & 32) != 32) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			cifs_options.append("cifsacl=no");
		}
		if((protocol_options & 64) != 64) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			cifs_options.append("oplocks=no");
		}
		if((protocol_options & 128) != 128) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			cifs_options.append("locking=no");
		}
		if((protocol_options & 256) == 256) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			cifs_options.append("read only");
		}
		if((protocol_options & 512) != 512) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			cifs_options.append("synconclose=no");
		}
		// Access control is added last, so its value, which contains its own separators, ends the
		// string.
		if (access_control != null && access_control.length() > 0) {
			if (cifs_options.length() != 0) {
				cifs_options.append(cifsOptionSep);
			}
			String aclOption = access_control;
			// access control separator uniformization (database may use other separator)
			int idx = -1;
			// Finds the first code, in HashMap order, that occurs with at least one character
			// after it, and takes that character as the stored separator. A single entry, or codes
			// found only at the end, leave origSep null and the text unchanged.
			String origSep = null;
			for (String dbacl : ACL_PERM_MODE.keySet()) {
				idx = aclOption.indexOf(dbacl);
				if (idx != -1 && !(aclOption.substring(idx+dbacl.length()).isEmpty())) { // there's something after
					origSep = String.valueOf(aclOption.charAt(idx+dbacl.length()));
					break;
				}
			}
			// Replaces every occurrence of the detected character, including any inside names.
			// Example: "a:0:1,b:1:0" detects ",", becomes "a:0:1;b:1:0", and the translation step
			// then gives "a:ALLOWED:READ;b:DENIED:FULL".
			if (origSep != null && !origSep.equalsIgnoreCase(accesControlSep)) {
				aclOption = aclOption.replace(origSep, accesControlSep);
			}
			// translate database permission codes to their readable form
			for (String dbacl : ACL_PERM_MODE.keySet()) {
				// Replaces every occurrence of each code. No replacement text contains a digit, so
				// the order in which codes are visited cannot alter the result.
				aclOption = aclOption.replace(dbacl, ACL_PERM_MODE.get(dbacl));
			}
			cifs_options.append("access control=");
			cifs_options.append(aclOption);
		}
		return cifs_options.toString();
	}

}
