package com.ibm.tpc.server.guireq.topology.views;

/**
 * SQL fragments for the topology views of unknown and other devices; the view-name strings below
 * include a trailing alias (for example OTHER) so they can be dropped straight into a FROM list.
 */
public class ViewerCommon
{
    ///////////////////////////////////////////////////
    // Unknown Views
    ///////////////////////////////////////////////////
	
	public static final String UNKNOWN_TYPE = 
		"	CASE \n" +
		"	WHEN (PE.PHY_PE_ID IS NOT NULL) THEN \n" + 
		"	CASE  \n" + 
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,1,4)='1750') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,1,4)='2107') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,2,4)='1750') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,2,4)='2107') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,1,4)='2105') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,1,4)='2145') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,2,4)='2105') then  10 \n" +
		"	WHEN (SUBSTR(VENDOR.VENDOR_NAME,1,3)='IBM' and SUBSTR(MODEL.MODEL_NAME,2,4)='2145') then  10 \n" +
		"	WHEN (PE.SCSI_TYPE != 34 )then PE.SCSI_TYPE \n" + 
		"	WHEN (PE.PLATFORM_TYPE!= 1) then  PE.PLATFORM_TYPE \n" +
		"	WHEN (PE.RNID_TYPE!=  1) then  PE.RNID_TYPE \n" +
	    "	else 34  \n" + 
	    "	END  \n" +
		    
		"	WHEN (NODE.DISPLAY_ICON_TYPE IS NOT NULL AND NODE.DISPLAY_ICON_TYPE != 109) then \n" +
		"		CASE \n" +
		"			WHEN (NODE.DISPLAY_ICON_TYPE = 104) then 9 \n" +
		"			WHEN (NODE.DISPLAY_ICON_TYPE = 105) then 10 \n" +
		"			WHEN (NODE.DISPLAY_ICON_TYPE = 107) then 7 \n" +
		"			WHEN (NODE.DISPLAY_ICON_TYPE = 108) then 32 \n" +
		"			ELSE 1 \n" +
		"		END \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,8,4)='1750') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,8,4)='2107') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,9,4)='1750') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,9,4)='2107') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,8,4)='2105') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,8,4)='2145') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,9,4)='2105') then  10 \n" +
		"	WHEN (SUBSTR(NODE.OTHER_NAME,1,3)='IBM' and SUBSTR(NODE.OTHER_NAME,9,4)='2145') then  10 \n" +
		"	WHEN (NODE.PLATFORM_TYPE !=  1 ) then  NODE.PLATFORM_TYPE \n" +
		"	WHEN (NODE.RNID_TYPE !=  1) then  NODE.RNID_TYPE  \n" +
		
		"	WHEN (PORT2.DISPLAY_ICON_TYPE IS NOT NULL AND PORT2.DISPLAY_ICON_TYPE != 109) then \n" +
		"		CASE \n" +
		"			WHEN (PORT2.DISPLAY_ICON_TYPE = 104) then 9 \n" +
		"			WHEN (PORT2.DISPLAY_ICON_TYPE = 105) then 10 \n" +
		"			WHEN (PORT2.DISPLAY_ICON_TYPE = 107) then 7 \n" +
		"			WHEN (PORT2.DISPLAY_ICON_TYPE = 108) then 32 \n" +
		"			ELSE 1 \n" +
		"		END \n" +
		"	WHEN (PORT2.TYPE = 4 or PORT2.TYPE = 6 or PORT2.TYPE = 7 or PORT2.TYPE = 9 or PORT2.TYPE = 10 or PORT2.TYPE = 11) then 7 \n" +
		"	ELSE 1  \n" +
		"		END OTHER_TYPE";
	
	/**
	 * Select-list fragment that yields the two key columns. It must test PE, then NODE, then PORT2
	 * in the same order as UNKNOW_VIEW, or a key built here will not match the row built there. A
	 * row whose node has a PE becomes 'pe:' plus PHY_PE_ID even when a port or node is also
	 * present.
	 */
	public static final String UNKNOWN_KEYS =
	    "    CASE WHEN PE.PHY_PE_ID IS NOT NULL THEN 'pe:' \n" + 
	    "         WHEN NODE.NODE_ID IS NOT NULL THEN 'node:' \n" + 
	    "         ELSE 'port:' \n" + 
	    "    END PREFIX_ID,\n" + 
	    "    CASE WHEN PE.PHY_PE_ID IS NOT NULL THEN PE.PHY_PE_ID \n" + 
	    "         WHEN NODE.NODE_ID IS NOT NULL THEN NODE.NODE_ID \n" + 
	    "         ELSE PORT2.PORT_ID \n" + 
	    "    END UNKNOWN_ID ";
	
	/**
	 * Joins start from every port and keep a row only when nothing has claimed that port: no
	 * subsystem, controller, host HBA, storage subsystem matched by PE serial number, tape
	 * library, switch or switch blade. The PE2NODE subquery keeps one PE per node (the highest
	 * PHY_PE_ID), so a node linked to several PEs still yields one row per port instead of one row
	 * per PE. VENDOR and MODEL hang off PE, so they are null whenever there is no PE, and the IBM
	 * model tests in UNKNOWN_TYPE then fail through to the SCSI, platform and RNID types.
	 */
	public static final String UNKNOWN_FROM_CLAUSE =
	    "FROM \n" + 
	    "	 T_RES_PORT PORT2 left outer join T_RES_NODE NODE \n" +
	    "    on PORT2.NODE_ID = NODE.NODE_ID left outer join T_RES_NODE2HBA NODE2HBA \n" +
	    "    on NODE.NODE_ID = NODE2HBA.NODE_ID left outer join (SELECT PE2NODE.NODE_ID, MAX(PE2NODE.PHY_PE_ID) PHY_PE_ID \n" + 
	    "	   FROM T_RES_PE2NODE PE2NODE GROUP BY PE2NODE.NODE_ID) PE2NODE \n" +
	    "    on NODE.NODE_ID = PE2NODE.NODE_ID left outer join T_RES_TAPE_LIBRARY TAPE \n" +
	    "    on NODE.TAPE_LIBRARY_ID = TAPE.TAPE_LIBRARY_ID left outer join T_RES_SWITCH_BLADE BLADE \n" +
	    "    on NODE.BLADE_ID = BLADE.SWITCH_BLADE_ID left outer join T_RES_PHY_PE PE \n" + 
	    "    on PE2NODE.PHY_PE_ID = PE.PHY_PE_ID left outer join T_RES_STORAGE_SUBSYSTEM SUBSYSTEM \n" +
	    "	 on PE.SERIAL_NUMBER = SUBSYSTEM.SERIAL_NUMBER left outer join T_RES_SWITCH2PORT SWITCH2PORT2 \n" +
	    "    on PORT2.PORT_ID = SWITCH2PORT2.PORT_ID left outer join T_RES_CONTROLLER CONTROLLER \n" +
	    "    on PORT2.NAME = CONTROLLER.WWN_STR left outer join T_RES_VENDOR VENDOR \n" +
	    "    on PE.VENDOR_ID = VENDOR.VENDOR_ID left outer join T_RES_MODEL MODEL \n" +
	    "    on PE.MODEL_ID = MODEL.MODEL_ID \n" +
	    "WHERE \n" +
	    "	 PORT2.SUBSYSTEM_ID IS NULL and \n" +
	    "	 CONTROLLER.CONTROLLER_ID IS NULL and \n" +
	    "    NODE2HBA.NODE2HBA_ID IS NULL and \n" +
	    "    SUBSYSTEM.SUBSYSTEM_ID IS NULL and \n" +
	    "    TAPE.TAPE_LIBRARY_ID IS NULL and \n" +
	    "    SWITCH2PORT2.PORT_ID IS NULL and \n" +
	    "    BLADE.SWITCH_BLADE_ID IS NULL";
    	
    /**
     * Full query behind T_VIEW_VUNKNOWN. DISTINCT collapses the per-port rows into one row per PE
     * or node, as long as every other column is the same across its ports. The first two columns
     * repeat UNKNOWN_KEYS and must stay in step with it. Display names skip null or blank values
     * and fall back to PORT2.NAME. Status comes from NODE even for PE rows, so a PE that is
     * detectable but has no node gets a null status. A value of 0 in DETECTABLE maps to status 3,
     * and any other value gives a typed null so that every CASE branch keeps the INTEGER type.
     */
    public static final String UNKNOWN_VIEW = 
	    "SELECT distinct \n" +
	    "    CASE WHEN PE.PHY_PE_ID IS NOT NULL THEN 'pe:' \n" + 
	    "         WHEN NODE.NODE_ID IS NOT NULL THEN 'node:' \n" + 
	    "         ELSE 'port:' \n" + 
	    "    END PREFIX_ID,\n" + 
	    "    CASE WHEN PE.PHY_PE_ID IS NOT NULL THEN PE.PHY_PE_ID \n" + 
	    "         WHEN NODE.NODE_ID IS NOT NULL THEN NODE.NODE_ID \n" + 
	    "         ELSE PORT2.PORT_ID \n" + 
	    "    END UNKNOWN_ID ,\n" + 
	    "    CASE WHEN PE.DISPLAY_NAME IS NOT NULL AND RTRIM(PE.DISPLAY_NAME) != '' THEN PE.DISPLAY_NAME \n" + 
	    "         WHEN PE.PE_NAME IS NOT NULL AND RTRIM(PE.PE_NAME) != '' THEN PE.PE_NAME \n" + 
	    "         WHEN NODE.DISPLAY_NAME IS NOT NULL AND RTRIM(NODE.DISPLAY_NAME) != '' THEN NODE.DISPLAY_NAME \n" + 
	    "         WHEN NODE.NAME IS NOT NULL AND RTRIM(NODE.NAME) != '' THEN NODE.NAME \n" + 
	    "         WHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME \n" + 
	    "         ELSE PORT2.NAME \n" + 
	    "    END DISPLAY_NAME, \n" + 
	    "    CASE WHEN NODE.NAME IS NOT NULL AND RTRIM(NODE.NAME) != '' THEN NODE.NAME \n" + 
	    "         ELSE PORT2.NAME \n" + 
	    "    END WWN, \n" +
	    "    CASE WHEN NODE.MGMT_URL_ADDR IS NOT NULL then NODE.MGMT_URL_ADDR \n" +
	    "         ELSE NULL \n" +
	    "    END ACCESS_INFO, \n" +
   	    "    PE.SERIAL_NUMBER SERIAL_NUMBER, \n" + 
  	    "	 PE.MODEL_ID MODEL_ID, \n" + 
   	    "    PE.VENDOR_ID VENDOR_ID ,\n" + 
        "CASE \n" +
        "	WHEN PE.PHY_PE_ID IS NOT NULL THEN PE.DETECTABLE \n" +
        "	WHEN NODE.NODE_ID IS NOT NULL THEN NODE.DETECTABLE \n" +
        "	ELSE PORT2.DETECTABLE \n" +
        "END DETECTABLE, \n" +
        "CASE  \n" +
        "   WHEN PE.PHY_PE_ID IS NOT NULL THEN \n" +
        "		 CASE \n" +
        "		 	WHEN PE.DETECTABLE = 1 THEN NODE.PROPAGATED_STATUS \n" +
        "		 	WHEN PE.DETECTABLE = 0 THEN 3 \n" +
        "		    ELSE CAST(NULL as INTEGER) \n" +
        "		 END \n" +
        "	WHEN NODE.NODE_ID IS NOT NULL THEN NODE.PROPAGATED_STATUS \n" +
        "   ELSE CASE \n" +
        "		 	WHEN PORT2.DETECTABLE = 1 THEN PORT2.CONSOLIDATED_STATUS \n" +
        "		 	WHEN PORT2.DETECTABLE = 0 THEN 3 \n" +
        "		    ELSE CAST(NULL as INTEGER) \n" +
        "		 END \n" +
        "END PROPAGATED_STATUS,\n" +
	    UNKNOWN_TYPE + " \n" +
	    UNKNOWN_FROM_CLAUSE;
	
    ///////////////////////////////////////////////////
    // Other Views
    ///////////////////////////////////////////////////
    
    public static final String OTHER_VIEW = 
        "SELECT UNKNOWN.UNKNOWN_ID OTHER_ID, UNKNOWN.* \n" +
        "FROM \n" +
        "	T_VIEW_VUNKNOWN UNKNOWN \n" +
        "WHERE \n" +
        "   (UNKNOWN.OTHER_TYPE < 6 or \n" +
        "   UNKNOWN.OTHER_TYPE > 11) and \n" +
        "   UNKNOWN.OTHER_TYPE != 32 and \n" +
        "   UNKNOWN.OTHER_TYPE != 34 and \n" +
        "   (UNKNOWN.OTHER_TYPE < 16 or\n" +
        "   UNKNOWN.OTHER_TYPE > 19) ";
    
    /**
     * Joins on both PREFIX_ID and UNKNOWN_ID, because IDs are only unique within a prefix. For
     * example, 'pe:' 5 and 'node:' 5 are different devices.
     */
    public static final String OTHER2PORT_VIEW = 
        "SELECT \n" +
        "	OTHER.PREFIX_ID PREFIX_ID,\n" +
        "   OTHER.UNKNOWN_ID OTHER_ID, \n" + 
        "   UNKNOWN2PORT.PORT_ID \n" +
        "FROM \n" + 
        "	T_VIEW_VUNKNOWN2PORT UNKNOWN2PORT, \n" + 
        "   T_VIEW_VOTHER OTHER \n" +
        "WHERE \n" +
        "   OTHER.PREFIX_ID = UNKNOWN2PORT.PREFIX_ID and \n" +
        "   OTHER.UNKNOWN_ID = UNKNOWN2PORT.UNKNOWN_ID";

    public static final String OTHER2PORT = "T_VIEW_VOTHER2PORT OTHER2PORT";
    
    public static final String OTHER = "T_VIEW_VOTHER OTHER";
    
    public static final String UNKNOWN = "T_VIEW_VUNKNOWN UNKNOWN";
    public static final String UNKNOWN2PORT = "T_VIEW_VUNKNOWN2PORT UNKNOWN2PORT";

}
