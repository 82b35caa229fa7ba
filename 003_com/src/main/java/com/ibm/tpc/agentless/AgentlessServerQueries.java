/*
 * Holds, as string constants, the SQL that reads, adds, changes and removes agentless servers and
 * the controllers, ports, HBAs, physical volumes, disks and shares linked to them. Nothing here
 * runs SQL. Each ? must be bound before execution. Each %s must first be replaced with a
 * comma-separated list, because one ? binds only one value. Some constants are built from others:
 * SELECT_SERVER_CAPACITY is embedded in INSERT_T_STAT_COMPUTER and UPDATE_SERVER_CAPACITY. Several
 * deletes find their rows through tables that other statements change, so the order in which they
 * run matters.
 */
package com.ibm.tpc.agentless;

import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConstants;

/**
 * SQL statements used to create, update and remove agentless servers and their ports, volumes and disks.
 * OS types 46 to 51 identify agentless servers. Statements that filter on the controller type include
 * type 15 next to type 5 only when the ISCSI_SUPPORT toggle is on.
 */
public class AgentlessServerQueries {

	// ------- Queries that select something FROM the database -------
	public static final String SELECT_AGENTLESS_SERVER_HOST_NAME = "SELECT " +
		" HOST_NAME " +
		"FROM " +
		" T_RES_HOST " +
		"WHERE " +
		" OS_TYPE IN (46, 47, 48, 49, 50, 51) AND " +
		" COMPUTER_ID = ?";
	
	/**
	 * Returns only volumes with USE_COUNT above 1. DELETE_T_RES_PHYSICAL_VOLUME removes only a
	 * null count or a count of 1, so each listed id falls into one of the two statements. A count
	 * of 0 or below matches neither. The %s list needs at least one value, since IN () is not
	 * valid SQL.
	 */
	public static final String SELECT_CLUSTERED_PHYSICAL_VOLUME_IDS = "SELECT " +
		" PHYSICAL_VOLUME_ID, " +
		" USE_COUNT " +
		"FROM " +
		" T_RES_PHYSICAL_VOLUME " +
		"WHERE " +
		" (USE_COUNT > 1) AND " +
		" PHYSICAL_VOLUME_ID IN (%s)";
	
	/**
	 * Both sides of each comparison are not upper-cased; only the columns are. The two bound
	 * values must therefore already be upper case, or a mixed-case host name will never match.
	 */
	public static final String SELECT_SERVER_BY_NAME = "SELECT " +
		" COMPUTER_ID " +
		"FROM " +
		" T_RES_HOST " +
		"WHERE " +
		" (UPPER(HOST_NAME) = ? OR UPPER(IP_ADDRESS) = ?)";
	
	/**
	 * Used as an existence check: a row comes back only when that computer already holds that
	 * resource with RESOURCE_TYPE 10.
	 */
	public static final String SELECT_SERVER_FROM_T_RES_SHARE = "SELECT "
		+ " COMPUTER_ID "
		+ "FROM "
		+ " T_RES_SHARE "
		+ "WHERE "
		+ " COMPUTER_ID = ? AND "
		+ " RESOURCE_ID = ? AND "
		+ " RESOURCE_TYPE = 10";
	
	/**
	 * Volumes with DETECTABLE other than 1 are dropped in the join. DISTINCT removes repeats when
	 * one volume reaches the same controller through several masking rows.
	 */
	public static final String SELECT_VOLUME_TO_PORT_ASSIGNMENT = "SELECT DISTINCT "
		+ " C.CONTROLLER_ID, SV.SVID, M.WWPN, SV.NAME "
		+ "FROM "
		+ " T_RES_MASKING_INFO M "
		+ " JOIN T_RES_CONTROLLER C "
		+ "   ON C.WWN_STR = M.WWPN "
		+ " JOIN T_RES_STORAGE_VOLMAP VM "
		+ "   ON VM.MASKING_INFO_ID = M.MASKING_INFO_ID "
		+ " JOIN T_RES_STORAGE_VOLUME SV "
		+ "   ON SV.SVID = VM.SVID AND "
		+ "      SV.DETECTABLE = 1 "
		+ "WHERE "
		+ " C.COMPUTER_ID = ?";
	
	/**
	 * The three tables are tied together through SV.UNIQUE_ID = PV.LUNSSID. The result is empty
	 * when that storage volume and that physical volume do not describe the same LUN.
	 */
	public static final String SELECT_SS_LUN_CMP_INFO = "SELECT "
		+ " PV.SERIAL_NUMBER, SS.SUBSYSTEM_ID "
		+ "FROM "
		+ " T_RES_PHYSICAL_VOLUME PV, "
		+ " T_RES_STORAGE_SUBSYSTEM SS, "
		+ " T_RES_STORAGE_VOLUME SV "
		+ "WHERE "
		+ " SV.SUBSYSTEM_ID = SS.SUBSYSTEM_ID AND "
		+ " SV.UNIQUE_ID = PV.LUNSSID AND "
		+ " SV.SVID = ? AND "
		+ " PV.PHYSICAL_VOLUME_ID = ?";
	
	/**
	 * SUM over no rows gives NULL, which COALESCE turns into -1. So a server with no type-10
	 * shares reports -1 rather than 0. With two shared disks of 100 and 200, the result is 300.
	 */
	public static final String SELECT_SERVER_CAPACITY = "SELECT "
		+ "COALESCE(SUM(D.CAPACITY), -1) "
		+ "FROM "
		+ " T_STAT_DISK D "
		+ " JOIN T_RES_SHARE S "
		+ "   ON S.RESOURCE_ID = D.DISK_ID "
		+ "WHERE "
		+ " S.RESOURCE_TYPE = 10 AND "
		+ " S.COMPUTER_ID = ?";
	
	/**
	 * Lists each physical volume of the computer whose stored capacity differs from its storage
	 * volume. For example, SV 200 against PV 100 yields (id, 200). A NULL on either side fails the
	 * <> test, so such rows are not returned.
	 */
	public static final String SELECT_SERVER_CHANGED_DISK_CAPACITY = "SELECT "
		+ "PV.PHYSICAL_VOLUME_ID, "
		+ "SV.CAPACITY "
		+ "FROM "
		+ " T_RES_VIEW_SSLUNCMP SSL "
		+ " JOIN T_RES_PHYSICAL_VOLUME PV "
		+ "   ON SSL.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID "
		+ " JOIN T_RES_STORAGE_VOLUME SV "
		+ "   ON SSL.SVID = SV.SVID "
		+ "WHERE "
		+ " SV.CAPACITY <> PV.CAPACITY AND "
		+ " SSL.COMPUTER_ID = ?";
	
	/**
	 * The LEFT JOIN keeps ports that have no node, with HBA_WWN as NULL. Names in the list that
	 * are not in T_RES_PORT produce no row at all.
	 */
	public static final String SELECT_PORT_HBA_WWN = "SELECT "
		+ " P.NAME AS WWPN, "
		+ " P.NODE_ID, "
		+ " N.NAME AS HBA_WWN "
		+ "FROM "
		+ " T_RES_PORT P "
		+ " LEFT JOIN T_RES_NODE N "
		+ "    ON P.NODE_ID = N.NODE_ID "
		+ "WHERE "
		+ " P.NAME IN (%s)";
	
	/**
	 * Returns the bound id back when some VM still points at that host, so it only tests whether
	 * any such VM exists.
	 */
	public static final String SELECT_VM_HOST_ID = "SELECT "
		+ " HOST_ID "
		+ "FROM "
		+ " T_RES_VMWARE_VM "
		+ "WHERE "
		+ " HOST_ID = ?";
	
	/**
	 * FOUND_PORTS gathers every known WWPN from ports, controllers, masking records and
	 * alias-named zone members of types 10, 11 and 14. UNION removes exact duplicates. Only the
	 * masking and alias branches supply a host name and id. The final WHERE keeps rows whose WWPN
	 * is in the %s list or whose host name matches either bound pattern. Those patterns must be
	 * upper case, because only the column is upper-cased.
	 */
	public static final String SELECT_PORT_INFO = "WITH "
		+ " FOUND_PORTS AS ( "
		+ "   SELECT "
		+ "     NAME AS WWPN, "
		+ "     NULL AS HOST_NAME, "
		+ "     NULL AS ID "
		+ "   FROM "
		+ "     T_RES_PORT "
		+ "   UNION "
		+ "   SELECT "
		+ "     WWN_STR AS WWPN, "
		+ "     NULL AS HOST_NAME, "
		+ "     NULL AS ID "
		+ "   FROM "
		+ "     T_RES_CONTROLLER "
		+ "   UNION "
		+ "   SELECT "
		+ "     WWPN, "
		+ "     HOST_ELEMENT_NAME AS HOST_NAME, "
		+ "     HOST_ID AS ID "
		+ "   FROM "
		+ "     T_RES_MASKING_INFO "
		+ "   UNION "
		+ "   SELECT "
		+ "     M.MEMBER_NAME AS WWPN, "
		+ "     A.ALIAS_NAME AS HOST_NAME, "
		+ "     CAST(M.ZONE_MEMBER_ID AS VARCHAR(255)) AS ID "
		+ "   FROM "
		+ "     T_RES_ALIAS A, "
		+ "     T_RES_ALIAS2MEMBER A2M, "
		+ "     T_RES_ZONE_MEMBER M "
		+ "   WHERE "
		+ "     A.ALIAS_ID = A2M.ALIAS_ID AND "
		+ "     M.ZONE_MEMBER_ID = A2M.ZONE_MEMBER_ID AND "
		+ "     M.TYPE IN (10, 11, 14)"
		+ ") "
		+ " SELECT DISTINCT "
		+ "   COALESCE(M.WWPN, P2.WWPN, FP.WWPN) AS WWPN, "
		+ "   H.HOST_NAME AS SERVER, "
		+ "   S.LOGICAL_NAME AS SWITCH, "
		+ "   SS.DISPLAY_NAME AS SUBSYSTEM, "
		+ "   FP.HOST_NAME, "
		+ "   FP.ID, "
		+ "   N.HBA "
		+ " FROM "
		+ "   FOUND_PORTS FP "
		+ "   LEFT JOIN (SELECT WWPN, HOST_ID AS ID FROM T_RES_MASKING_INFO) M "
		+ "     ON M.ID = FP.ID "
		+ "   LEFT JOIN (SELECT NAME AS WWPN, PORT_ID, SUBSYSTEM_ID, NODE_ID FROM T_RES_PORT) P1 "
		+ "     ON FP.WWPN = P1.WWPN OR M.WWPN = P1.WWPN "
		+ "   LEFT JOIN (SELECT NAME AS WWPN, NODE_ID FROM T_RES_PORT) P2 "
		+ "     ON P1.NODE_ID = P2.NODE_ID "
		+ "   LEFT JOIN (SELECT NODE_ID, NAME AS HBA FROM T_RES_NODE) N "
		+ "     ON P1.NODE_ID = N.NODE_ID "
		+ "   LEFT JOIN ( "
		+ "     SELECT "
		+ "       S.LOGICAL_NAME, S2P.PORT_ID "
		+ "     FROM "
		+ "       T_RES_SWITCH S, "
		+ "       T_RES_SWITCH2PORT S2P "
		+ "     WHERE "
		+ "       S.SWITCH_WWN = S2P.SWITCH_WWN) S "
		+ "     ON P1.PORT_ID = S.PORT_ID "
		+ "   LEFT JOIN T_RES_STORAGE_SUBSYSTEM SS "
		+ "     ON P1.SUBSYSTEM_ID = SS.SUBSYSTEM_ID "
		+ "\t\tAND SS.OS_TYPE NOT IN ( 40 ) "
		+ "    FULL JOIN ( "
		+ "     SELECT "
		+ "       C.WWN_STR, H.HOST_NAME "
		+ "     FROM "
		+ "       T_RES_HOST H, "
		+ "       T_RES_CONTROLLER C "
		+ "     WHERE "
		+ "       H.COMPUTER_ID = C.COMPUTER_ID) H "
		+ "     ON P1.WWPN = H.WWN_STR "
		+ " WHERE "
		+ "   FP.WWPN IN (%s) OR "
		+ "   (UPPER(FP.HOST_NAME) LIKE ? OR " 
		+ "    UPPER(FP.HOST_NAME) = ?)";
	
	/**
	 * Inner joins mean a redundancy entry appears only when it has ports and belongs to a type-40
	 * subsystem. The SERVER column carries RED.COMPONENT_ID, not a host name. The LIKE and =
	 * values must be upper case.
	 */
	public static final String SELECT_PORT_INFO_GPFS = "SELECT " + 
		  "PORT.NAME AS WWPN, " + 
		  "RED.COMPONENT_ID AS SERVER, " + 
		  "SS.DISPLAY_NAME\tAS SUBSYSTEM " + 
		  "FROM T_RES_REDUNDANCY RED INNER JOIN T_RES_PORT2REDUNDANCY P2R " + 
		  "\tON P2R.REDUNDANCY_ID = RED.REDUNDANCY_ID " + 
		  "INNER JOIN T_RES_PORT PORT " + 
		  "\tON P2R.PORT_ID = PORT.PORT_ID " +
		  "INNER JOIN T_RES_STORAGE_SUBSYSTEM SS " + 
		  "\tON RED.SUBSYSTEM_ID = SS.SUBSYSTEM_ID " + 
		  "\tAND SS.OS_TYPE = 40" + 
		  " WHERE Upper(RED.NAME) LIKE ? OR Upper(RED.IP_ADDRESS) = ? ";
	
	/**
	 * Gives the distinct host names recorded in masking data for the listed WWPNs; a WWPN with no
	 * masking row adds nothing.
	 */
	public static final String SELECT_SUGGESTED_HOST_NAME = "SELECT DISTINCT "
		+ " HOST_ELEMENT_NAME "
		+ "FROM "
		+ " T_RES_MASKING_INFO "
		+ "WHERE "
		+ " WWPN IN (%s)";
	
	/**
	 * The computer filter sits in the ON clause, not in WHERE, so every volume of the device is
	 * returned. COMPUTER_ID comes back NULL where this computer has no share of it yet. The binds
	 * are the computer id first, then the device id.
	 */
	public static final String SELECT_PHYSICAL_VOLUME_USE_COUNT = "SELECT "
		+ " PV.PHYSICAL_VOLUME_ID, "
		+ " PV.USE_COUNT, "
		+ " S.COMPUTER_ID "
		+ "FROM "
		+ " T_RES_PHYSICAL_VOLUME PV "
		+ " LEFT OUTER JOIN T_RES_SHARE S "
		+ "   ON S.RESOURCE_ID = PV.PHYSICAL_VOLUME_ID AND "
		+ "      S.COMPUTER_ID = ? "
		+ "WHERE "
		+ " PV.DEVICE_ID = ?";
	
	/**
	 * Existence check: returns the bound id only if some found filesystem already belongs to that
	 * computer.
	 */
	public static final String SELECT_NAS_FILESYSTEM_COMPUTER_ID = "SELECT DISTINCT "
		+ " COMPUTER_ID "
		+ "FROM "
		+ " T_FOUND_FILESYSTEM "
		+ "WHERE "
		+ " COMPUTER_ID = ?";
	
	/**
	 * The vendor join is an inner join, so volumes on a subsystem with no T_RES_VENDOR row are
	 * dropped. GROUP BY on every selected column removes the same duplicates that DISTINCT does.
	 */
	public static final String SELECT_HOST_PORT_VOLUMES = "SELECT DISTINCT "
		+ " SV.SVID, SV.UNIQUE_ID, SV.CAPACITY, SS.SERIAL_NUMBER, "
		+ " SS.OS_TYPE, V.VENDOR_NAME, V.VENDOR_ID "
		+ "FROM "
		+ " T_RES_MASKING_INFO M "
		+ " JOIN T_RES_STORAGE_VOLMAP VM "
		+ "   ON VM.MASKING_INFO_ID = M.MASKING_INFO_ID "
		+ " JOIN T_RES_STORAGE_VOLUME SV "
		+ "   ON SV.SVID = VM.SVID "
		+ " JOIN T_RES_STORAGE_SUBSYSTEM SS "
		+ "   ON SS.SUBSYSTEM_ID = SV.SUBSYSTEM_ID "
		+ " JOIN T_RES_VENDOR V "
		+ "   ON V.VENDOR_ID = SS.VENDOR_ID "
		+ "WHERE "
		+ " M.WWPN IN (%s)"
		+ "GROUP BY "
		+ " SV.SVID, SV.UNIQUE_ID, SV.CAPACITY, SS.SERIAL_NUMBER, "
		+ " SS.OS_TYPE, V.VENDOR_NAME, V.VENDOR_ID";
	
	/**
	 * Toggles.ISCSI_SUPPORT.isToggleOn() is read once, while the class initializes, and the chosen
	 * text is fixed for the life of the loaded class. Flipping the toggle later does not change
	 * this or any other toggled constant.
	 */
	public static final String SELECT_SERVER_PORTS = "SELECT "
		+ " WWN_STR "
		+ "FROM "
		+ " T_RES_CONTROLLER "
		+ "WHERE "
		+ " COMPUTER_ID = ? AND"
 		+ (Toggles.ISCSI_SUPPORT.isToggleOn() ? "  CONTROLLER_TYPE in (5, 15)" : "  CONTROLLER_TYPE = 5");
	       
	/**
	 * Needs one bind, the subsystem id. It returns each agentless server controller whose WWN is a
	 * port of that subsystem.
	 */
	public static final String SELECT_AGENTLESS_SERVERS_WITH_SUBSYSTEM_PORTS = "SELECT "
		+ " H.COMPUTER_ID, C.WWN_STR "
		+ "FROM "
		+ " T_RES_CONTROLLER C "
		+ " JOIN T_RES_HOST H "
		+ "   ON H.COMPUTER_ID = C.COMPUTER_ID "
		+ "WHERE "
		+ " H.OS_TYPE IN (46, 47, 48, 49, 50, 51) AND "
		+ " C.WWN_STR IN (" + "SELECT "
			+ "                 NAME "
			+ "               FROM "
			+ "                 T_RES_PORT "
			+ "               WHERE "
			+ "                 SUBSYSTEM_ID = ?" + ")";
	
	/**
	 * Takes no binds. It matches controller WWNs against every port attached to any switch, across
	 * all fabrics.
	 */
	public static final String SELECT_AGENTLESS_SERVERS_WITH_FABRIC_PORTS = "SELECT "
		+ " H.COMPUTER_ID, C.WWN_STR "
		+ "FROM "
		+ " T_RES_CONTROLLER C "
		+ " JOIN T_RES_HOST H "
		+ "   ON H.COMPUTER_ID = C.COMPUTER_ID "
		+ "WHERE "
		+ " H.OS_TYPE IN (46, 47, 48, 49, 50, 51) AND "
		+ " C.WWN_STR IN (" + "SELECT "
			+ "                 P.NAME "
			+ "               FROM "
			+ "                 T_RES_PORT P "
			+ "                 JOIN T_RES_SWITCH2PORT S2P "
			+ "                   ON S2P.PORT_ID = P.PORT_ID "
			+ "                 JOIN T_RES_SWITCH S "
			+ "                   ON S.SWITCH_WWN = S2P.SWITCH_WWN" + ")";	
	
	// Agentless servers that share a port with the given server
	public static final String SELECT_AGENTLESS_SERVERS_WITH_SRA_PORTS = "SELECT "
		+ " H.COMPUTER_ID, C.WWN_STR "
		+ "FROM "
		+ " T_RES_CONTROLLER C "
		+ " JOIN T_RES_HOST H "
		+ "   ON H.COMPUTER_ID = C.COMPUTER_ID "
		+ "WHERE "
		+ " H.OS_TYPE IN (46, 47, 48, 49, 50, 51) AND "
		+ " C.WWN_STR IN (" + "SELECT "
			+ "                 WWN_STR "
			+ "               FROM "
			+ "                 T_RES_CONTROLLER "
			+ "               WHERE "
			+ "                 COMPUTER_ID = ? AND"
	 		+ (Toggles.ISCSI_SUPPORT.isToggleOn() ? "                  CONTROLLER_TYPE in (5, 15))" : "                  CONTROLLER_TYPE = 5)");
	
	/**
	 * Finds ports on the same node as a port of an agentless server, excluding any port that is
	 * itself a controller WWN of type 5, or 5 or 15 when the toggle is on. Each toggle branch ends
	 * with two parentheses: the first closes the NOT IN and the second closes derived table C.
	 */
	public static final String SELECT_UPDATED_HBA_PORTS = "SELECT DISTINCT "
		+ " H.COMPUTER_ID, "
		+ " P.NAME "
		+ "FROM "
		+ " T_RES_PORT P "
		+ " JOIN (" + "SELECT "
			+ "         C.COMPUTER_ID, P.NODE_ID "
			+ "       FROM "
			+ "         T_RES_HOST H, T_RES_CONTROLLER C, T_RES_PORT P "
			+ "       WHERE "
			+ "          H.OS_TYPE IN (46, 47, 48, 49, 50, 51) AND "
			+ "         H.COMPUTER_ID = C.COMPUTER_ID AND "
			+ "         C.WWN_STR = P.NAME" + ") H "
		+ "   ON P.NODE_ID = H.NODE_ID "
		+ " JOIN (" + "SELECT "
			+ "         NAME "
			+ "       FROM "
			+ "         T_RES_PORT "
			+ "       WHERE "
			+ "         NAME NOT IN (" + "            SELECT "
				+ "             WWN_STR "
				+ "           FROM "
				+ "             T_RES_CONTROLLER "
				+ "           WHERE" + (Toggles.ISCSI_SUPPORT.isToggleOn() ? "              CONTROLLER_TYPE IN (5, 15))" + ") C" : "              CONTROLLER_TYPE = 5)) C")
		+ "    ON P.NAME = C.NAME";

		/**
		 * Pairs each masking host id on the bound subsystem with the agentless server whose
		 * controller WWN appears in that masking row. A host seen through several WWPNs yields
		 * several rows.
		 */
		public static final String SELECT_HOST_CONNECTIONS_WITH_ALL_AGENTLESS_SERVERS = "SELECT "
			+ " M.HOST_ID, C.COMPUTER_ID "
			+ "FROM "
			+ " T_RES_MASKING_INFO M "
			+ " JOIN T_RES_CONTROLLER C "
			+ "   ON C.WWN_STR = M.WWPN AND" 
			 + (Toggles.ISCSI_SUPPORT.isToggleOn() ? "       C.CONTROLLER_TYPE in (5, 15)" : "       C.CONTROLLER_TYPE = 5")
			+ "  JOIN T_RES_HOST H"
			+ "    ON H.COMPUTER_ID = C.COMPUTER_ID "
			+ "WHERE"
			+ "  H.OS_TYPE IN (46, 47, 48, 49, 50, 51) AND"
			+ "  M.SUBSYSTEM_ID = ?";

	/**
	 * Appends a filter to the query above, so its bind order is the subsystem id first, then the
	 * values spliced into %s.
	 */
	public static final String SELECT_HOST_CONNECTIONS_WITH_SPECIFIC_AGENTLESS_SERVERS = SELECT_HOST_CONNECTIONS_WITH_ALL_AGENTLESS_SERVERS
		+ "  AND H.COMPUTER_ID IN (%s)";

	/**
	 * Takes the masking host id first, then the computer id. It returns masked WWPNs not yet
	 * stored as controllers of that computer.
	 */
	public static final String SELECT_NEW_SERVER_PORTS = "SELECT "
		+ " WWPN "
		+ "FROM "
		+ " T_RES_MASKING_INFO "
		+ "WHERE "
		+ " HOST_ID = ? AND "
		+ " WWPN NOT IN (SELECT WWN_STR FROM T_RES_CONTROLLER WHERE COMPUTER_ID = ?)";

	/**
	 * Both binds take the same computer id. Volumes already listed for that computer in
	 * T_RES_VIEW_SSLUNCMP are skipped, so only newly mapped volumes come back.
	 */
	public static final String SELECT_NEW_SERVER_VOLUMES = "SELECT "
		+ " SV.SVID, SV.UNIQUE_ID, SV.CAPACITY, SS.SERIAL_NUMBER, "
		+ " SS.OS_TYPE, V.VENDOR_NAME, V.VENDOR_ID "
		+ "FROM "
		+ " T_RES_STORAGE_VOLMAP VM "
		+ " JOIN T_RES_STORAGE_VOLUME SV "
		+ "   ON SV.SVID = VM.SVID "
		+ " JOIN T_RES_STORAGE_SUBSYSTEM SS "
		+ "   ON SS.SUBSYSTEM_ID = SV.SUBSYSTEM_ID "
		+ " JOIN T_RES_VENDOR V "
		+ "   ON V.VENDOR_ID = SS.VENDOR_ID "
		+ " JOIN T_RES_MASKING_INFO M "
		+ "   ON M.MASKING_INFO_ID = VM.MASKING_INFO_ID "
		+ " JOIN T_RES_CONTROLLER C "
		+ "   ON C.WWN_STR = M.WWPN "
		+ "WHERE "
		+ " C.COMPUTER_ID = ? AND "
		+ " SV.SVID NOT IN (SELECT SVID FROM T_RES_VIEW_SSLUNCMP WHERE COMPUTER_ID = ?) "
		+ "GROUP BY "
		+ " SV.SVID, SV.UNIQUE_ID, SV.CAPACITY, SS.SERIAL_NUMBER, "
		+ " SS.OS_TYPE, V.VENDOR_NAME, V.VENDOR_ID";

	/**
	 * The %s list holds WWNs being taken off the server. The subquery keeps the remaining
	 * controllers, and any volume they still reach is excluded. For example, with controllers A
	 * and B and a list of A, a volume reached only through A is returned, while one reached
	 * through B is not. Both binds take the computer id.
	 */
	public static final String SELECT_PORT_REMOVED_SERVER_VOLUMES = "SELECT "
		+ " PHYSICAL_VOLUME_ID "
		+ "FROM "
		+ " T_RES_VIEW_SSLUNCMP "
		+ "WHERE "
		+ " COMPUTER_ID = ? AND "
		+ " PHYSICAL_VOLUME_ID NOT IN (" + "    SELECT "
			+ "     DEVICE_ID "
			+ "   FROM "
			+ "     T_RES_DEV_ACCESS "
			+ "   WHERE "
			+ "     CONTROLLER_ID IN (" + "        SELECT "
				+ "         CONTROLLER_ID "
				+ "       FROM "
				+ "         T_RES_CONTROLLER "
				+ "       WHERE "
				+ "         COMPUTER_ID = ? AND "
				+ "         WWN_STR NOT IN (%s)" + ")" + ")";

	/**
	 * Returns volumes recorded for the computer whose SVID is no longer mapped, through masking,
	 * to any of its controller WWPNs. Both binds take the same computer id.
	 */
	public static final String SELECT_ALL_REMOVED_SERVER_VOLUMES = "SELECT "
		+ " PHYSICAL_VOLUME_ID "
		+ "FROM "
		+ " T_RES_VIEW_SSLUNCMP "
		+ "WHERE "
		+ " COMPUTER_ID = ? AND "
		+ " SVID NOT IN (" + "    SELECT "
			+ "     VM.SVID "
			+ "   FROM "
			+ "     T_RES_STORAGE_VOLMAP VM "
			+ "     JOIN T_RES_MASKING_INFO M "
			+ "       ON M.MASKING_INFO_ID = VM.MASKING_INFO_ID "
			+ "     JOIN T_RES_CONTROLLER C "
			+ "       ON C.WWN_STR = M.WWPN "
			+ "   WHERE "
			+ "     C.COMPUTER_ID = ?" + ")";

	/**
	 * MAX makes this aggregate return exactly one row even when no controller matches, with
	 * DRIVER_NAME NULL in that case.
	 */
	public static final String SELECT_T_RES_CONTROLLER_NAME = "SELECT "
		+ " MAX(DRIVER_NAME) AS DRIVER_NAME "
		+ "FROM "
		+ " T_RES_CONTROLLER "
		+ "WHERE "
		+ " COMPUTER_ID = ? AND" 
		 + (Toggles.ISCSI_SUPPORT.isToggleOn() ? "  CONTROLLER_TYPE in (5, 15)" : "  CONTROLLER_TYPE = 5");
	
	/**
	 * Lists every agentless server, with its physical volume id, that has the bound storage
	 * volume.
	 */
	public static final String SELECT_AGENTLESS_SERVER_SVID_PHYSICAL_VOLUME_ID = "SELECT "
		+ " SSL.COMPUTER_ID, SSL.PHYSICAL_VOLUME_ID "
		+ "FROM "
		+ " T_RES_VIEW_SSLUNCMP SSL "
		+ " JOIN T_RES_HOST H "
		+ "   ON H.COMPUTER_ID = SSL.COMPUTER_ID "
		+ "WHERE "
		+ " H.OS_TYPE IN (46, 47, 48, 49, 50, 51) AND "
		+ " SSL.SVID = ?";


	// ------- Queries that insert something INTO the database -------
	public static final String INSERT_T_RES_HBA = "INSERT INTO T_RES_HBA "
		+ " (VENDOR_ID, MODEL_ID, HBA_WWN, HBA_ID, NAME, HOST_ID, "
		+ "  ACK_STATUS, DETECTABLE, UPDATE_TIMESTAMP) VALUES "
		+ " (0, 0, ?, ?, ?, ?, "
		+ "  0, 1, ?)";

	/**
	 * The port type comes from DBConstants.getValueFromKey, which is called once at class
	 * initialization, and its result is written into the text as a literal. The binds, in order,
	 * are PORT_ID, NAME, NAME_FORMAT, DISPLAY_NAME and UPDATE_TIMESTAMP.
	 */
	public static final String INSERT_T_RES_PORT = "INSERT INTO T_RES_PORT "
		+ " (PORT_ID, NAME, NAME_FORMAT, TYPE, DISPLAY_NAME, DETECTABLE, UPDATE_TIMESTAMP, "
		+ "  USAGE_RESTRICTION, PROPAGATED_STATUS, ACK_STATUS) VALUES "
		+ " (?, ?, ?, " + DBConstants.getValueFromKey("Port_Types", "N_PORT") + ", ?, 1, ?, "
		+ 0 + ", " + -1 + ", " + 0 + ")";

	/**
	 * Takes five binds. The first four are COMPUTER_ID, OS_TYPE, IS_VM and LAST_BOOT_TIME, and the
	 * fifth is the computer id inside the embedded capacity query. DISK_CAPACITY is -1 when the
	 * server has no type-10 shares yet, so shares inserted first make it real. The other hardware
	 * columns get -1 or 'Unknown', and CPU_ARCHITECTURE is 9.
	 */
	public static final String INSERT_T_STAT_COMPUTER = "INSERT INTO T_STAT_COMPUTER "
		+ " (COMPUTER_ID, OS_TYPE, IS_VM, LAST_BOOT_TIME, DISK_CAPACITY, GROUP_ID, "
		+ "  MANUFACTURER, MODEL, SERIAL_NUMBER, OS_VERSION, PROCESSOR_TYPE, RAM, "
		+ "  PROCESSOR_COUNT, PROCESSOR_SPEED, DOMAIN_ID, CPU_ARCHITECTURE) VALUES "
		+ " (?, ?, ?, ?, (" + SELECT_SERVER_CAPACITY + "), " + -1
		+ ",   " + "'Unknown', 'Unknown', 'Unknown', 'Unknown', 'Unknown', " + -1
		+ ", " + -1 + ", " + -1 + ", " + -1 + ", " + 9 + ")";

	/**
	 * Binds CONTROLLER_ID, DEVICE_ID and PATH, then the last five columns. TARGET and LUN are
	 * fixed at 0.
	 */
	public static final String INSERT_T_RES_DEV_ACCESS = "INSERT INTO T_RES_DEV_ACCESS "
		+ " (CONTROLLER_ID, DEVICE_ID, PATH, TARGET, LUN,  "
		+ "  in_active, wwn_target_str, is_preferred_path, "
		+ "  is_working, detectable) VALUES "
		+ " (?, ?, ?, " + 0 + ", " + 0 + ", "
		+ "?, ?, ?, ?, ?)";

	/**
	 * Eleven columns are bound. CPU_ARCHITECTURE 9, VENDOR_ID 0 and PROPAGATED_STATUS 14 are
	 * fixed, and the architecture matches INSERT_T_STAT_COMPUTER.
	 */
	public static final String INSERT_T_RES_HOST = "INSERT INTO T_RES_HOST "
		+ " (COMPUTER_ID, HOST_NAME, HOST_URL, IP_ADDRESS, OS_TYPE, NETWORK_NAME, "
		+ "  DOMAIN_NAME, USER_PROVIDED_LOCATION, USER_ATTRIB1, USER_ATTRIB2, USER_ATTRIB3, "
		+ "  CPU_ARCHITECTURE, VENDOR_ID, PROPAGATED_STATUS) VALUES "
		+ " (?, ?, ?, ?, ?, ?, "
		+ "?, ?, ?, ?, ?, " + 9 + ", " + 0 + ", " + 14 + ")";

	/**
	 * The five binds are COMPUTER_ID, CONTROLLER_ID, WWN_STR, DRIVER_NAME and, last,
	 * CONTROLLER_TYPE. The numeric WWN is fixed at -1, so lookups use WWN_STR.
	 */
	public static final String INSERT_T_RES_CONTROLLER = "INSERT INTO T_RES_CONTROLLER "
		+ " (COMPUTER_ID, CONTROLLER_ID, WWN_STR, DRIVER_NAME, WWN, INSTANCE_NUMBER, "
		+ "  BUS_NUMBER, DRIVER_DESCRIPTION, TARGET, CONTROLLER_TYPE) VALUES "
		+ " (?, ?, ?, ?, " + -1
		+ ", " + 0 + ", " + 0 + ", '', -1, ?)";

	public static final String INSERT_T_RES_VIEW_SSLUNCMP = "INSERT INTO T_RES_VIEW_SSLUNCMP "
		+ " (COMPUTER_ID, PHYSICAL_VOLUME_ID, SUBSYSTEM_ID, SVID, LUN_ID) VALUES "
		+ " (?, ?, ?, ?, ?)";

	/**
	 * The eleven binds run through USE_COUNT. MODEL_ID, SUBSYSTEM_ID, ACK_STATUS and
	 * SYSTEM_NAMES_ID are fixed.
	 */
	public static final String INSERT_T_RES_PHYSICAL_VOLUME = "INSERT INTO T_RES_PHYSICAL_VOLUME "
		+ " (PHYSICAL_VOLUME_ID, LUNSSID, CAPACITY, STORAGE_SYSTEM_TYPE, VENDOR_ID, "
		+ "  DEVICE_ID, SUBSYSTEM_SERIAL_NUMBER, SERIAL_NUMBER, UPDATE_TIMESTAMP, DISCOVERED_TIME, "
		+ "  USE_COUNT, MODEL_ID, SUBSYSTEM_ID, ACK_STATUS, SYSTEM_NAMES_ID) VALUES "
		+ " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + 0 + ", " + -1 + ", "
		+ 0 + ", " + -1 + ")";

	/**
	 * Copies from the physical volume row with the bound id, so it inserts nothing unless that
	 * volume already exists. A NULL capacity is stored as 0.
	 */
	public static final String INSERT_T_STAT_DISK = "INSERT INTO T_STAT_DISK "
		+ " (DISK_ID, HEADS, CYLINDERS, RPM, SECTOR_SIZE, SECTORS_AVG_TRACK, "
		+ "  SECTORS_OUTR_TRACK, SECTORS_INNR_TRACK, LOGICAL_BLOCK_SIZE, "
		+ "  MINUTES_POWERED_ON, WRITE_PROTECTED, WRITE_CACHE_ENABLE, "
		+ "  READ_CACHE_DISABLE, AUTO_WRITE_REALLOC, AUTO_READ_REALLOC, "
		+ "  NO_ERROR_RECOVERY, FAILURE_PREDICTED, CAPACITY, SPARE_BLOCKS, "
		+ "  VOLGROUP_ID, DESIRED_AWRE, DESIRED_ARRE, DESIRED_NOERRRCVRY, "
		+ "  LOGICAL_DISK_ID, DISK_IDENTITY) "
		+ "SELECT "
		+ " PV.PHYSICAL_VOLUME_ID, " + (-1) + ", " + (-1) + ", " + (-1)
		+ ", " + 512 + ", " + (-1) + ", " + (-1) + ", " + (-1)
		+ ", " + 512 + ", " + (-1) + ",   "
		+ "'0', '0', '0', '0', '0', '0', '0',  "
		+ " CASE WHEN PV.CAPACITY IS NULL THEN 0 ELSE PV.CAPACITY END,   "
		+ (-1) + ", " + 0 + ", '0', '0', '0', " + (-1) + ", '0' "
		+ "FROM "
		+ " T_RES_PHYSICAL_VOLUME PV "
		+ "WHERE "
		+ " PV.PHYSICAL_VOLUME_ID = ?";

	/**
	 * Uses the volume's UPDATE_TIMESTAMP as the statistic time and stores its capacity in both
	 * CAPACITY and FREE_SPACE. Like the disk insert, it needs the physical volume row in place
	 * first.
	 */
	public static final String INSERT_T_STAT_DISK_HIST = "INSERT INTO T_STAT_DISK_HIST "
		+ " (DISK_ID, STATISTIC_TIME, STATISTIC_TYPE, PRIMARY_DEFECTS, "
		+ "  GROWN_DEFECTS, RECOVRD_WRT_ERRS, UNRECOVRD_WRT_ERRS, BYTES_WRITTEN, "
		+ "  RECOVRD_RD_ERRS, UNRECOVRD_RD_ERRS, BYTES_READ, RECOVRD_VFY_ERRS, "
		+ "  UNRECOVRD_VFY_ERRS, NON_MEDIUM_ERRS, CAPACITY, FREE_SPACE, "
		+ "  TEMPERATURE) "
		+ "SELECT "
		+ " PV.PHYSICAL_VOLUME_ID, PV.UPDATE_TIMESTAMP,  " + "'3'"
		+ ",  " + (-1) + ", " + (-1) + ", " + (-1) + ", " + (-1)
		+ ", " + (-1.0) + ", " + (-1) + ", " + (-1) + ", " + -1.0
		+ ", " + (-1) + ", " + (-1) + ", " + (-1) + ",  "
		+ "CASE WHEN PV.CAPACITY IS NULL THEN 0 ELSE PV.CAPACITY END,  "
		+ "CASE WHEN PV.CAPACITY IS NULL THEN 0 ELSE PV.CAPACITY END,  "
		+ (-274) + " "
		+ "FROM "
		+ " T_RES_PHYSICAL_VOLUME PV "
		+ "WHERE "
		+ " PV.PHYSICAL_VOLUME_ID = ?";

	/**
	 * RESOURCE_TYPE is fixed at 10, the type that SELECT_SERVER_CAPACITY, DELETE_T_RES_SHARE and
	 * SELECT_SERVER_FROM_T_RES_SHARE filter on.
	 */
	public static final String INSERT_T_RES_SHARE = "INSERT INTO T_RES_SHARE "
		+ " (COMPUTER_ID, RESOURCE_ID, SCAN_TIME, REMOVED_TIME, RESOURCE_TYPE, PATH, NAME) VALUES "
		+ " (?, ?, ?, ?, 10, '', ?)";

	/**
	 * The two ? sit in the select list, so the scanner id and timestamp bind before any markers
	 * spliced into %s. Each listed name that exists in T_RES_PORT adds one row with element type
	 * 20.
	 */
	public static final String INSERT_T_RES_ELEMENT_PROBE_STATUS_PORT = "INSERT INTO T_RES_ELEMENT_PROBE_STATUS "
		+ " (ELEMENT_ID, ELEMENT_TYPE, SCANNER_ID, UPDATE_TIMESTAMP, FOUND) "
		+ "SELECT "
		+ " PORT_ID, 20, "
		+ "  ?, "
		+ "  ?, 1 "
		+ "FROM "
		+ " T_RES_PORT "
		+ "WHERE "
		+ " NAME IN (%s)";

	/**
	 * Joins HBAs through the port's node name. A port without a node therefore yields no HBA_ID
	 * despite the LEFT JOIN.
	 */
	public static final String SELECT_HBA_ID = "SELECT "
		+ " HBA.HBA_ID AS HBA_ID "
		+ "FROM "
		+ " T_RES_PORT P "
		+ "  LEFT JOIN T_RES_NODE N "
		+ "    ON P.NODE_ID = N.NODE_ID "
		+ "  JOIN T_RES_HBA HBA "
		+ "    ON N.NAME = HBA.HBA_WWN "
		+ "WHERE "
		+ " P.NAME IN (%s)";

	/**
	 * Same pattern as the port variant but with element type 12. The two delete statements match
	 * rows by element id and scanner, not by type.
	 */
	public static final String INSERT_T_RES_ELEMENT_PROBE_STATUS_HBA = "INSERT INTO T_RES_ELEMENT_PROBE_STATUS "
		+ " (ELEMENT_ID, ELEMENT_TYPE, SCANNER_ID, UPDATE_TIMESTAMP, FOUND) "
		+ "SELECT "
		+ " HBA_ID, 12, "
		+ "  ?, "
		+ "  ?, 1 "
		+ "FROM "
		+ " T_RES_HBA "
		+ "WHERE "
		+ " HBA_ID IN (%s)";


	// ------- Queries that update something within the database -------
	public static final String UPDATE_SERVER_HOST_NAME = "UPDATE "
		+ " T_RES_HOST "
		+ "SET "
		+ " HOST_URL = ?, "
		+ " HOST_NAME = ?, "
		+ " NETWORK_NAME = ?, "
		+ " DOMAIN_NAME = ? "
		+ "WHERE "
		+ " COMPUTER_ID = ?";

	public static final String UPDATE_SERVER_IP_ADDRESS = "UPDATE "
		+ " T_RES_HOST "
		+ "SET "
		+ " IP_ADDRESS = ? "
		+ "WHERE "
		+ " COMPUTER_ID = ?";

	public static final String UPDATE_T_RES_HOST_OS_TYPE = "UPDATE "
		+ " T_RES_HOST "
		+ "SET "
		+ " OS_TYPE = ? "
		+ "WHERE "
		+ " COMPUTER_ID = ?";

	public static final String UPDATE_T_STAT_COMPUTER_OS_TYPE = "UPDATE "
		+ " T_STAT_COMPUTER "
		+ "SET "
		+ " OS_TYPE = ? "
		+ "WHERE "
		+ " COMPUTER_ID = ?";

	public static final String UPDATE_SERVER_MACHINE_TYPE = "UPDATE "
		+ " T_STAT_COMPUTER "
		+ "SET "
		+ " IS_VM = ? "
		+ "WHERE "
		+ " COMPUTER_ID = ?";

	public static final String UPDATE_T_RES_VMWARE_VM = "UPDATE "
		+ " T_RES_VMWARE_VM "
		+ "SET "
		+ " HOST_ID = ? "
		+ "WHERE "
		+ " VM_ID = ? ";

	/**
	 * The scalar subquery must yield at most one OBJECT_ID for the IP. If none matches, VM_ID =
	 * NULL is never true and nothing is updated. Binds are the host id, VM name, then IP.
	 */
	public static final String UPDATE_MATCHING_T_RES_VMWARE_VM = "UPDATE "
		+ " T_RES_VMWARE_VM "
		+ "SET "
		+ " HOST_ID = ? "
		+ "WHERE "
		+ " (VM_NAME = ? AND "
		+ "  VM_ID = (" + "SELECT "
			+ "OBJECT_ID "
			+ "           FROM "
			+ "T_RES_IP_ADDRESSES "
			+ "           WHERE "
			+ "IP_ADDRESS = ?" + ")" + ")";

	/**
	 * Assigns the HBA to every port on the node, not to a single port.
	 */
	public static final String UPDATE_PORT_HBA_ID = "UPDATE "
		+ " T_RES_PORT "
		+ "SET "
		+ " HBA_ID = ? "
		+ "WHERE "
		+ " NODE_ID = ?";

	public static final String UPDATE_T_RES_PORT_REMOVE_HBA_ID = "UPDATE "
		+ " T_RES_PORT "
		+ "SET "
		+ " HBA_ID = NULL "
		+ "WHERE "
		+ " NAME IN (%s)";

	public static final String UPDATE_PHYSICAL_VOLUME_USE_COUNT = "UPDATE "
		+ " T_RES_PHYSICAL_VOLUME "
		+ "SET "
		+ " USE_COUNT = ? "
		+ "WHERE "
		+ " PHYSICAL_VOLUME_ID = ?";

	/**
	 * Moves found filesystems from one computer id to another; the new id binds first, the old one
	 * second.
	 */
	public static final String UPDATE_NAS_FILESYSTEM_COMPUTER_ID = "UPDATE "
		+ " T_FOUND_FILESYSTEM "
		+ "SET "
		+ " COMPUTER_ID = ? "
		+ "WHERE "
		+ " COMPUTER_ID = ?";

	public static final String UPDATE_VM_HOST_ID = "UPDATE "
		+ " T_RES_VMWARE_VM "
		+ "SET "
		+ " HOST_ID = NULL "
		+ "WHERE "
		+ " HOST_ID = ?";

	/**
	 * Rewrites RESOURCE_ID from the second bind to the first, only for type-1 share rows.
	 */
	public static final String UPDATE_NAS_SHARE_COMPUTER_ID = "UPDATE "
		+ " T_RES_SHARE "
		+ "SET "
		+ " RESOURCE_ID = ? "
		+ "WHERE "
		+ " RESOURCE_ID = ? AND "
		+ " RESOURCE_TYPE = 1";

	/**
	 * The first ? belongs to the embedded capacity subquery and the second to the outer WHERE, so
	 * the computer id is bound twice in that order.
	 */
	public static final String UPDATE_SERVER_CAPACITY = "UPDATE "
		+ " T_STAT_COMPUTER "
		+ "SET "
		+ " DISK_CAPACITY = (" + SELECT_SERVER_CAPACITY + ")"
		+ " WHERE "
		+ " COMPUTER_ID = ?";

	public static final String UPDATE_PHYSICAL_VOLUME_CAPACITY = "UPDATE "
		+ " T_RES_PHYSICAL_VOLUME "
		+ "SET "
		+ " CAPACITY = ? "
		+ "WHERE "
		+ " PHYSICAL_VOLUME_ID = ?";

	public static final String UPDATE_STAT_DISK_CAPACITY = "UPDATE "
		+ " T_STAT_DISK "
		+ "SET "
		+ " CAPACITY = ? "
		+ "WHERE "
		+ " DISK_ID = ?";

	/**
	 * Changes every history row of the disk, not only the latest.
	 */
	public static final String UPDATE_STAT_DISK_HIST_CAPACITY = "UPDATE "
		+ " T_STAT_DISK_HIST "
		+ "SET "
		+ " CAPACITY = ? "
		+ "WHERE "
		+ " DISK_ID = ?";


	// ------- Queries that delete something from the database -------
	public static final String DELETE_T_FOUND_COMPUTER = "DELETE FROM "
		+ " T_FOUND_COMPUTER "
		+ "WHERE "
		+ " (NAME = ? OR "
		+ "  IP_ADDRESS = ?) OR "
		+ " FOUND_COMPUTER_ID = ?";

	public static final String DELETE_T_RES_CONTROLLER = "DELETE FROM "
		+ " T_RES_CONTROLLER "
		+ "WHERE "
		+ " COMPUTER_ID = ? AND "
		+ " WWN_STR IN (%s)";

	/**
	 * Finds controllers through T_RES_CONTROLLER, so it must run before those controllers are
	 * deleted or no access rows will match.
	 */
	public static final String DELETE_T_RES_DEV_ACCESS = "DELETE FROM "
		+ " T_RES_DEV_ACCESS "
		+ "WHERE "
		+ " CONTROLLER_ID IN (" + "    SELECT "
			+ "     CONTROLLER_ID "
			+ "   FROM "
			+ "     T_RES_CONTROLLER "
			+ "   WHERE "
			+ "     COMPUTER_ID = ?" + ") AND "
		+ " DEVICE_ID IN (%s)";

	public static final String DELETE_T_RES_ELEMENT_PROBE_STATUS_PORT = "DELETE FROM "
		+ " T_RES_ELEMENT_PROBE_STATUS "
		+ "WHERE "
		+ " ELEMENT_ID IN (SELECT PORT_ID "
			+ "                FROM T_RES_PORT "
			+ "                WHERE NAME IN (%s)) AND "
		+ " SCANNER_ID = ?";

	/**
	 * Reaches HBAs through T_RES_PORT.HBA_ID. It must therefore run before
	 * UPDATE_T_RES_PORT_REMOVE_HBA_ID or DELETE_T_RES_PORT, or the rows will no longer be found.
	 */
	public static final String DELETE_T_RES_ELEMENT_PROBE_STATUS_HBA = "DELETE FROM "
		+ " T_RES_ELEMENT_PROBE_STATUS "
		+ "WHERE "
		+ " ELEMENT_ID IN (SELECT HBA.HBA_ID "
			+ "                FROM T_RES_PORT P "
			+ "                 JOIN T_RES_HBA HBA ON P.HBA_ID = HBA.HBA_ID "
			+ "                 WHERE P.NAME IN (%s)) "
			+ " AND SCANNER_ID = ?";

	/**
	 * Also resolves HBAs through T_RES_PORT.HBA_ID, so it has the same ordering need as the
	 * probe-status delete above.
	 */
	public static final String DELETE_T_RES_HBA = "DELETE FROM "
		+ " T_RES_HBA "
		+ "WHERE "
		+ " HBA_ID IN (" + "    SELECT "
			+ "     HBA_ID "
			+ "   FROM "
			+ "     T_RES_PORT "
			+ "   WHERE "
			+ "     NAME IN (%s)" + ")";

	public static final String DELETE_T_RES_HOST = "DELETE FROM "
		+ " T_RES_HOST "
		+ "WHERE "
		+ " COMPUTER_ID = ?";

	/**
	 * Shared volumes with a use count above 1 survive this delete. See
	 * SELECT_CLUSTERED_PHYSICAL_VOLUME_IDS for the complementary set.
	 */
	public static final String DELETE_T_RES_PHYSICAL_VOLUME = "DELETE FROM "
		+ " T_RES_PHYSICAL_VOLUME "
		+ "WHERE "
		+ " ((USE_COUNT IS NULL) OR (USE_COUNT = 1)) AND "
		+ " PHYSICAL_VOLUME_ID IN (%s)";

	public static final String DELETE_T_STAT_DISK_HIST = "DELETE FROM "
		+ " T_STAT_DISK_HIST "
		+ "WHERE "
		+ " DISK_ID IN (%s)";

	public static final String DELETE_T_STAT_DISK = "DELETE FROM "
		+ " T_STAT_DISK "
		+ "WHERE "
		+ " DISK_ID IN (%s)";

	public static final String DELETE_T_RES_VIEW_SSLUNCMP = "DELETE FROM "
		+ " T_RES_VIEW_SSLUNCMP "
		+ "WHERE "
		+ " COMPUTER_ID = ? AND "
		+ " PHYSICAL_VOLUME_ID IN (%s)";

	public static final String DELETE_T_RES_SHARE = "DELETE FROM "
		+ " T_RES_SHARE "
		+ "WHERE "
		+ " COMPUTER_ID = ? AND "
		+ " RESOURCE_TYPE = 10 AND "
		+ " RESOURCE_ID IN (%s)";

	public static final String DELETE_T_STAT_COMPUTER = "DELETE FROM "
		+ " T_STAT_COMPUTER "
		+ "WHERE "
		+ " COMPUTER_ID = ?";

	/**
	 * A port is kept while any probe-status row from any scanner still refers to it. The
	 * probe-status rows must be deleted first, or the port stays.
	 */
	public static final String DELETE_T_RES_PORT = "DELETE FROM "
		+ " T_RES_PORT "
		+ "WHERE "
		+ " NAME IN (%s) AND "
		+ " PORT_ID NOT IN (" + "SELECT DISTINCT ELEMENT_ID "
			+ "                 FROM T_RES_ELEMENT_PROBE_STATUS" + ")";
}
