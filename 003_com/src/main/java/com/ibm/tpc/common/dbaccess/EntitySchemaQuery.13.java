package com.ibm.tpc.common.dbaccess;

/**
 * Builds SQL text for listing server controllers and HBAs; this class does not run the query.
 */
public class EntitySchemaQuery 
{
   /**
    * Makes a query to get  server controller properties
	*
    * @param specificServerContext - prepare for specific server context
    *
    * @returns a <code>String</code> with query statement
    *
    * @throws no exceptions
    */
	public static String getServerControllerDetails( boolean specificServerContext )
	{
        // This is the first branch: controllers whose WWN_STR is null, or matches neither a
        // detectable HBA WWN nor a detectable port name on the same host. They are reported with
        // IS_HBA_ID 0 and placeholder HBA values. Both branches must keep the same column count,
        // order and compatible types, which is why literals such as -1 and NULL are cast.
        // Controller type 10 is excluded from both branches. A WWN_STR of '0' and -1 for TARGET or
        // BUS_NUMBER are reported as NULL.
        String SERVER_CONTROLLER_DETAILS =
            		"SELECT DISTINCT " +
            		"C.CONTROLLER_ID AS ID, " +
            		"0 AS IS_HBA_ID, " +
            		"TRIM(C.DRIVER_NAME) AS NAME, " +
            		"CAST(-1 AS SMALLINT) AS STATUS, " +
            		"0 AS ACK_STATUS, " +
            		"TRIM(C.DRIVER_DESCRIPTION) AS DRIVER_DESCRIPTION, " +
            		"C.CONTROLLER_TYPE AS TYPE, " +
            		"'' AS DRIVER_VERSION, " +
            		"'' AS FIRMWARE_VERSION, "+
            		"CAST(NULL AS VARCHAR(255)) AS ROM_VERSION, " +
            		"CASE WHEN C.WWN_STR = '0' THEN " +
            		"CAST(NULL AS VARCHAR(255)) ELSE TRIM(C.WWN_STR) " +
            		"END AS HBA_WWN, " +
            		"'' AS SERIAL_NUMBER, " +
            		"CASE WHEN C.TARGET <> -1 THEN C.TARGET " +
            		"ELSE NULL " +
            		"END AS BUS_ADDRESS, " +
            		"CASE WHEN C.BUS_NUMBER <> -1 THEN C.BUS_NUMBER " +
            		"ELSE NULL " +
            		"END AS BUS_NUMBER, " +
            		"DISKS.NUM_DISKS AS NUMBER_OF_DISKS, "+
            		"DISKS.DISK_NAME AS DISK_NAME "+
            		", C.COMPUTER_ID AS COMPUTER_ID "+
            		", COALESCE(C.UPDATE_TIMESTAMP, HOST.LAST_PROBE_TIME) AS UPDATE_TIMESTAMP "+
    				", HOST.OS_TYPE AS OS_TYPE, HOST.HOST_URL AS PARENT_SERVER_NAME, SC.IS_VM, SS.SUBSYSTEM_ID " + 
            		"FROM T_RES_CONTROLLER C, T_RES_HOST HOST, " +
                    "T_STAT_COMPUTER SC, " +
                    "(SELECT C2.CONTROLLER_ID AS CONTROLLER_ID, " +
            		"COUNT( DISTINCT PV.PHYSICAL_VOLUME_ID ) AS NUM_DISKS, "+
            		"MIN(COALESCE(MULTIPATH.NAME, DEVACCESS.PATH)) AS DISK_NAME "+
            		"FROM T_RES_CONTROLLER C2 " +
            		"LEFT OUTER JOIN T_RES_DEV_ACCESS DEVACCESS " +
            		"ON C2.CONTROLLER_ID = DEVACCESS.CONTROLLER_ID AND (DEVACCESS.DETECTABLE = 1 OR DEVACCESS.DETECTABLE IS NULL) "+
            		"LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME PV " +
            		"ON ( DEVACCESS.DEVICE_ID = PV.PHYSICAL_VOLUME_ID AND (PV.DETECTABLE = 1 OR PV.DETECTABLE IS NULL) ) " +
                    " LEFT OUTER JOIN T_RES_HOST_APPLICATIONS HOSTAPPS ON C2.COMPUTER_ID = HOSTAPPS.COMPUTER_ID "+
                    "LEFT OUTER JOIN T_RES_MULTIPATH_DEVICE MULTIPATH ON DEVACCESS.DEVICE_ID = MULTIPATH.MULTIPATH_DEVICE_ID AND HOSTAPPS.HOST_APPLICATION_ID = MULTIPATH.HOST_APPLICATION_ID "+
            		"GROUP BY C2.CONTROLLER_ID ) AS DISKS, " +
                    "(SELECT SS.SUBSYSTEM_ID, HOST.COMPUTER_ID FROM T_RES_HOST HOST LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY SS ON SS.COMPUTER_ID = HOST.COMPUTER_ID) AS SS " +
            		"WHERE ((C.WWN_STR IS NULL ) OR (C.WWN_STR NOT IN " +
            		"(SELECT H.HBA_WWN FROM T_RES_HBA H " +
            		"WHERE H.DETECTABLE = 1 AND HOST_ID = C.COMPUTER_ID) " +
            		"AND C.WWN_STR NOT IN " +
            		"(SELECT P.NAME FROM T_RES_PORT P, T_RES_HBA H2 " +
            		"WHERE P.DETECTABLE = 1 AND H2.DETECTABLE = 1 AND P.HBA_ID = H2.HBA_ID " +
            		"AND H2.HOST_ID = C.COMPUTER_ID) )) " +
            		"AND C.CONTROLLER_TYPE <> 10 AND C.CONTROLLER_ID = DISKS.CONTROLLER_ID " +
            		"AND C.COMPUTER_ID = HOST.COMPUTER_ID " +
                    "AND SC.COMPUTER_ID = HOST.COMPUTER_ID " +
                    "AND SS.COMPUTER_ID = HOST.COMPUTER_ID ";

    	// This is appended before the UNION, so it filters only the first branch. Each fragment
    	// relies on the previous string ending in a space.
    	if( specificServerContext )
    		SERVER_CONTROLLER_DETAILS = SERVER_CONTROLLER_DETAILS + "AND C.COMPUTER_ID = ? " ;
    	
		// This is the second branch: controllers whose WWN_STR matches the name of a detectable
		// port on an HBA, reported with IS_HBA_ID 1. STATUS is -1 when CONSOLIDATED_STATUS is null
		// or 3 and above. A ROM version of 'Not Supported' becomes NULL, while other nulls become
		// ''. BUS_NUMBER is NULL when the HBA's ports map to more than one distinct bus number.
		// For example, ports on buses 0 and 1 give NULL rather than either value. The inner query
		// groups by physical volume, so NUMBER_OF_DISKS counts distinct volumes per controller and
		// HBA.
		SERVER_CONTROLLER_DETAILS = SERVER_CONTROLLER_DETAILS +
				"UNION "+
				"SELECT DISTINCT " +
				"C.CONTROLLER_ID AS ID, " +
				"1 AS IS_HBA_ID, " +
				"TRIM(H.NAME) AS NAME, " +
				"CAST(CASE WHEN H.CONSOLIDATED_STATUS IS NULL THEN -1 " +
				"WHEN H.CONSOLIDATED_STATUS >= 3 THEN -1 " +
				"ELSE H.CONSOLIDATED_STATUS " +
				"END AS SMALLINT) AS STATUS, " +
				"H.ACK_STATUS AS ACK_STATUS, "+
				"M.MODEL_NAME AS DRIVER_DESCRIPTION, " +
				"C.CONTROLLER_TYPE AS TYPE, " +
				"CASE WHEN H.DRIVER_VERSION IS NULL THEN '' " +
				"ELSE TRIM(H.DRIVER_VERSION) " +
				"END AS DRIVER_VERSION, " +
				"CASE WHEN H.FIRMWARE_VERSION IS NULL THEN '' " +
				"ELSE TRIM(H.FIRMWARE_VERSION) " +
				"END AS FIRMWARE_VERSION, " +
				"CASE WHEN H.ROM_VERSION IS NULL THEN '' " +
				"WHEN H.ROM_VERSION = 'Not Supported' THEN CAST(NULL AS VARCHAR(255)) " +
				"ELSE TRIM(H.ROM_VERSION) " +
				"END AS ROM_VERSION, " +
				"TRIM(H.HBA_WWN) AS HBA_WWN, " +
				"CASE WHEN H.SERIAL_NUMBER IS NULL THEN '' " +
				"ELSE TRIM(H.SERIAL_NUMBER) " +
				"END AS SERIAL_NUMBER, " +
				"CASE WHEN C.TARGET <> -1 THEN C.TARGET " +
				"ELSE NULL " +
				"END AS BUS_ADDRESS, " +
				"CASE WHEN (SELECT COUNT(DISTINCT CTRL.BUS_NUMBER) " +
				"FROM T_RES_CONTROLLER CTRL " +
				"LEFT OUTER JOIN T_RES_PORT PORT ON CTRL.WWN_STR = PORT.NAME AND PORT.DETECTABLE = 1 " +
				"LEFT OUTER JOIN T_RES_HBA HBA ON PORT.HBA_ID = HBA.HBA_ID " +
				"WHERE HBA.HBA_ID = H.HBA_ID GROUP BY HBA.HBA_ID) > 1 THEN NULL " +
				"ELSE CASE WHEN C.BUS_NUMBER <> -1 THEN C.BUS_NUMBER " +
				"ELSE NULL " +
				"END " +
				"END AS BUS_NUMBER, " +
				"COUNT (DISTINCT C.DISKS) AS NUMBER_OF_DISKS, "+
				"CASE WHEN COUNT(DISTINCT C.DISKS) >= 1 THEN (MIN(C.DISK_NAME)) " +
				"ELSE CAST(NULL AS VARCHAR(256)) END " +
				"AS DISK_NAME, " +
				"C.COMPUTER_ID AS COMPUTER_ID, "+
				"H.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP, "+
				"HOST.OS_TYPE AS OS_TYPE, HOST.HOST_URL AS PARENT_SERVER_NAME, SC.IS_VM, SS.SUBSYSTEM_ID " +
				"FROM T_RES_HBA H, T_RES_MODEL M, T_RES_HOST HOST, " +
                "T_STAT_COMPUTER SC, " +
				"(SELECT HBA.HBA_ID, C2.CONTROLLER_ID AS CONTROLLER_ID, " +
				"C2.WWN_STR AS WWN_STR, C2.CONTROLLER_TYPE AS CONTROLLER_TYPE, C2.TARGET AS TARGET, "+
				"C2.BUS_NUMBER AS BUS_NUMBER, C2.COMPUTER_ID AS COMPUTER_ID, "+
				"PV.PHYSICAL_VOLUME_ID AS DISKS, "+
				"CASE WHEN COUNT (DISTINCT PV.PHYSICAL_VOLUME_ID) >= 1 " +
				"THEN MIN(COALESCE(MULTIPATH.NAME, DEVACCESS.PATH)) ELSE CAST(NULL AS VARCHAR(256)) " +
				"END AS DISK_NAME " +
				"FROM T_RES_CONTROLLER C2 " +
				"LEFT OUTER JOIN T_RES_DEV_ACCESS DEVACCESS " +
				"ON C2.CONTROLLER_ID = DEVACCESS.CONTROLLER_ID AND (DEVACCESS.DETECTABLE = 1 OR DEVACCESS.DETECTABLE IS NULL) "+
				"LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME PV " +
				"ON (DEVACCESS.DEVICE_ID = PV.PHYSICAL_VOLUME_ID AND (PV.DETECTABLE = 1 OR PV.DETECTABLE IS NULL)) " +
                "LEFT OUTER JOIN T_RES_HOST_APPLICATIONS HOSTAPPS ON C2.COMPUTER_ID = HOSTAPPS.COMPUTER_ID "+
                "LEFT OUTER JOIN T_RES_MULTIPATH_DEVICE MULTIPATH ON DEVACCESS.DEVICE_ID = MULTIPATH.MULTIPATH_DEVICE_ID AND HOSTAPPS.HOST_APPLICATION_ID = MULTIPATH.HOST_APPLICATION_ID " +
				"INNER JOIN T_RES_PORT P ON C2.WWN_STR = P.NAME " +
				"INNER JOIN T_RES_HBA HBA  ON P.HBA_ID = HBA.HBA_ID AND P.DETECTABLE = 1 " +
				"GROUP BY HBA.HBA_ID, C2.CONTROLLER_ID, C2.WWN_STR, C2.COMPUTER_ID, "+
				"C2.BUS_NUMBER, C2.TARGET, C2.CONTROLLER_TYPE, PV.PHYSICAL_VOLUME_ID ) AS C, " +
                "(SELECT SS.SUBSYSTEM_ID, HOST.COMPUTER_ID FROM T_RES_HOST HOST LEFT OUTER JOIN T_RES_DEVICE_PERSONALITY SS ON SS.COMPUTER_ID = HOST.COMPUTER_ID) AS SS " +
				"WHERE C.HBA_ID = H.HBA_ID AND H.DETECTABLE = 1 " +
                "AND H.HOST_ID = C.COMPUTER_ID AND C.CONTROLLER_TYPE <> 10 AND H.MODEL_ID = M.MODEL_ID " +
                "AND HOST.COMPUTER_ID = H.HOST_ID " +
                "AND SC.COMPUTER_ID = HOST.COMPUTER_ID " +
                "AND SS.COMPUTER_ID = HOST.COMPUTER_ID ";

    	// This must be appended before the GROUP BY, because it extends the second branch's WHERE
    	// clause. Together with the filter at the first branch, a context query has two '?'
    	// markers. The caller binds the same computer id to parameter 1 and parameter 2. Without a
    	// context there are no markers to bind.
    	if( specificServerContext )
    		SERVER_CONTROLLER_DETAILS = SERVER_CONTROLLER_DETAILS + "AND HOST.COMPUTER_ID = ? " ;
    	
        // This GROUP BY covers only the second SELECT. It must list every non-aggregated column of
        // that SELECT. Any column added there must also be added here, or the database rejects the
        // statement.
        SERVER_CONTROLLER_DETAILS = SERVER_CONTROLLER_DETAILS +
				"GROUP BY C.CONTROLLER_ID, H.HBA_ID, H.NAME, H.CONSOLIDATED_STATUS," +
				" H.ACK_STATUS, M.MODEL_NAME, C.CONTROLLER_TYPE, H.DRIVER_VERSION, H.FIRMWARE_VERSION," +
				" H.ROM_VERSION, H.HBA_WWN, H.SERIAL_NUMBER," +
				" C.TARGET, C.BUS_NUMBER, C.COMPUTER_ID, H.UPDATE_TIMESTAMP, HOST.OS_TYPE, HOST.HOST_URL, SC.IS_VM,SS.SUBSYSTEM_ID ";

		// The result uses UNION rather than UNION ALL, so duplicate rows across the two branches
		// appear only once.
		return SERVER_CONTROLLER_DETAILS;
	}
}
