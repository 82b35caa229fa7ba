package com.ibm.tpc.server.guireq.topology.views;
import java.util.HashMap;
import java.util.Hashtable;

public class ViewerDataPathExplorer extends ViewerSanL1
{
   /**
    * These constants say which column of the path view the starting entity is matched against, and
    * they line up with the *_FROM_INITIATOR, *_FROM_DISK, *_FROM_TARGET and *_FROM_VOLUME query
    * parts.
    */
   public static final int INITIATOR = 1;
   public static final int DISK = 2;
   public static final int TARGET = 3;
   public static final int VOLUME = 4; 
   protected static final String className = ViewerDataPathExplorer.class.getName();
   
    private Hashtable filter = new Hashtable();
    
    private HashMap diskToVPathMapOnWindows = new HashMap();
    private HashMap diskToVPathMapOnUnix = new HashMap();
    
   /* 
    * Queries using T_VIEW_VDISKDATAPATH view.
    * Each SELECT_DP_* part ends with " FROM " and is followed by one of the
    * matching *_FROM_INITIATOR, *_FROM_DISK, *_FROM_TARGET or *_FROM_VOLUME parts.
    */
   public static final String SELECT_DP_FABRICS = "SELECT DISTINCT " +
		"\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " +
		"\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
	       "\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
		   "\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
		   "\t\t\tELSE T_RES_FABRIC.FABRIC_WWN " +
		"\t\tEND DISPLAY_NAME, " +
		"\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
		"\t\tT_RES_FABRIC.NAME NAME, " +
		"\t\tT_RES_FABRIC.ACTIVE ACTIVE, " +
		"\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
		"\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
	       "\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
		   "\t\t\tELSE PARENT.FABRIC_WWN " +
		"\t\tEND PARENT_DISPLAY_NAME, " +
		"\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, " +
		"\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		"\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		"\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
		"\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
		"\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
		" FROM ";

   /**
    * The starting entity is matched on both PREFIX_ID and ENTITY_ID against the initiator columns
    * of the path view. The only bind parameter is TMP.ID, which picks the set of rows in the
    * temporary entity table for this request. The self-join on PARENT is an outer join, so a
    * fabric with no parent still appears and its PARENT_DISPLAY_NAME comes out null.
    */
   public static final String SELECT_DP_FABRICS_FROM_INITIATOR =
		"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		"\tT_RES_FABRIC \tleft outer join T_RES_FABRIC PARENT on PARENT.FABRIC_WWN = T_RES_FABRIC.PARENT_FABRIC_WWN,  " +
		"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
		"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		"\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
		"\tT_RES_FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID";
   
   /**
    * Unlike the initiator and target forms, this matches the temporary entity on ENTITY_ID alone
    * against DATAPATH.DISK_ID, with no PREFIX_ID condition, so the entity row is found by its
    * numeric id only. It still takes a single bind value for TMP.ID.
    */
   public static final String SELECT_DP_FABRICS_FROM_DISK = 
		"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		"\tT_RES_FABRIC \tleft outer join T_RES_FABRIC PARENT on PARENT.FABRIC_WWN = T_RES_FABRIC.PARENT_FABRIC_WWN,  " +
		"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
		"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
		"\tT_RES_FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID";

   /**
    * Matches the starting entity against the subsystem side of each path, using both its prefix
    * and its id.
    */
   public static final String SELECT_DP_FABRICS_FROM_TARGET = 
		"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		"\tT_RES_FABRIC \tleft outer join T_RES_FABRIC PARENT on PARENT.FABRIC_WWN = T_RES_FABRIC.PARENT_FABRIC_WWN,  " +
		"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
		"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		"\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
		"\tT_RES_FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID";
   
   /**
    * Matches the volume by ENTITY_ID only, with no prefix, just like the disk form.
    */
   public static final String SELECT_DP_FABRICS_FROM_VOLUME = 
		"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		"\tT_RES_FABRIC \tleft outer join T_RES_FABRIC PARENT on PARENT.FABRIC_WWN = T_RES_FABRIC.PARENT_FABRIC_WWN,  " +
		"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
		"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
		"\tT_RES_FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID";
   
   /**
    * DISTINCT is needed because many path rows can share one fabric and so return the same switch.
    * The name falls back from a non-blank display name to a non-blank logical name, then to the
    * WWN. The list ends with FABRIC_ID directly before " FROM ", so a column added here needs its
    * own leading comma.
    */
   public static final String SELECT_DP_SWITCHES =  "SELECT DISTINCT " +
   		"\t T_RES_SWITCH.PREFIX_ID, " +
   		"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
        "         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL  and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME " +
   		"\t\t  ELSE T_RES_SWITCH.SWITCH_WWN " +
   		"\t END DISPLAY_NAME, " +
        "    T_RES_SWITCH.SWITCH_ID SWITCH_ID, " +
        "    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, " +
        "    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, " +
        "    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, " +
        "    T_RES_SWITCH.DESCRIPTION DESCRIPTION, " +
        "    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, " +
        "    T_RES_SWITCH.DOMAIN DOMAIN, " +
        "    T_RES_SWITCH.VERSION VERSION, " +
        "    MODEL.MODEL_NAME MODEL, " +
        "    VENDOR.VENDOR_NAME VENDOR, " +
		"\t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, " +
		"\t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, " + 
		"\t T_RES_SWITCH.DETECTABLE DETECTABLE, " +
		"\t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		"\t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
		"\t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		"\t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, " +
		"\t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, " +
		"\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 "+
		",\tSWITCH2FABRIC.FABRIC_ID FROM ";
   
   /**
    * Switches are reached through the fabric of each path via the switch-to-fabric view, not
    * through the ports on the path itself, so every switch on a crossed fabric is returned. Model
    * and vendor are outer-joined, so a switch with no model or vendor row is kept, with those
    * columns null.
    */
   public static final String SELECT_DP_SWITCHES_FROM_INITIATOR =
		"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		"\tT_VIEW_VSWITCH2FABRIC SWITCH2FABRIC, " +
		"\tT_VIEW_VSWITCH T_RES_SWITCH " +
		"\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_SWITCH.MODEL_ID " +
		"\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_SWITCH.VENDOR_ID,  " +
		"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
		"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		"\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
		"\tSWITCH2FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID and" + 
		"\tT_RES_SWITCH.PREFIX_ID = SWITCH2FABRIC.PREFIX_ID and " +
		"\tT_RES_SWITCH.SWITCH_ID = SWITCH2FABRIC.SWITCH_ID";
		
    /**
     * Matches the disk by ENTITY_ID only; the joins after that are the same as in the initiator
     * form.
     */
    public static final String SELECT_DP_SWITCHES_FROM_DISK = 
		"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		"\tT_VIEW_VSWITCH2FABRIC SWITCH2FABRIC, " +
		"\tT_VIEW_VSWITCH T_RES_SWITCH " +
		"\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_SWITCH.MODEL_ID " +
		"\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_SWITCH.VENDOR_ID,  " +
		"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
		"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
		"\tSWITCH2FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID and" + 
		"\tT_RES_SWITCH.PREFIX_ID = SWITCH2FABRIC.PREFIX_ID and " +
		"\tT_RES_SWITCH.SWITCH_ID = SWITCH2FABRIC.SWITCH_ID";
   		  
   /**
    * Matches the starting entity on the subsystem prefix and id of each path.
    */
   public static final String SELECT_DP_SWITCHES_FROM_TARGET = 
		"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		"\tT_VIEW_VSWITCH2FABRIC SWITCH2FABRIC, " +
		"\tT_VIEW_VSWITCH T_RES_SWITCH " +
		"\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_SWITCH.MODEL_ID " +
		"\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_SWITCH.VENDOR_ID,  " +
		"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
		"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		"\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
		"\tSWITCH2FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID and" + 
		"\tT_RES_SWITCH.PREFIX_ID = SWITCH2FABRIC.PREFIX_ID and " +
		"\tT_RES_SWITCH.SWITCH_ID = SWITCH2FABRIC.SWITCH_ID";
   
   /**
    * Matches the volume by ENTITY_ID only; the joins after that are the same as in the initiator
    * form.
    */
   public static final String SELECT_DP_SWITCHES_FROM_VOLUME = 
		"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		"\tT_VIEW_VSWITCH2FABRIC SWITCH2FABRIC, " +
		"\tT_VIEW_VSWITCH T_RES_SWITCH " +
		"\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_SWITCH.MODEL_ID " +
		"\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_SWITCH.VENDOR_ID,  " +
		"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
		"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
		"\tSWITCH2FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID and" + 
		"\tT_RES_SWITCH.PREFIX_ID = SWITCH2FABRIC.PREFIX_ID and " +
		"\tT_RES_SWITCH.SWITCH_ID = SWITCH2FABRIC.SWITCH_ID";
    
   /**
    * Selects one row per distinct switch-to-switch link on a fabric crossed by the chosen data
    * paths. The select list stops at " FROM " and must be followed by one of the
    * SELECT_DP_ISC_FROM_* parts, each of which starts with a tab, so the two strings join into
    * valid SQL.
    */
   public static final String SELECT_DP_ISC = "SELECT DISTINCT " +
   		"   SWITCH2SWITCH.SWITCH_PREFIX_ID1,"+
		"\tSWITCH2SWITCH.SWITCH_ID1, " +
		"\tCASE WHEN PORT1.DISPLAY_NAME IS NOT NULL and RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME " +
		"\t\tELSE PORT1.NAME " +
		"\tEND DISPLAY_NAME1, " +
		"\tPORT1.PORT_ID PORT_ID1, " +
		"\tPORT1.NAME NAME1, " +
		"\tPORT1.NAME_FORMAT NAME_FORMAT1, " +
		"\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
		"\tPORT1.TYPE TYPE1, " +
		"\tPORT1.PORT_SPEED PORT_SPEED1, " +
		"\tPORT1.INDEX INDEX1, " +
		"\tPORT1.DETECTABLE DETECTABLE1, " +
		"\tPORT1.OPERATIONAL_STATUS OPERATIONAL_STATUS1, " +
		"\tPORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "  +
		"   SWITCH2SWITCH.SWITCH_PREFIX_ID2,"+
		"\tSWITCH2SWITCH.SWITCH_ID2, " +
		 "   CASE WHEN PORT2.DISPLAY_NAME IS NOT NULL and RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "+
   		 "\t    ELSE PORT2.NAME "+
   		 "\tEND DISPLAY_NAME2, "+
   		 "\tPORT2.PORT_ID PORT_ID2, "+
   		 "\tPORT2.NAME NAME2, "+
   		 "\tPORT2.NAME_FORMAT NAME_FORMAT2, "+
   		 "\tPORT2.PORT_NUMBER PORT_NUMBER2, "+
   		 "\tPORT2.TYPE TYPE2, "+
   		 "\tPORT2.PORT_SPEED PORT_SPEED2, "+
   		 "\tPORT2.INDEX INDEX2, "+
   		 "\tPORT2.DETECTABLE DETECTABLE2, "+
   		 "\tPORT2.OPERATIONAL_STATUS OPERATIONAL_STATUS2, "+
   		 "\tPORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, " + 
   		 "  SWITCH2SWITCH.PORT2PORT_ID"
		+ ",\tSWITCH2SWITCH.DETECTABLE FROM ";
   
     /**
      * Both ends of each link must carry the 'switch:' prefix, so links where either end is not a
      * switch are left out. PORT1 and PORT2 are the same port table joined twice, once per end,
      * which is why every port column in SELECT_DP_ISC appears twice with suffixes 1 and 2.
      */
     public static final String SELECT_DP_ISC_FROM_INITIATOR =
		"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		"\tT_VIEW_FABRIC_VSWITCH2SWITCH SWITCH2SWITCH," +
		"\tT_RES_PORT PORT1, " +
		"\tT_RES_PORT PORT2,  " +
		"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
		"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		"\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
		"\tSWITCH2SWITCH.FABRIC_ID = DATAPATH.FABRIC_ID and" + 
		"\tSWITCH2SWITCH.SWITCH_PREFIX_ID1 = 'switch:' and " +
		"\tSWITCH2SWITCH.SWITCH_PREFIX_ID2 = 'switch:' and " +
		"\tPORT1.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID1 and " +
		"\tPORT2.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID2 ";
	
   public static final String SELECT_DP_ISC_FROM_DISK = 
		"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		"\tT_VIEW_FABRIC_VSWITCH2SWITCH SWITCH2SWITCH," +
		"\tT_RES_PORT PORT1, " +
		"\tT_RES_PORT PORT2,  " +
		"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
		"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
		"\tSWITCH2SWITCH.FABRIC_ID = DATAPATH.FABRIC_ID and" + 
		"\tSWITCH2SWITCH.SWITCH_PREFIX_ID1 = 'switch:' and " +
		"\tSWITCH2SWITCH.SWITCH_PREFIX_ID2 = 'switch:' and " +
		"\tPORT1.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID1 and " +
		"\tPORT2.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID2 ";
   
   public static final String SELECT_DP_ISC_FROM_TARGET = 
		"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		"\tT_VIEW_FABRIC_VSWITCH2SWITCH SWITCH2SWITCH," +
		"\tT_RES_PORT PORT1, " +
		"\tT_RES_PORT PORT2,  " +
		"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
		"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		"\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
		"\tSWITCH2SWITCH.FABRIC_ID = DATAPATH.FABRIC_ID and" + 
		"\tSWITCH2SWITCH.SWITCH_PREFIX_ID1 = 'switch:' and " +
		"\tSWITCH2SWITCH.SWITCH_PREFIX_ID2 = 'switch:' and " +
		"\tPORT1.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID1 and " +
		"\tPORT2.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID2 ";
    
    /**
     * Same as the disk form of the switch-link query: it matches the volume by ENTITY_ID only,
     * with no prefix check. Keep it in step with SELECT_DP_FABRICS_FROM_VOLUME and
     * SELECT_DP_SWITCHES_FROM_VOLUME so all three layers of the view cover the same paths.
     */
    public static final String SELECT_DP_ISC_FROM_VOLUME = 
		"\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		"\tT_VIEW_FABRIC_VSWITCH2SWITCH SWITCH2SWITCH," +
		"\tT_RES_PORT PORT1, " +
		"\tT_RES_PORT PORT2,  " +
		"\tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
		"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
		"\tSWITCH2SWITCH.FABRIC_ID = DATAPATH.FABRIC_ID and" + 
		"\tSWITCH2SWITCH.SWITCH_PREFIX_ID1 = 'switch:' and " +
		"\tSWITCH2SWITCH.SWITCH_PREFIX_ID2 = 'switch:' and " +
		"\tPORT1.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID1 and " +
		"\tPORT2.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID2 ";
   
   /**
    * There are no *_FROM_* parts for this host select list here, so the caller must supply the
    * FROM clause. DISPLAY_NAME uses HOST_NAME, then HOST_URL, and last COMPUTER_ID cast to
    * CHAR(10).
    */
   public static final String SELECT_DP_INITAITOR_HOST =  "SELECT DISTINCT " +
   		"\t\tT_RES_HOST.PREFIX_ID, " +
		"\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
		"\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
		"\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
		"\t\tEND  DISPLAY_NAME,"  +
   		"        T_RES_HOST.DEV_STATUS DEV_STATUS,"  +
   		"        T_RES_HOST.DAT_STATUS DAT_STATUS, " +
		"\t\tT_RES_HOST.HOST_NAME HOST_NAME, " +
		"\t\tT_RES_HOST.COMPUTER_ID HOST_ID, " +
		"\t\tT_RES_HOST.GUID GUID, "+
		"\t\tT_RES_HOST.OS_TYPE OS_TYPE,"+
		"\t\tT_RES_HOST.OS_VERSION OS_VERSION,"+
	    "\t\tT_RES_HOST.TIME_ZONE TIME_ZONE,"+
	    "\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS,"+
		"\t\tT_RES_HOST.DETECTABLE DETECTABLE, " +
		"\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
		"\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
		"\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
		"\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
		"\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
		"\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, "+
    	"\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, "+ 
       	"\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, "+
       	"\t\tT_RES_HOST.PARENTLABEL PARENTLABEL " +
       	" FROM ";
    
}
