package com.ibm.tpc.common.dbaccess;

/**
 * Holds SQL fragments that are concatenated into larger queries. The fragments refer to the
 * aliases SV, VC, VC2 and SS, and a query that includes them must bind all of these names.
 */
public class EntitySchemaQuery {

    /**
     * This list is spliced into several IN (...) clauses below as literal SQL text, so it must
     * stay a comma-separated list of integers. It is not a bind parameter, so changing it changes
     * every query string built from this class. It is read once while the class initialises,
     * because VOLUME_CAPACITY_COLUMNS is built from it at that time. Reassigning it later has no
     * effect on that string.
     */
    private static String OS_TYPE_SVC_FAMILY = "21, 38, 62, 44, 54";

    /* Capacity Fields
     * 
     */
    public static String VOLUME_CAPACITY_COLUMNS = 
		" SV.CAPACITY AS CAPACITY, " +
        " CASE \n" +
        "   WHEN VC.IS_PRIMARY = 0 THEN VC.USED_CAPACITY\n" +
        "   ELSE SV.USED_SPACE\n" +
        " END AS USED_SPACE, \n" +
        " CASE \n" +
        "   WHEN VC.IS_PRIMARY = 0 THEN (VC.REAL_CAPACITY - VC.USED_CAPACITY)\n" +
        "   ELSE (SV.REAL_CAPACITY - SV.USED_SPACE)\n" +
        " END AS SVC_UNUSED_SPACE, \n" +
        " CASE \n" +
        "   WHEN VC.IS_PRIMARY = 0 THEN VC.UNCOMPRESSED_USED_CAPACITY\n" +
        "   ELSE SV.UNCOMPRESSED_USED_CAPACITY\n" +
        " END AS UNCOMPRESSED_USED_SPACE,\n" +
        " CASE\n" +
        "   WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (CASE" +
        "     WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY" +
        "     ELSE SV.REAL_CAPACITY" +
        "   END)\n" +
        "   ELSE CASE" +
        "     WHEN COALESCE(SV.REAL_CAPACITY, SV.USED_SPACE) > SV.CAPACITY THEN SV.CAPACITY" +
        "     ELSE COALESCE(SV.REAL_CAPACITY, SV.USED_SPACE)" +
        "    END" +
        " END AS ALLOCATED_SPACE," + 
    		" (SV.CAPACITY - (CASE\n" + 
    		"    WHEN VC.IS_PRIMARY = 0 THEN COALESCE(VC.REAL_CAPACITY, 0)\n" + 
    		"    ELSE (CASE WHEN SV.REAL_CAPACITY > SV.CAPACITY THEN  SV.CAPACITY ELSE COALESCE(SV.REAL_CAPACITY, 0) END)\n" + 
    		" END)) AS UNALLOCATED_SPACE,\n" + 
        " CASE \n" +
        "   WHEN VC.IS_PRIMARY = 0 THEN VC.UNALLOCATABLE_SPACE\n" +
        "   ELSE SV.UNALLOCATABLE_SPACE\n" +
        " END AS UNALLOCATABLE_SPACE,\n" +
        " CASE\n" +
        "   WHEN VC.IS_PRIMARY = 0 THEN VC.UNREDUCED_CAPACITY\n" +
        "   ELSE SV.UNREDUCED_CAPACITY\n" +
        " END AS UNREDUCED_SPACE,\n" +
        " (SELECT\n" +
    	"    COALESCE(TIER_CAPACITY, 0) \n" +
    	"  FROM\n" +
    	"    T_RES_TIERING_INFO\n" +
    	"  WHERE\n" +
    	"    TIER = 'generic_ssd' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) AS SSD_ALLOCATED_SPACE," +
    	" (SELECT\n" +
    	"    COALESCE(tier_capacity, 0)\n" +
    	"  FROM \n" +
    	"    T_RES_TIERING_INFO \n" +
    	"  WHERE\n" +
    	"    TIER = 'enterprise' AND \n" +
    	"    ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) AS ENTERPRISE_HDD_ALLOCATED_SPACE," +
    	" (SELECT\n" +
    	"    COALESCE(TIER_CAPACITY, 0) \n" +
    	"  FROM \n" +
    	"    T_RES_TIERING_INFO \n" +
    	"  WHERE \n" +
        "    TIER = 'nearline' AND \n" +
        "    ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) AS NEARLINE_HDD_ALLOCATED_SPACE," +
    	" CASE\n" +
    	"    WHEN (CASE\n" +
    	"        WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY\n" +
    	"        ELSE SV.REAL_CAPACITY\n" +
		"      END) IS NULL OR SV.CAPACITY IS NULL OR SV.CAPACITY = 0 THEN NULL\n" +
		"    ELSE DOUBLE((CASE\n" +
		"        WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY\n" +
		"        ELSE SV.REAL_CAPACITY\n" +
		"      END)) / DOUBLE(SV.CAPACITY) * 100\n" +
		"  END AS PHYSICAL_ALLOCATION_PERCENT,\n" +
        " CASE \n" +
        "   WHEN \n" +
        "     CASE \n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.IS_SE_VOLUME \n" +
        "       ELSE SV.IS_SE_VOLUME \n" +
        "     END = 0 \n" +
        "   THEN NULL\n" +
        "   WHEN NOT SS.OS_TYPE IN(" + OS_TYPE_SVC_FAMILY + ", 45, 59, 60)" + 
        "   THEN NULL" + 
        "   WHEN \n" +
        "     CASE \n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY \n" +
        "       ELSE SV.REAL_CAPACITY \n" +
        "     END > 0 \n" +
        "   THEN INTEGER(" +
        "     CASE WHEN VC.IS_PRIMARY = 0 THEN (DOUBLE(VC.USED_CAPACITY) / VC.REAL_CAPACITY) ELSE (DOUBLE(SV.USED_SPACE) / SV.REAL_CAPACITY) END * 100.0) \n" +
        "   ELSE NULL\n" +
        " END AS USED_ALLOCATED_SPACE_PERCENT,\n " +
        " CASE \n" + 
        "   WHEN (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.IS_COMPRESSED ELSE SV.IS_COMPRESSED END) = 1 THEN\n" + 
        "     CASE \n" + 
        "       WHEN (" +
        "         CASE \n" + 
        "           WHEN VC.IS_PRIMARY = 0 THEN MIN(VC.USED_CAPACITY, VC.UNCOMPRESSED_USED_CAPACITY) \n" + 
        "           ELSE MIN(SV.USED_SPACE, SV.UNCOMPRESSED_USED_CAPACITY) \n" + 
        "         END) <= 0 THEN DOUBLE(0) \n" + 
        "       ELSE MAX(MIN(" +
        "         CASE \n " +
        "           WHEN VC.IS_PRIMARY = 0 THEN (1 - (DOUBLE(VC.USED_CAPACITY) / DOUBLE(VC.UNCOMPRESSED_USED_CAPACITY))) * 100.0 \n" +
        "           ELSE \n" +
        "             CASE \n" +
        "               WHEN SV.USED_SPACE IS NULL OR SV.UNCOMPRESSED_USED_CAPACITY IS NULL OR SV.UNCOMPRESSED_USED_CAPACITY = 0 THEN \n" +
        "                 CASE \n" +
        "                   WHEN SV.COMPRESSION_FACTOR IS NULL OR SV.COMPRESSION_FACTOR = 0 THEN DOUBLE(0) \n" +
        "                   ELSE (1 - 1 / DOUBLE(SV.COMPRESSION_FACTOR)) * 100.0 \n" +
        "                 END \n" +
        "               ELSE (1 - (DOUBLE(SV.USED_SPACE) / DOUBLE(SV.UNCOMPRESSED_USED_CAPACITY))) * 100.0 \n" +
        "             END \n" +
        "          END, 100.0), 0.0)\n" +
        "      END \n " +
        "    ELSE NULL\n" +
        " END AS COMPRESSION_SAVING_PERCENT,\n" +
        " NULL AS ALLOCATABLE_SPACE_PERCENT," +
        " CASE " +
        "   WHEN \n" +
        "     CASE \n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.IS_SE_VOLUME \n" +
        "       ELSE SV.IS_SE_VOLUME \n" +
        "     END = 0 OR NOT SS.OS_TYPE IN (25, " + OS_TYPE_SVC_FAMILY + ", 53) THEN NULL\n" +
        "   ELSE CASE\n" +
        "     WHEN CASE\n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.IS_COMPRESSED\n" +
        "       ELSE SV.IS_COMPRESSED\n" +
        "     END = 1 AND FLOAT(SV.CAPACITY - VC2.REAL_CAPACITY) > 0 THEN INTEGER(FLOAT(CASE \n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.UNALLOCATABLE_SPACE\n" +
        "       ELSE SV.UNALLOCATABLE_SPACE\n" +
        "     END) / FLOAT(SV.CAPACITY - VC2.REAL_CAPACITY) * 100)\n" +
        "     WHEN CASE\n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.IS_COMPRESSED\n" +
        "       ELSE SV.IS_COMPRESSED\n" +
        "     END != 1\n" +
        "     AND FLOAT(SV.CAPACITY - CASE\n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY\n" +
        "       ELSE SV.REAL_CAPACITY\n" +
        "     END) > 0 THEN Integer(FLOAT(CASE\n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.UNALLOCATABLE_SPACE\n" +
        "       ELSE SV.UNALLOCATABLE_SPACE \n" +
        "     END) / FLOAT(SV.CAPACITY - CASE\n" +
        "       WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY\n" +
        "       ELSE SV.REAL_CAPACITY \n" +
        "     END) * 100) \n" +
        "     ELSE 0\n" +
        "   END\n" +
        " END AS SHORTFALL_PERCENT, " +
        " CASE" +
        "   WHEN SV.UNREDUCED_CAPACITY IS NULL THEN" +
        "     CASE" +
        "       WHEN (CASE" +
        "           WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY" +
        "           ELSE SV.REAL_CAPACITY" +
        "           END) IS NULL OR SV.CAPACITY IS NULL OR SV.CAPACITY = 0 THEN NULL" +
        "       ELSE DOUBLE((CASE" +
        "           WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY" +
        "           ELSE SV.REAL_CAPACITY" +
        "           END)) / DOUBLE(SV.CAPACITY) * 100" +
        "     END" +
    	"   WHEN SV.CAPACITY IS NULL OR SV.CAPACITY = 0 THEN NULL" +
        " ELSE (DOUBLE(SV.UNREDUCED_CAPACITY) / DOUBLE(SV.CAPACITY)) * 100" +
        " END AS VIRTUAL_ALLOCATION_PERCENT, " +
        " CASE" +
        "   WHEN (" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'generic_ssd' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) = NULL OR" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'generic_ssd' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) <= 0 OR" +
        "     (CASE" +
        "       WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "         CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)" +
        "       ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" +
        "      END) <= 0) THEN DOUBLE(0)" + 
        " WHEN (" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'generic_ssd' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) >" +
        "     (CASE" +
        "       WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "         CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)" +
        "       ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" +
        "      END)) THEN DOUBLE(100)" + 
        " ELSE DOUBLE(DOUBLE((" +
        "      SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE " +
        "        TIER = 'generic_ssd' AND " +
        "        ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) / DOUBLE(CASE WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "   CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END) ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END END)) * 100)" +
        " END AS SSD_ALLOCATED_SPACE_PERCENT, " +
        " CASE" + 
        "   WHEN (" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'enterprise' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) = NULL OR" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'enterprise' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) <= 0 OR" +
        "     (CASE" +
        "       WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "         CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)" +
        "       ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" +
        "      END) <= 0) THEN DOUBLE(0) " +
        "    WHEN (" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'enterprise' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) >" +
        "     (CASE" +
        "       WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "         CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)" +
        "       ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" +
        "      END)) THEN DOUBLE(100)" +
        " ELSE DOUBLE(DOUBLE((" +
        "      SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE " +
        "        TIER = 'enterprise' AND " +
        "        ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) / DOUBLE(CASE WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "   CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END) ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END END)) * 100)" + 
        " END AS ENTERPRISE_HDD_ALLOCATED_SPACE_PERCENT, " +
        " CASE" + 
        "   WHEN (" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'nearline' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) = NULL OR" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'nearline' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) <= 0 OR" +
        "     (CASE" +
        "       WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "         CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)" +
        "       ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" +
        "      END) <= 0) THEN DOUBLE(0) " +
        " WHEN (" +
        "     (SELECT COALESCE(TIER_CAPACITY, 0) " +
        "      FROM T_RES_TIERING_INFO " +
        "      WHERE TIER = 'nearline' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) >" +
        "     (CASE" +
        "       WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "         CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END)" +
        "       ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END" +
        "      END)) THEN DOUBLE(100)" + 
        " ELSE DOUBLE(DOUBLE((SELECT COALESCE(TIER_CAPACITY, 0) FROM T_RES_TIERING_INFO WHERE TIER = 'nearline' AND ENTITY_ID = (CASE WHEN VC.IS_PRIMARY = 0 THEN VC.VDISK_COPY_ID ELSE SV.SVID END)) / DOUBLE(CASE WHEN SS.OS_TYPE IN (" + OS_TYPE_SVC_FAMILY + ") THEN (" +
        "   CASE WHEN VC.IS_PRIMARY = 0 THEN VC.REAL_CAPACITY ELSE SV.REAL_CAPACITY END) ELSE CASE WHEN SV.USED_SPACE > SV.CAPACITY THEN SV.CAPACITY ELSE SV.USED_SPACE END END)) * 100)" +
        " END AS NEARLINE_HDD_ALLOCATED_SPACE_PERCENT, " +
        " NULL AS NUM_BLOCKS, " +
        " NULL AS NUM_CONSUMABLE_BLOCKS";
    
    /* get more data for the Connected Devices field (hosts, subsystems)*/
    public static final String CONNECTED_DEVICES =
        " SELECT " +
        "  VM.SVID AS SVID, " +
        "  MI.MASKING_INFO_ID AS MASKING_INFO_ID, " +
        "  ROW_NUMBER() OVER (PARTITION BY VM.SVID) AS ROW, " +
        "  MAX(DENSE_RANK() OVER (PARTITION BY VM.SVID ORDER BY MI.HOST_ID)) OVER (PARTITION BY VM.SVID) AS NUM_HOSTS, " +
        "  COALESCE(H.COMPUTER_ID, CSS.SUBSYSTEM_ID, MI.MASKING_INFO_ID) AS CONNECTED_DEVICE_ID, " +
        "  COALESCE(H.HOST_NAME, CSS.USER_PROVIDED_NAME, CSS.DISPLAY_NAME, MI.HOST_ELEMENT_NAME) AS CONNECTED_DEVICE_NAME, " +
        "  COALESCE(H.OS_TYPE, CSS.OS_TYPE, 0) AS CONNECTED_DEVICE_OS_TYPE, " +
        "  SC.IS_VM AS CONNECTED_DEVICE_IS_VM " +
        "FROM " +
        "  T_RES_STORAGE_VOLMAP VM " +
        "  JOIN T_RES_MASKING_INFO MI " +
        "     ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID " +
        "  LEFT OUTER JOIN T_RES_CONTROLLER C " +
        "    ON C.WWN_STR = MI.WWPN OR C.WWN_STR = MI.IQN " +
        "   LEFT OUTER JOIN T_RES_HOST H " +
        "    ON H.COMPUTER_ID = C.COMPUTER_ID " +
        "  LEFT OUTER JOIN T_STAT_COMPUTER SC" +
        "    ON SC.COMPUTER_ID = H.COMPUTER_ID " +
        "  LEFT OUTER JOIN T_RES_PORT P " +
        "    ON P.NAME = MI.WWPN AND P.DETECTABLE = 1 " +
        "  LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM CSS " +
        "    ON CSS.SUBSYSTEM_ID = P.SUBSYSTEM_ID " +
        "WHERE " +
        "  (H.COMPUTER_ID IS NOT NULL OR CSS.SUBSYSTEM_ID IS NOT NULL OR MI.MASKING_INFO_ID IS NOT NULL)";
}
