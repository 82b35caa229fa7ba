package com.ibm.tpc.server.guireq.topology.views;
import java.util.HashMap;
import java.util.Hashtable;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.SQLException;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import java.util.HashSet;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Controller;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.syrerio.itsrm.common.Constants;
import java.util.Vector;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import java.util.Enumeration;
import java.util.StringTokenizer;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.GraphModelDataPath;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2SwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchFCPortPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphZone;
import com.ibm.tpc.gui.topo.model.bean.GraphZone2ZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneMember;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet;
import com.ibm.tpc.gui.topo.model.bean.GraphZoneSet2Zone;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.DriverManager;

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

	/**
	 * Table list and WHERE clause that follow a SELECT head ending in "FROM ". It matches temp
	 * rows whose prefix and entity equal the path's initiator. The trailing space on each piece
	 * keeps the concatenated SQL tokens apart. The single ? binds TMP.ID. The os_type list
	 * excludes those host types from every host variant, so all four lists must stay identical.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_FROM_INITIATOR = ""
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_VIEW_VHOST T_RES_HOST, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";

	/**
	 * Disk variant. It matches TMP.ENTITY_ID against DISK_ID only, with no prefix comparison, so
	 * any temp row whose entity id equals a disk id selects that path.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_FROM_DISK = ""
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_VIEW_VHOST T_RES_HOST, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";

	/**
	 * Target variant. The temp row must name the path's subsystem by both prefix and id. The
	 * 'server:' literal still restricts the initiator side to hosts.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_FROM_TARGET = ""
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_VIEW_VHOST T_RES_HOST, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID  and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";

	/**
	 * Volume variant. Like the disk variant, it compares only the entity id, here against
	 * VOLUME_ID.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_FROM_VOLUME = ""
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_VIEW_VHOST T_RES_HOST, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";

	/**
	 * SELECT head for HBAs, completed by one of the *_HBA_FROM_* fragments. DISTINCT is needed
	 * because many data paths run through the same HBA. In DISPLAY_NAME, each optional part sits
	 * in a CASE because concatenating a NULL makes the whole name NULL. For example, WWN "W1",
	 * name "hba0" and serial "S9" give "W1-hba0(S9)", and a null name and serial give just "W1".
	 * PREFIX_ID is a constant, which holds because every fragment requires INITIATOR_PREFIX_ID =
	 * 'server:'.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_HBA = "SELECT DISTINCT \t"
			+ "\t(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, " 
			+ "\t\tT_RES_HBA.HBA_ID HBA_ID, " 
			+ "\t\tT_RES_HBA.API_VERSION API_VERSION, " 
			+ "\t\tT_RES_HBA.HBA_WWN HBA_WWN, " 
			+ "\t\tT_RES_HBA.DRIVER_VERSION DRIVER_VERSION, " 
			+ "\t\tT_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, " 
			+ "\t\tT_RES_HBA.DRIVER_NAME DRIVER_NAME, " 
			+ "\t\tT_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, " 
			+ "\t\tT_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, " 
			+ "\t\tT_RES_HBA.DETECTABLE DETECTABLE, " 
			+ "\t\tT_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " 
			+ "\t\tT_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, " 
			+ "\t\tVENDOR.VENDOR_NAME VENDOR, " 
			+ "\t\tMODEL.MODEL_NAME MODEL ,"
			+ "\t'server:' PREFIX_ID, "
			+ "\tDATAPATH.INITIATOR_ID HOST_ID "
			+ "FROM ";
	
	/**
	 * Vendor and model are outer-joined so an HBA without them still appears, with NULL VENDOR or
	 * MODEL. The comma after the second join continues the implicit-join table list. The ? binds
	 * TMP.ID.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_HBA_FROM_INITIATOR = ""
		+ "\tT_RES_HBA "
		+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID "
		+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
		+ "\tT_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";
	
	/**
	 * Disk variant of the HBA fragment. It matches on DISK_ID without a prefix check.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_HBA_FROM_DISK = ""
		+ "\tT_RES_HBA "
		+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID "
		+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
		+ "\tT_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";
	
	/**
	 * Target variant of the HBA fragment. It matches the subsystem prefix and id, then joins the
	 * path's HBA.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_HBA_FROM_TARGET = ""
		+ "\tT_RES_HBA "
		+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID "
		+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
		+ "\tT_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";
	
	/**
	 * Volume variant of the HBA fragment. It matches on VOLUME_ID without a prefix check.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_HBA_FROM_VOLUME = "" 
		+ "\tT_RES_HBA "
		+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID "
		+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
		+ "\tT_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";

	/**
	 * SELECT head for initiator ports, completed by a *_PORT_FROM_* fragment. DISPLAY_NAME falls
	 * back to NAME when the display name is null or blank after RTRIM. NATURAL_KEY joins the name
	 * and its format with '+'. For example, name "P1" with format 2 becomes "P1+2" (the CAST to
	 * CHAR may pad the format).
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT = 
		"SELECT DISTINCT "
		+ "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME "
		+ "\t\t  ELSE T_RES_PORT.NAME "
		+ "\t END DISPLAY_NAME, "
		+ "    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, "
		+ "\t T_RES_PORT.PORT_ID PORT_ID, "
		+ "\t T_RES_PORT.NAME NAME, "
		+ "\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, "
		+ "\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, "
		+ "\t T_RES_PORT.TYPE TYPE, "
		+ "\t T_RES_PORT.HBA_ID, "
		+ "    T_RES_PORT.INDEX, "
		+ "\t T_RES_PORT.SUBSYSTEM_ID, "
		+ "\t T_RES_PORT.PORT_SPEED PORT_SPEED, "
		+ "\t T_RES_PORT.DETECTABLE DETECTABLE, "
		+ "\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
		+ "\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
		+ "    T_RES_PORT.ENABLED_STATE ENABLED_STATE ,"
		+ "\t'server:' PREFIX_ID, "
		+ "\tDATAPATH.INITIATOR_ID HOST_ID "
		+ "FROM ";
	
	/**
	 * Ports are joined through INITIATOR_PORT_ID, so only the host-side port of each path is
	 * returned. The ? binds TMP.ID.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT_FROM_INITIATOR = ""
		+ "\tT_RES_PORT, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, "
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";

	/**
	 * Disk variant of the port fragment, matched on DISK_ID alone.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT_FROM_DISK = ""
		+ "\tT_RES_PORT, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, "
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
	
	/**
	 * Target variant of the port fragment, matched on subsystem prefix and id.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT_FROM_TARGET = ""
		+ "\tT_RES_PORT, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, "
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
	
	/**
	 * Volume variant of the port fragment, matched on VOLUME_ID alone.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT_FROM_VOLUME = ""
		+ "\tT_RES_PORT, "
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, "
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
	
	/**
	 * SELECT head for the first hop of each path, from the host port (PORT1) to the first switch
	 * port (PORT2). Both names use the same blank-display-name fallback as the port query. Unlike
	 * the other heads, PREFIX_ID comes from the data path row rather than a literal, though the
	 * fragments still force it to 'server:'.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT2PORT = "SELECT DISTINCT "
		+ "\tPORT1.PORT_ID PORT1_ID, " 
		+ "\tCASE " 
		+ "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME " 
		+ "\t\tELSE PORT1.NAME " 
		+ "\tEND PORT1_NAME, " 
		+ "\tPORT1.PORT_NUMBER PORT_NUMBER1, " 
		+ "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, " 
		+ "   PORT1.DETECTABLE DETECTABLE1, " 
		+ "\tPORT2.PORT_ID PORT2_ID, " 
		+ "\tCASE " 
		+ "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " 
		+ "\t\tELSE PORT2.NAME " 
		+ "\tEND PORT2_NAME, " 
		+ "\tPORT2.PORT_NUMBER PORT_NUMBER2, " 
		+ "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, " 
		+ "   PORT2.DETECTABLE DETECTABLE2, " 
		+ "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, "
		+ "   PORT2PORT.DETECTABLE DETECTABLE, " 
		+ "\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, " 
		+ "\tDATAPATH.SWITCH_ID1 SWITCH_ID," 
		+ "\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID," 
		+ "\tDATAPATH.INITIATOR_ID HOST_ID "
		+ "FROM ";

	/**
	 * Hop tables plus the initiator match. This fragment starts with a space, not a tab, so it
	 * still separates from "FROM ". PORT2PORT_ID1 and SWITCH_PORT_ID1 select only the first hop,
	 * so a path without that hop yields no row.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT2PORT_FROM_INITIATOR = " "
		+ "\tT_RES_PORT PORT1, " 
		+ "\tT_RES_PORT PORT2, " 
		+ "\tT_VIEW_PORT2PORT PORT2PORT, " 
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		+ "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
		+ "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";

	/**
	 * Disk variant of the hop fragment. Like the other hop fragments, it joins only the first-hop
	 * columns.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT2PORT_FROM_DISK = " "
		+ "\tT_RES_PORT PORT1, " 
		+ "\tT_RES_PORT PORT2, " 
		+ "\tT_VIEW_PORT2PORT PORT2PORT, " 
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		+ "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
		+ "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
	
	/**
	 * Target variant of the hop fragment, matched on subsystem prefix and id.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT2PORT_FROM_TARGET = " "
		+ "\tT_RES_PORT PORT1, " 
		+ "\tT_RES_PORT PORT2, " 
		+ "\tT_VIEW_PORT2PORT PORT2PORT, " 
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		+ "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
		+ "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
	
	/**
	 * Volume variant of the hop fragment, matched on VOLUME_ID.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_PORT2PORT_FROM_VOLUME = " "
		+ "\tT_RES_PORT PORT1, " 
		+ "\tT_RES_PORT PORT2, " 
		+ "\tT_VIEW_PORT2PORT PORT2PORT, " 
		+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		+ "WHERE "
		+ "\tTMP.ID = ? and "
		+ "DATAPATH.ID = TMP.ID and " 
		+ "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " 
		+ "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
		+ "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		+ "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
		+ "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
	
	/**
	 * SELECT head for host disks. CAPACITY and OPERATIONAL_STATUS prefer the volume values
	 * whenever VOLUME_ID is set. CONSOLIDATED_STATUS instead prefers the disk value and falls back
	 * to the volume only when the disk status is null, so the two preferences run opposite ways.
	 */
	public static final String SELECT_DP_INITAITOR_HOST_DISK = "SELECT DISTINCT \t"
		+ "HOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID, " 
		+ "  HOSTDISK.HOST_ID, " 
		+ "   HOSTDISK.CONTROLLER_ID, " 
		+ "   HOSTDISK.DRIVER_NAME, " 
		+ "   HOSTDISK.DRIVER_DESC, " 
		+ "   HOSTDISK.PORT_WWN, " 
		+ "   HOSTDISK.DISK_ID, " 
		+ "   HOSTDISK.VENDOR, " 
		+ "   HOSTDISK.MODEL, " 
		+ "   HOSTDISK.SERIAL_NUMBER, " 
		+ "   HOSTDISK.FLAGS, " 
		+ "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY " 
		+ "   \t ELSE HOSTDISK.DISK_CAPACITY " 
		+ "   END CAPACITY, " 
		+ "   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL " 
		+ "        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS " 
		+ "        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS " 
		+ "   END CONSOLIDATED_STATUS, " 
		+ "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS " 
		+ "   \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS " 
		+ "   END OPERATIONAL_STATUS, " 
		+ "   HOSTDISK.ADAPTER, " 
		+ "   HOSTDISK.BUS, " 
		+ "   HOSTDISK.TARGET, " 
		+ "   HOSTDISK.LUN, " 
		+ "\tHOSTDISK.PATH, " 
		+ "   HOSTDISK.VOLUME_ID, " 
		+ "   HOSTDISK.SUBSYSTEM_ID "
		+ ", HOSTDISK.CONTROLLER_TYPE , HOSTDISK.OS_TYPE "
		+ "FROM ";
  /**
   * FROM/WHERE tail with no SELECT of its own; it is appended after a SELECT head ending in "FROM
   * ". The TMP row must match both prefix and entity id of the initiator, and only paths whose
   * initiator prefix is 'server:' are kept. Host disks with os_type 46 to 51 are excluded, as in
   * every *_HOST_DISK_* variant.
   */
  public static final String SELECT_DP_INITAITOR_HOST_DISK_FROM_INITIATOR =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_VIEW_VHOSTDISK HOSTDISK, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
    + "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and "
    + "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) ";

  /**
   * Same host-disk tail, but the TMP entity is matched against DATAPATH.DISK_ID only, with no
   * prefix check, so a disk id is treated as unique across prefixes here.
   */
  public static final String SELECT_DP_INITAITOR_HOST_DISK_FROM_DISK =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_VIEW_VHOSTDISK HOSTDISK, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
    + "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and "
    + "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) ";

  /**
   * Host-disk tail keyed by the target side: the TMP row must match both the subsystem prefix and
   * the subsystem id of the data path.
   */
  public static final String SELECT_DP_INITAITOR_HOST_DISK_FROM_TARGET =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_VIEW_VHOSTDISK HOSTDISK, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
    + "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and "
    + "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) ";

  /**
   * Host-disk tail keyed by volume; like the disk variant it compares TMP.ENTITY_ID alone, without
   * TMP.PREFIX_ID.
   */
  public static final String SELECT_DP_INITAITOR_HOST_DISK_FROM_VOLUME =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_VIEW_VHOSTDISK HOSTDISK, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
    + "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and "
    + "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) ";

  /**
   * Full SELECT head for initiator subsystems; it ends in "FROM " so one of the *_SVC_FROM_*
   * fragments must be appended, and the '?' there is bound to the TMP.ID of the current request.
   * Capacity columns are multiplied by 512 as decimal(20,0), so a stored 4 becomes 2048; the
   * decimal cast keeps large counts from overflowing an integer product.
   */
  public static final String SELECT_DP_INITAITOR_SVC =
    "SELECT DISTINCT "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, "
    + "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "
    + "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
    + "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME "
    + "\t\tEND  DISPLAY_NAME, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
    + "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, "
    + "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, "
    + "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "
    + "\t\tVENDOR.VENDOR_NAME VENDOR, "
    + "\t\tMODEL.MODEL_NAME MODEL, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, "
    + "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "
    + "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME "
    + "     END  SERIAL_NUMBER, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS,"
    + "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, "
    + "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , "
    + "\t'subsystem:' PREFIX_ID, "
    + "\tDATAPATH.INITIATOR_ID SVC_ID "
    + "FROM ";

  /**
   * Tail for SELECT_DP_INITAITOR_SVC. MODEL and VENDOR are left outer joins so a subsystem with no
   * model or vendor row still appears, with null MODEL and VENDOR. The trailing comma after the
   * vendor join continues the comma-separated FROM list with TMP.
   */
  public static final String SELECT_DP_INITAITOR_SVC_FROM_INITIATOR =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
    + "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
    + "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

  /**
   * Subsystem tail keyed by disk id; only paths whose initiator prefix is 'subsystem:' qualify, so
   * server-initiated paths never return rows here.
   */
  public static final String SELECT_DP_INITAITOR_SVC_FROM_DISK =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
    + "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
    + "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

  /**
   * Subsystem tail keyed by the target subsystem prefix and id, while the returned subsystem is
   * still the initiator one.
   */
  public static final String SELECT_DP_INITAITOR_SVC_FROM_TARGET =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
    + "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
    + "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

  /**
   * Subsystem tail keyed by volume id alone, without a prefix check.
   */
  public static final String SELECT_DP_INITAITOR_SVC_FROM_VOLUME =
    "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
    + "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
    + "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

  /**
   * SELECT head for the initiator subsystem's ports; it ends in "FROM " and needs a
   * *_SVC_PORT_FROM_* tail. DISPLAY_NAME falls back to NAME when the display name is null or only
   * blanks. HBA_ID, INDEX and SUBSYSTEM_ID keep their column names because they have no alias.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT =
    "SELECT DISTINCT "
    + "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME "
    + "\t\t  ELSE T_RES_PORT.NAME "
    + "\t END DISPLAY_NAME, "
    + "    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, "
    + "\t T_RES_PORT.PORT_ID PORT_ID, "
    + "\t T_RES_PORT.NAME NAME, "
    + "\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, "
    + "\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, "
    + "\t T_RES_PORT.TYPE TYPE, "
    + "\t T_RES_PORT.HBA_ID, "
    + "    T_RES_PORT.INDEX, "
    + "\t T_RES_PORT.SUBSYSTEM_ID, "
    + "\t T_RES_PORT.PORT_SPEED PORT_SPEED, "
    + "\t T_RES_PORT.DETECTABLE DETECTABLE, "
    + "\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
    + "\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
    + "    T_RES_PORT.ENABLED_STATE ENABLED_STATE ,"
    + "\t'subsystem:' PREFIX_ID, "
    + "\tDATAPATH.INITIATOR_ID SVC_ID "
    + "FROM ";

  /**
   * Port tail keyed by initiator prefix and id; each row is the port named by
   * DATAPATH.INITIATOR_PORT_ID.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT_FROM_INITIATOR =
    "\tT_RES_PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";

  /**
   * Port tail keyed by disk id, without a prefix check.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT_FROM_DISK =
    "\tT_RES_PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";

  /**
   * Port tail keyed by the target subsystem prefix and id.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT_FROM_TARGET =
    "\tT_RES_PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";

  /**
   * Port tail keyed by volume id, without a prefix check.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT_FROM_VOLUME =
    "\tT_RES_PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";

  /**
   * SELECT head for the first hop of the path: PORT1 is the initiator port and PORT2 is the switch
   * port at SWITCH_PORT_ID1, linked by PORT2PORT_ID1. Both names fall back to NAME when the
   * display name is null or blank. It needs a *_SVC_PORT2PORT_FROM_* tail.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT2PORT =
    "SELECT DISTINCT "
    + "\tPORT1.PORT_ID PORT1_ID, "
    + "\tCASE "
    + "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
    + "\t\tELSE PORT1.NAME "
    + "\tEND PORT1_NAME, "
    + "\tPORT1.PORT_NUMBER PORT_NUMBER1, "
    + "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
    + "   PORT1.DETECTABLE DETECTABLE1, "
    + "\tPORT2.PORT_ID PORT2_ID, "
    + "\tCASE "
    + "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
    + "\t\tELSE PORT2.NAME "
    + "\tEND PORT2_NAME, "
    + "\tPORT2.PORT_NUMBER PORT_NUMBER2, "
    + "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
    + "   PORT2.DETECTABLE DETECTABLE2, "
    + "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, "
    + "   PORT2PORT.DETECTABLE DETECTABLE, "
    + "\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, "
    + "\tDATAPATH.SWITCH_ID1 SWITCH_ID,"
    + "\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID,"
    + "\tDATAPATH.INITIATOR_ID SVC_ID "
    + "FROM ";

  /**
   * Link tail keyed by initiator prefix and id. The leading space keeps the tail apart from
   * "FROM". T_RES_PORT appears twice, under the aliases PORT1 and PORT2, so both ends of the link
   * resolve.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT2PORT_FROM_INITIATOR =
    " "
    + "\tT_RES_PORT PORT1, "
    + "\tT_RES_PORT PORT2, "
    + "\tT_VIEW_PORT2PORT PORT2PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and "
    + "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and "
    + "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";

  /**
   * Link tail keyed by disk id, without a prefix check.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT2PORT_FROM_DISK =
    " "
    + "\tT_RES_PORT PORT1, "
    + "\tT_RES_PORT PORT2, "
    + "\tT_VIEW_PORT2PORT PORT2PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and "
    + "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and "
    + "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";

  /**
   * Link tail keyed by the target subsystem prefix and id.
   */
  public static final String SELECT_DP_INITAITOR_SVC_PORT2PORT_FROM_TARGET =
    " "
    + "\tT_RES_PORT PORT1, "
    + "\tT_RES_PORT PORT2, "
    + "\tT_VIEW_PORT2PORT PORT2PORT, "
    + "\tT_VIEW_VDISKDATAPATH DATAPATH, "
    + "\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
    + "WHERE "
    + "\tTMP.ID = ? and "
    + "DATAPATH.ID = TMP.ID and "
    + "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
    + "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
    + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
    + "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and "
    + "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and "
    + "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
    /**
     * Head of the subsystem query. It ends in "FROM " and has to be followed by one of the
     * SELECT_DP_TARGET_FROM_* strings, which supply the DATAPATH, MODEL, VENDOR and TMP aliases it
     * uses. DISPLAY_NAME takes a non-blank user name, then a non-null display name, then NAME. A
     * display name made only of blanks is still used, since only the user name is trimmed.
     * Capacities are multiplied by 512 as decimal(20,0), so a count of 4 gives 2048. SERIAL_NUMBER
     * falls back to NAME when null.
     */
    public static final String SELECT_DP_TARGET = "SELECT DISTINCT \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, \t\t"+
        "CASE WHEN "+
        "T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND "+
        "RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' "+
        "THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME \t\t\t "+
        "WHEN "+
        "T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL "+
        "THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME \t\t\t ELSE "+
        "T_RES_STORAGE_SUBSYSTEM.NAME \t\tEND  DISPLAY_NAME, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.NAME || '+' || "+
        "CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) "+
        "NATURAL_KEY, \t\t"+
        "(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as "+
        "decimal(20,0))) ALLOCATED_CAPACITY, "+
        "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*"+
        "cast(512 as decimal(20,0))) "+
        "AVAILABLE_CAPACITY, "+
        "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*"+
        "cast(512 as decimal(20,0)))"+
        " BACKEND_STORAGE_CAPACITY, \t\t"+
        "VENDOR.VENDOR_NAME VENDOR, \t\t"+
        "MODEL.MODEL_NAME MODEL, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL,"+
        "      CASE WHEN "+
        "T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL "+
        "THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER           ELSE "+
        "T_RES_STORAGE_SUBSYSTEM.NAME      END  SERIAL_NUMBER, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS "+
        "OPERATIONAL_STATUS, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS "+
        "CONSOLIDATED_STATUS, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS "+
        "PROPAGATED_STATUS,"+
        "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, \t\t"+
        "T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , \t'subsystem:' PREFIX_ID FROM ";
    
    /**
     * Every FROM_* variant binds one parameter, the TMP.ID of the staged entity set. DATAPATH.ID
     * must equal that same id. The comma after the VENDOR join makes TMP a cross join limited only
     * by the WHERE clause. Here the staged entity ids are matched against DISK_ID with no prefix
     * check.
     */
    public static final String SELECT_DP_TARGET_FROM_DISK = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM \t"+
        "left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.MODEL_ID \t"+
        "left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
        "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "+
        "\t'subsystem:' = DATAPATH.SUBSYSTEM_PREFIX_ID and "+
        "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = "+
        "DATAPATH.SUBSYSTEM_ID ";
    
    /**
     * Rows come from data-path entries whose subsystem matches the bound entity by both prefix and
     * id, so the TMP row's PREFIX_ID must equal the data path's subsystem prefix or nothing
     * matches. The second 'subsystem:' test then keeps only paths whose subsystem prefix is that
     * literal.
     */
    public static final String SELECT_DP_TARGET_FROM_TARGET = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM \t"+
        "left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.MODEL_ID \t"+
        "left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.PREFIX_ID "+
        "= DATAPATH.SUBSYSTEM_PREFIX_ID and \tTMP.ENTITY_ID = "+
        "DATAPATH.SUBSYSTEM_ID and \t'subsystem:' = "+
        "DATAPATH.SUBSYSTEM_PREFIX_ID and \tT_RES_STORAGE_SUBSYSTEM"+
        ".SUBSYSTEM_ID = DATAPATH.SUBSYSTEM_ID ";
    
    public static final String SELECT_DP_TARGET_FROM_VOLUME = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM \t"+
        "left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.MODEL_ID \t"+
        "left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
        "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "+
        "\t'subsystem:' = DATAPATH.SUBSYSTEM_PREFIX_ID and "+
        "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = "+
        "DATAPATH.SUBSYSTEM_ID ";
    
    /**
     * Here the staged entities are initiators, matched against the initiator prefix and initiator
     * id.
     */
    public static final String SELECT_DP_TARGET_FROM_INITIATOR = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM \t"+
        "left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.MODEL_ID \t"+
        "left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = "+
        "T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.PREFIX_ID "+
        "= DATAPATH.INITIATOR_PREFIX_ID and \tTMP.ENTITY_ID = "+
        "DATAPATH.INITIATOR_ID and \t'subsystem:' = "+
        "DATAPATH.SUBSYSTEM_PREFIX_ID and \tT_RES_STORAGE_SUBSYSTEM"+
        ".SUBSYSTEM_ID = DATAPATH.SUBSYSTEM_ID ";
    
    /**
     * Head for the initiator's disks. It must be followed by a SELECT_DP_INITIATOR_SVC_DISK_FROM_*
     * string, which supplies DATAPATH. When the display name is null or blank, it is built from
     * fixed 'xxx' pieces around the serial number, and the serial segment is dropped when the
     * serial is null. CAPACITY is TOTAL_CAPACITY*512 cast to BIGINT, so 8 gives 4096. Constant and
     * NULL columns keep the same result shape as other disk queries that are read by column name.
     */
    public static final String SELECT_DP_INITIATOR_SVC_DISK = 
    	"SELECT DISTINCT "+
        "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT "+
        "NULL  and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' "+
        "THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME "+
        "         ELSE"+
        "'<'|| 'xxx' || '>' || "+
        "CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL"+
        " THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' "+
        "ELSE '' END || '-<' || 'xxx' || '>' \t END DISPLAY_NAME,"+
        "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID "+
        "STORAGE_EXTENT_ID,"+
        "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS "+
        "BIGINT) CAPACITY,"+
        "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS "+
        "OPERATIONAL_STATUS,"+
        "    CAST(NULL as INTEGER) DETECTABLE,"+
        "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,"+
        "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,"+
        "    CAST(NULL as CHAR) MODEL,"+
        "    CAST(NULL as CHAR)VENDOR,"+
        "    T_RES_STORAGE_EXTENT.IS_VIRTUAL "+
        " ,"+
        "    0 as IS_ENCRYPTABLE,"+
        "    0 as IS_ENCRYPTED, \t0 as IS_SOLID_STATE , \t"+
        "DATAPATH.DISK_ID DISK_ID, \t'subsystem:' PREFIX_ID, \t"+
        "DATAPATH.INITIATOR_ID SVC_ID FROM ";
    
    /**
     * Head for target ports, followed by a SELECT_DP_TARGET_PORT_FROM_* string. A blank or null
     * display name falls back to NAME. NATURAL_KEY joins NAME and NAME_FORMAT with '+'.
     */
    public static final String SELECT_DP_TARGET_PORT = 
    	"SELECT DISTINCT "+
        "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and "+
        "RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN "+
        "T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t "+
        "END DISPLAY_NAME,"+
        "     T_RES_PORT.NAME || '+' || "+
        "CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t "+
        "T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t "+
        "T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t "+
        "T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE "+
        "TYPE, \t T_RES_PORT.HBA_ID,"+
        "     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t "+
        "T_RES_PORT.PORT_SPEED "+
        "PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t "+
        "T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t "+
        "T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,"+
        "     T_RES_PORT.ENABLED_STATE ENABLED_STATE , \t"+
        "'subsystem:' PREFIX_ID, \t"+
        "DATAPATH.SUBSYSTEM_ID "+
        "FROM ";
    
    /**
     * Port FROM parts carry no subsystem prefix filter, so every data path of the staged entity
     * adds its target port. DISTINCT in the head removes repeated ports.
     */
    public static final String SELECT_DP_TARGET_PORT_FROM_TARGET = 
    	"\tT_RES_PORT, \t"+
        "T_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and \t"+
        "T_RES_PORT.PORT_ID = "+
        "DATAPATH.TARGET_PORT_ID ";
    
    public static final String SELECT_DP_TARGET_PORT_FROM_VOLUME = 
    	"\tT_RES_PORT, \t"+
        "T_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.VOLUME_ID and \t"+
        "T_RES_PORT.PORT_ID = "+
        "DATAPATH.TARGET_PORT_ID ";
    
    
    public static final String SELECT_DP_TARGET_PORT_FROM_INITIATOR = 
    	"\tT_RES_PORT, \t"+
        "T_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "TMP.ENTITY_ID = "+
        "DATAPATH.INITIATOR_ID and \t"+
        "T_RES_PORT.PORT_ID = "+
        "DATAPATH.TARGET_PORT_ID ";
    
    public static final String SELECT_DP_TARGET_PORT_FROM_DISK = 
    	"\tT_RES_PORT, \t"+
        "T_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.DISK_ID and \t"+
        "T_RES_PORT.PORT_ID = "+
        "DATAPATH.TARGET_PORT_ID ";
    
    /**
     * Tail for a port SELECT list: it adds PERF_STATUS and its own FROM, so the prefix must end
     * after a column with no trailing comma, because this string starts with one. The single
     * parameter is a port id. Each port joins only its newest statistics sample, the one whose
     * date plus time times 0.000001 equals the per-port maximum, for example 20 + 153000*0.000001
     * gives 20.153. The status is the highest exception level for the port: 2 when BOUND_TYPE is 1
     * or 4, 1 for any other bound type, 0 when BOUND_TYPE is null or there is no exception row.
     */
    public static final String SELECT_PORTS_FROM_ARRAY_WITH_STATS_POST = 
        "    ,"+
        "CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END"+
        " PERF_STATUS  FROM "+
            "  \t"+
            "T_RES_PORT T_RES_PORT left outer join "+
            "(SELECT  \t"+
            "S.TIME_ID, \t"+
            "S.ELEMENT_ID, \t"+
            "S.INTERVAL_LEN, \t"+
            "S.FB_SEND_IO, \t"+
            "S.FB_RECV_IO, \t"+
            "S.FB_SEND_KB, \t"+
            "S.FB_RECV_KB, \t"+
            "S.FB_SEND_TIME, \t"+
            "S.FB_RECV_TIME, \t"+
            "S.CKD_SEND_IO, \t"+
            "S.CKD_RECV_IO, \t"+
            "S.CKD_SEND_KB, \t"+
            "S.CKD_RECV_KB, \t"+
            "S.CKD_SEND_TIME, \t"+
            "S.CKD_RECV_TIME, \t"+
            "S.PPRC_SEND_IO, \t"+
            "S.PPRC_RECV_IO, \t"+
            "S.PPRC_SEND_KB, \t"+
            "S.PPRC_RECV_KB, \t"+
            "S.PPRC_SEND_TIME, \t"+
            "S.PPRC_RECV_TIME"+
            " FROM "+
            "(SELECT"+
            "           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, "+
            "        PORT.PORT_ID PORT_ID"+
            "     FROM "+
            "          T_PRF_TIMEINDEX TS, T_PRF_DSPORT S, "+
            "        T_RES_PORT PORT"+
           "     WHERE "+
            "      TS.COMP_TYPE = 2 and"+
            "       TS.SUMM_TYPE = 1 and  "+
            "         TS.TIME_ID = S.TIME_ID and  "+
            "         S.ELEMENT_ID = PORT.PORT_ID"+
            "       GROUP BY PORT.PORT_ID) "+
            " TS2PORT,"+
            "     T_PRF_TIMEINDEX TS,"+
            "     T_PRF_DSPORT S WHERE"+
            "     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \t"+
            "TS.COMP_TYPE = 2  and \t"+
            "TS.SUMM_TYPE = 1 and "+
            " \t"+
            "TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = "+
            "TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID "+
            "left outer join "+
            "   (   SELECT"+
            "           EXC.COMP_ID,"+
            "           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0"+
            "                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2"+
            "                     ELSE 1 END) STATUS"+
            "        FROM"+
            "           T_PRF_EXCEPTION EXC,"+
            "           T_PRF_TIMEINDEX TIMEINDEX"+
            "        WHERE"+
            "           EXC.TIME_ID=TIMEINDEX.TIME_ID and"+
            "           TIMEINDEX.COMP_TYPE = 2 and"+
            "           TIMEINDEX.SUMM_TYPE = 1"+
            "        GROUP BY"+
            "           EXC.COMP_ID"+
            "     ) "+
            "TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE "+
            "    ? = T_RES_PORT.PORT_ID ";
    
    /**
     * Keeps only paths whose initiator is a 'subsystem:' entry. It reads that initiator's extents
     * that are the path's disk.
     */
    public static final String SELECT_DP_INITIATOR_SVC_DISK_FROM_DISK = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT, "+
        "\t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.DISK_ID and \t"+
        "'subsystem:' = "+
        "DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "T_RES_STORAGE_EXTENT.SUBSYSTEM_ID = "+
        "DATAPATH.INITIATOR_ID and \t"+
        "T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = "+
        "DATAPATH.DISK_ID ";
    
    public static final String SELECT_DP_INITIATOR_SVC_DISK_FROM_VOLUME = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT, "+
        "\t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.ENTITY_ID = "+
        "DATAPATH.VOLUME_ID and \t"+
        "'subsystem:' = "+
        "DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "T_RES_STORAGE_EXTENT.SUBSYSTEM_ID = "+
        "DATAPATH.INITIATOR_ID and \t"+
        "T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = "+
        "DATAPATH.DISK_ID ";
    
    public static final String SELECT_DP_INITIATOR_SVC_DISK_FROM_TARGET = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT, "+
        "\t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and \t"+
        "'subsystem:' = "+
        "DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "T_RES_STORAGE_EXTENT.SUBSYSTEM_ID = "+
        "DATAPATH.INITIATOR_ID and \t"+
        "T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = "+
        "DATAPATH.DISK_ID ";
    
    public static final String SELECT_DP_INITIATOR_SVC_DISK_FROM_INITIATOR = 
    	"\tT_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT, "+
        "\t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.INITIATOR_ID and \t"+
        "'subsystem:' = "+
        "DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "T_RES_STORAGE_EXTENT.SUBSYSTEM_ID = "+
        "DATAPATH.INITIATOR_ID and \t"+
        "T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = "+
        "DATAPATH.DISK_ID ";
    
    /**
     * Ports are paired through PORT2PORT_ID1: PORT1 is the initiator port and PORT2 is the first
     * switch port. The head it follows must select only PORT1, PORT2 or PORT2PORT columns plus
     * DATAPATH.
     */
    public static final String SELECT_DP_INITAITOR_SVC_PORT2PORT_FROM_VOLUME =
        " \t"+
        "T_RES_PORT PORT1, \t"+
        "T_RES_PORT PORT2, \t"+
        "T_VIEW_PORT2PORT PORT2PORT, \t"+
        "T_VIEW_VDISKDATAPATH DATAPATH, \t"+
        "T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \t"+
        "TMP.ID = ? and DATAPATH.ID = TMP.ID and \t"+
        "TMP.ENTITY_ID = DATAPATH.VOLUME_ID and \t"+
        "'subsystem:' = "+
        "DATAPATH.INITIATOR_PREFIX_ID and \t"+
        "PORT2PORT.PORT2PORT_ID = "+
        "DATAPATH.PORT2PORT_ID1 and \t"+
        "PORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and \t"+
        "PORT2.PORT_ID = "+
        "DATAPATH.SWITCH_PORT_ID1 ";
   /**
    * Fragment that opens with a comma, so it must be appended directly after a select list that
    * does not end in a comma. The nested subquery picks, per port, the interval whose
    * START_DATE_DEV + START_TIME_DEV*0.000001 is largest. It then joins back on that same computed
    * value, so only the newest statistics row is returned. Worked number: date 20 and time 235959
    * give 20.235959, which sorts above 20.120000 and below 21.000000. The time part must stay
    * under 1,000,000 for this ordering to hold. Both outer joins keep a port that has no
    * statistics or exceptions, and those columns come back null. The single ? binds the port id.
    */
   public static final String SELECT_PORTS_FROM_SVC_WITH_STATS_POST =
      "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
      " FROM " +
      "  \tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, " +
      "\tT_RES_PORT T_RES_PORT left outer join (SELECT " +
      " \tS.TIME_ID, " +
      "\tS.ELEMENT_ID, " +
      "\tS.INTERVAL_LEN, " +
      "\tS.HOST_SEND_IO, " +
      "\tS.HOST_RECV_IO, " +
      "\tS.HOST_SEND_KB, " +
      "\tS.HOST_RECV_KB, " +
      "\tS.DISK_SEND_IO, " +
      "\tS.DISK_RECV_IO, " +
      "\tS.DISK_SEND_KB, " +
      "\tS.DISK_RECV_KB, " +
      "\tS.LOCL_SEND_IO, " +
      "\tS.LOCL_RECV_IO, " +
      "\tS.LOCL_SEND_KB, " +
      "\tS.LOCL_RECV_KB, " +
      "\tS.RMOT_SEND_IO, " +
      "\tS.RMOT_RECV_IO, " +
      "\tS.RMOT_SEND_KB, " +
      "\tS.RMOT_RECV_KB FROM " +
      "(SELECT " +
      "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
      "        PORT.PORT_ID PORT_ID " +
      "    FROM " +
      "          T_PRF_TIMEINDEX TS, T_PRF_SVC_PORT S, " +
      "        T_RES_PORT PORT " +
      "    WHERE " +
      "      TS.COMP_TYPE = 2 and "+
      "      TS.SUMM_TYPE = 1 and "+
      "          TS.TIME_ID = S.TIME_ID and " +
      "          S.ELEMENT_ID = PORT.PORT_ID " +
      "      GROUP BY PORT.PORT_ID)  TS2PORT, " +
      "    T_PRF_TIMEINDEX TS, " +
      "    T_PRF_SVC_PORT S " +
      "WHERE " +
      "    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
      "\tTS.COMP_TYPE = 2  and " +
      "\tTS.SUMM_TYPE = 1 and " +
      " \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " +
      "left outer join " +
      "   (   SELECT " +
      "          EXC.COMP_ID, " +
      "          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
      "                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
      "                    ELSE 1 END) STATUS " +
      "       FROM " +
      "          T_PRF_EXCEPTION EXC, " +
      "          T_PRF_TIMEINDEX TIMEINDEX " +
      "       WHERE " +
      "          EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
      "          TIMEINDEX.COMP_TYPE = 2 and " +
      "          TIMEINDEX.SUMM_TYPE = 1 " +
      "       GROUP BY " +
      "          EXC.COMP_ID " +
      "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID "+
      "WHERE " +
      "    ? = T_RES_PORT.PORT_ID ";
      
   /**
    * Same shape as the fragment above, but it reads T_PRF_BSP_STATS and returns IOPS and KB
    * totals. It also has no subsystem view in its FROM list. PERF_STATUS follows the same rule: it
    * is the highest exception severity, 0, 1 or 2, and a port with no exceptions gets 0 instead of
    * null.
    */
   public static final String SELECT_PORTS_FROM_BSP_WITH_STATS_POST =
      "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
      " FROM " +
      "  \tT_RES_PORT T_RES_PORT left outer join (SELECT " +
      " \tS.TIME_ID, " +
      "\tS.ELEMENT_ID, " +
      "\tS.INTERVAL_LEN, " +
      "   S.READ_IOPS, " +
      "   S.WRITE_IOPS, " +
      "\tS.TOTAL_IOPS, " +
      "   S.KBYTES_READ, " +
      "   S.KBYTES_WRITTEN, " +
      "\tS.KBYTES_TRANSFERRED FROM " +
      "(SELECT " +
      "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
      "        PORT.PORT_ID PORT_ID " +
      "    FROM " +
      "          T_PRF_TIMEINDEX TS, T_PRF_BSP_STATS S, " +
      "        T_RES_PORT PORT " +
      "    WHERE " +
      "      TS.COMP_TYPE = 2 and "+
      "      TS.SUMM_TYPE = 1 and "+
      "          TS.TIME_ID = S.TIME_ID and " +
      "          S.ELEMENT_ID = PORT.PORT_ID " +
      "      GROUP BY PORT.PORT_ID)  TS2PORT, " +
      "    T_PRF_TIMEINDEX TS, " +
      "    T_PRF_BSP_STATS S " +
      "WHERE " +
      "    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
      "\tTS.COMP_TYPE = 2  and " +
      "\tTS.SUMM_TYPE = 1 and " +
      " \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " +
      "left outer join " +
      "   (   SELECT " +
      "          EXC.COMP_ID, " +
      "          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
      "                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
      "                    ELSE 1 END) STATUS " +
      "       FROM " +
      "          T_PRF_EXCEPTION EXC, " +
      "          T_PRF_TIMEINDEX TIMEINDEX " +
      "       WHERE " +
      "          EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
      "          TIMEINDEX.COMP_TYPE = 2 and " +
      "          TIMEINDEX.SUMM_TYPE = 1 " +
      "       GROUP BY " +
      "          EXC.COMP_ID " +
      "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID "+
      "WHERE " +
      "    ? = T_RES_PORT.PORT_ID ";
      
   /**
    * Same newest-interval selection as the other fragments, here over T_PRF_XIV_PORT, returning
    * read and write IO, KB and time columns. The ? binds the port id. The SELECT text in front of
    * it must end without a trailing comma, because this text supplies its own leading comma.
    */
   public static final String SELECT_PORTS_FROM_XIV_WITH_STATS_POST =
      "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
      " FROM " +
      "  \tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, " +
      "\tT_RES_PORT T_RES_PORT left outer join (SELECT " +
      " \tS.TIME_ID, " +
      "\tS.ELEMENT_ID, " +
      "\tS.INTERVAL_LEN, " +
      "\tS.READ_IO, " +
      "\tS.WRITE_IO, " +
      "\tS.READ_KB, " +
      "\tS.WRITE_KB, " +
      "\tS.READ_TIME, " +
      "\tS.WRITE_TIME FROM " +
      "(SELECT " +
      "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
      "        PORT.PORT_ID PORT_ID " +
      "    FROM " +
      "          T_PRF_TIMEINDEX TS, T_PRF_XIV_PORT S, " +
      "        T_RES_PORT PORT " +
      "    WHERE " +
      "      TS.COMP_TYPE = 2 and "+
      "      TS.SUMM_TYPE = 1 and "+
      "          TS.TIME_ID = S.TIME_ID and " +
      "          S.ELEMENT_ID = PORT.PORT_ID " +
      "      GROUP BY PORT.PORT_ID)  TS2PORT, " +
      "    T_PRF_TIMEINDEX TS, " +
      "    T_PRF_XIV_PORT S " +
      "WHERE " +
      "    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
      "\tTS.COMP_TYPE = 2  and " +
      "\tTS.SUMM_TYPE = 1 and " +
      " \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " +
      "left outer join " +
      "   (   SELECT " +
      "          EXC.COMP_ID, " +
      "          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
      "                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
      "                    ELSE 1 END) STATUS " +
      "       FROM " +
      "          T_PRF_EXCEPTION EXC, " +
      "          T_PRF_TIMEINDEX TIMEINDEX " +
      "       WHERE " +
      "          EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
      "          TIMEINDEX.COMP_TYPE = 2 and " +
      "          TIMEINDEX.SUMM_TYPE = 1 " +
      "       GROUP BY " +
      "          EXC.COMP_ID " +
      "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID "+
      "WHERE " +
      "    ? = T_RES_PORT.PORT_ID ";

   /**
    * Complete statement with one ? for the port id. PERF_STATUS is always null here, so its
    * columns line up with the statistics variants. The display name falls back to NAME when it is
    * null or blank. NATURAL_KEY joins the name, a plus sign and the name format, for example NAME
    * 'p1' with format 3 gives 'p1+3' followed by the CHAR padding.
    */
   public static final String SELECT_PORTS_FROM_ARRAY =
      "SELECT " +
      "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
      "\t\t  ELSE T_RES_PORT.NAME " +
      "\t END DISPLAY_NAME, " +
      "    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
      "\t T_RES_PORT.PORT_ID PORT_ID, " +
      "\t T_RES_PORT.NAME NAME, " +
      "\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +
      "\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " +
      "\t T_RES_PORT.TYPE TYPE, " +
      "\t T_RES_PORT.HBA_ID, " +
      "    T_RES_PORT.INDEX, " +
      "\t T_RES_PORT.SUBSYSTEM_ID, " +
      "\t T_RES_PORT.PORT_SPEED PORT_SPEED, " +
      "\t T_RES_PORT.DETECTABLE DETECTABLE, " +
      "\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
      "\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
      "    T_RES_PORT.ENABLED_STATE ENABLED_STATE , " +
      "     CAST(null as INTEGER) PERF_STATUS" +
      " FROM T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT," +
      "     T_RES_PORT " +
      "WHERE " +
      "    SUBSYSTEM2PORT.PORT_ID = ? and " +
      "    SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ";


   /**
    * Head of a statement ending in FROM, to be completed by one of the *_PORT2PORT_FROM_*
    * fragments below. Each fragment must supply the aliases PORT1, PORT2, PORT2PORT and DATAPATH.
    * DISTINCT collapses repeats that arise when many data paths share the same port pair. A
    * display name that is null or blank after RTRIM falls back to NAME.
    */
   public static final String SELECT_DP_TARGET_PORT2PORT =
      "SELECT DISTINCT " +
      "\tPORT1.PORT_ID PORT1_ID, " +
      "\tCASE " +
      "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME " +
      "\t\tELSE PORT1.NAME " +
      "\tEND PORT1_NAME, " +
      "\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
      "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "+
      "   PORT1.DETECTABLE DETECTABLE1, " +
      "\tPORT2.PORT_ID PORT2_ID, " +
      "\tCASE " +
      "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " +
      "\t\tELSE PORT2.NAME " +
      "\tEND PORT2_NAME, " +
      "\tPORT2.PORT_NUMBER PORT_NUMBER2, " +
      "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "+
      "   PORT2.DETECTABLE DETECTABLE2, " +
      "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, " +
      "   PORT2PORT.DETECTABLE DETECTABLE, " +
      "\tDATAPATH.SWITCH_PREFIX_ID2 PREFIX_ID, " +
      "\tDATAPATH.SWITCH_ID2 SWITCH_ID," +
      "\tDATAPATH.SUBSYSTEM_PREFIX_ID SUBSYSTEM_PREFIX_ID," +
      "\tDATAPATH.SUBSYSTEM_ID SUBSYSTEM_ID" +
      " FROM ";

   /**
    * Filters data paths by a row in T_RES_TMP_TOPOLOGY_ENTITY. The ? is that row's ID, and both
    * the prefix and the entity id must match the initiator.
    */
   public static final String SELECT_DP_TARGET_PORT2PORT_FROM_INITIATOR =
      " \tT_RES_PORT PORT1, " +
      "\tT_RES_PORT PORT2, " +
      "\tT_VIEW_PORT2PORT PORT2PORT, " +
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
      "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and " +
      "\tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and " +
      "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";

   /**
    * Disk variant: matches on ENTITY_ID only, with no prefix check. The ? binds the TMP row ID.
    */
   public static final String SELECT_DP_TARGET_PORT2PORT_FROM_DISK =
      " \tT_RES_PORT PORT1, " +
      "\tT_RES_PORT PORT2, " +
      "\tT_VIEW_PORT2PORT PORT2PORT, " +
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
      "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and " +
      "\tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and " +
      "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";

   /**
    * Target variant: the prefix and entity id must match the subsystem columns of the data path.
    */
   public static final String SELECT_DP_TARGET_PORT2PORT_FROM_TARGET =
      " \tT_RES_PORT PORT1, " +
      "\tT_RES_PORT PORT2, " +
      "\tT_VIEW_PORT2PORT PORT2PORT, " +
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
      "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and " +
      "\tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and " +
      "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";

   /**
    * Volume variant: matches ENTITY_ID against VOLUME_ID only, with no prefix check.
    */
   public static final String SELECT_DP_TARGET_PORT2PORT_FROM_VOLUME =
      " \tT_RES_PORT PORT1, " +
      "\tT_RES_PORT PORT2, " +
      "\tT_VIEW_PORT2PORT PORT2PORT, " +
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
      "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and " +
      "\tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and " +
      "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";


   /**
    * Head of a statement that ends with FROM, so exactly one of the four *_VOLUME_FROM_* fragments
    * must follow it. CAPACITY and USED_SPACE are multiplied by 512. For example, 2048 becomes
    * 1,048,576. DISPLAY_NAME falls back to SVID when the display name is null or blank, and it is
    * null when SVID is null too. DISTINCT removes duplicates caused by several data paths reaching
    * the same volume.
    */
   public static final String SELECT_DP_TARGET_VOLUME =
      "SELECT DISTINCT " + 
      "    CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME " + 
      "\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) " + 
      "\t END DISPLAY_NAME, " +
      "T_RES_STORAGE_VOLUME.SVID SVID, " +
      "T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, " +
      "(T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, " +
      "(T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, " +
      "T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, " +
      "T_RES_STORAGE_VOLUME.FORMAT FORMAT, " +
      "T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, " +
      "T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, " +
      "T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, " +
      "T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, " +
      "T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, " +
      "T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, " +
      "T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
      "T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
      "T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, " +
      "T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, " +
      "T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED ,  " +
      "\t'subsystem:' PREFIX_ID, " +
      "\tDATAPATH.SUBSYSTEM_ID " +
      "FROM ";

   /**
    * Joins volumes by SVID to data paths of the initiator held in the TMP row identified by ?.
    * Both the prefix and the entity id must match.
    */
   public static final String SELECT_DP_TARGET_VOLUME_FROM_INITIATOR =
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_STORAGE_VOLUME, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
      "\tT_RES_STORAGE_VOLUME.SVID = DATAPATH.VOLUME_ID ";

   /**
    * Disk variant; it has no prefix condition.
    */
   public static final String SELECT_DP_TARGET_VOLUME_FROM_DISK =
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_STORAGE_VOLUME, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
      "\tT_RES_STORAGE_VOLUME.SVID = DATAPATH.VOLUME_ID ";

   /**
    * Subsystem variant; both the prefix and the id must match.
    */
   public static final String SELECT_DP_TARGET_VOLUME_FROM_TARGET =    
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_STORAGE_VOLUME, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
      "\tT_RES_STORAGE_VOLUME.SVID = DATAPATH.VOLUME_ID ";

   /**
    * Volume variant; the TMP entity must be the volume itself.
    */
   public static final String SELECT_DP_TARGET_VOLUME_FROM_VOLUME =
      "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
      "\tT_RES_STORAGE_VOLUME, " +
      "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
      "WHERE " +
      "\tTMP.ID = ? and " +
      "DATAPATH.ID = TMP.ID and " +
      "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
      "\tT_RES_STORAGE_VOLUME.SVID = DATAPATH.VOLUME_ID ";
   
   /**
    * Fragment that starts at FROM, so it must follow a select list. The #table_name# token is not
    * SQL and must be replaced with a statistics table name before the text is prepared. The
    * statistics table needs TIME_ID and ELEMENT_ID columns. The outer join keeps the volume row
    * with null statistics when nothing matches. A match needs both the element id and the device
    * id, so a volume id alone cannot pull in rows from another subsystem. The single ? is the
    * volume SVID.
    */
   public static final String SELECT_POOL2VOLUME_FROM_TARGET_WITH_STATS_POST = 
      "FROM  T_RES_STORAGE_VOLUME left outer join " +
      "   (SELECT " +
      "       S.*, " +
      "       TIMEINDEX.DEV_ID DEVICE_ID " +
      "    FROM " +
      "       #table_name# S, " +
      "       (SELECT " +
      "           MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE, " +
      "           TIMEINDEX.DEV_ID, " +
      "           TIMEINDEX.TIME_ID " +
      "        FROM " +
      "           T_PRF_TIMEINDEX TIMEINDEX " +
      "        WHERE " +
      "           TIMEINDEX.COMP_TYPE=12 and " +
      "           TIMEINDEX.SUMM_TYPE=1 " +
      "        GROUP BY " +
      "           TIMEINDEX.DEV_ID, " +
      "           TIMEINDEX.TIME_ID " +
      "          ) TIMEINDEX " +
      "    WHERE " +
      "       S.TIME_ID = TIMEINDEX.TIME_ID " +
      "   ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and " +
      "          S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID " +
      "WHERE T_RES_STORAGE_VOLUME.SVID = ? ";
	
    // SQL query string constants used to select data path, fabric, zone and zone set rows.
    public static final String SELECT_DP_PHY_SWITCH2SWITCH =
        "SELECT DISTINCT " + 
        "   DATAPATH.SWITCH_PREFIX_ID1 SWITCH_PREFIX_ID1, " + 
        "   DATAPATH.SWITCH_ID1 SWITCH_ID1, " +
        "   DATAPATH.SWITCH_PREFIX_ID2 SWITCH_PREFIX_ID2, " + 
        "   DATAPATH.SWITCH_ID2 SWITCH_ID2 " + 
        "FROM  ";
 
    /**
     * This fragment has a single "?" for the temporary topology set ID. It keeps only paths whose
     * initiator prefix and ID are in that set.
     */
    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_INITIATOR =
        "	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "+
		"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";

    /**
     * The two-branch variants have two "?" markers, and both must be bound to the same
     * temporary-set ID. Binding only one leaves the statement incomplete. Each branch exposes
     * TMP.ID in place of a DATAPATH.ID join, and UNION drops rows repeated across the two views.
     */
    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_INITIATOR_TUNED =
        "	( "+
        "		select TMP.ID,DATAPATH1.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH1 DATAPATH1, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.PREFIX_ID = DATAPATH1.INITIATOR_PREFIX_ID and "+
        "			TMP.ENTITY_ID = DATAPATH1.INITIATOR_ID "+
        "		union "+
        "		select TMP.ID,DATAPATH2.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH2 DATAPATH2, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.PREFIX_ID = DATAPATH2.INITIATOR_PREFIX_ID and "+
        "			TMP.ENTITY_ID = DATAPATH2.INITIATOR_ID "+
        "	) DATAPATH ";
    
    /**
     * The disk match uses ENTITY_ID alone, without PREFIX_ID. This differs from the initiator and
     * target matches, which check both columns.
     */
    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_DISK =
        "	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";

    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_DISK_TUNED =
        "	( "+
        "		select TMP.ID,DATAPATH1.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH1 DATAPATH1, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.ENTITY_ID = DATAPATH1.DISK_ID "+
        "		union "+
        "		select TMP.ID,DATAPATH2.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH2 DATAPATH2, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.ENTITY_ID = DATAPATH2.DISK_ID "+
        "	) DATAPATH ";
        
    /**
     * This selects paths by the subsystem at the target end, matching both prefix and entity ID.
     */
    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_TARGET =
        "	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "+
		"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";

    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_TARGET_TUNED =
        "	( "+
        "		select TMP.ID,DATAPATH1.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH1 DATAPATH1, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.PREFIX_ID = DATAPATH1.SUBSYSTEM_PREFIX_ID and "+
        "			TMP.ENTITY_ID = DATAPATH1.SUBSYSTEM_ID "+
        "		union "+
        "		select TMP.ID,DATAPATH2.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH2 DATAPATH2, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.PREFIX_ID = DATAPATH2.SUBSYSTEM_PREFIX_ID and "+
        "			TMP.ENTITY_ID = DATAPATH2.SUBSYSTEM_ID "+
        "	) DATAPATH ";

    /**
     * The volume match, like the disk match, compares ENTITY_ID only.
     */
    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_VOLUME =
        "	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";

    public static final String SELECT_DP_PHY_SWITCH2SWITCH_FROM_VOLUME_TUNED =
        "	( "+
        "		select TMP.ID,DATAPATH1.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH1 DATAPATH1, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.ENTITY_ID = DATAPATH1.VOLUME_ID "+
        "		union "+
        "		select TMP.ID,DATAPATH2.* "+
        "		from "+
        "			T_VIEW_VDISKDATAPATH2 DATAPATH2, "+
        "			T_RES_TMP_TOPOLOGY_ENTITY TMP "+
        "		WHERE "+
        "			TMP.ID = ? and "+
        "			TMP.ENTITY_ID = DATAPATH2.VOLUME_ID "+
        "	) DATAPATH ";

    /**
     * This ends with "from ", so a source table or subquery must be appended. That source must
     * supply every listed column under the same names, because columns are copied by name in this
     * fixed order.
     */
    private final static String INSERT_INTO_T_RES_TMP_VDISKDATAPATH		= "insert into T_RES_TMP_VDISKDATAPATH "+
																		  "(ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, "+
																		  "SWITCH_PREFIX_ID1, SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, "+
																		  "SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, SUBSYSTEM_ID ) "+
	                                                                      "select ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, "+
	                                                                      "SWITCH_PREFIX_ID1, SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, "+ 
	                                                                      "SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, SUBSYSTEM_ID from ";

    /**
     * This clears only the rows for the bound ID, so other sets in the same table stay untouched.
     */
    private final static String DELETE_FROM_T_RES_TMP_VDISKDATAPATH		= "DELETE FROM T_RES_TMP_VDISKDATAPATH WHERE ID = ?";
    
    /**
     * This is a prefix ending in "FROM ", to be completed by one of the SELECT_DATAPATH_FROM_*
     * fragments. Without DISTINCT, every matching path row is returned.
     */
    public static final String SELECT_DATAPATH =
        "SELECT " + 
        "	DATAPATH.INITIATOR_PREFIX_ID, " + 
        "	DATAPATH.INITIATOR_ID, " + 
        "	DATAPATH.DISK_ID, " + 
        "	DATAPATH.PATH, " + 
	    "	DATAPATH.CONTROLLER_ID, " + 
	    "	DATAPATH.INITIATOR_PORT_ID, " + 
	    "	DATAPATH.PORT2PORT_ID1, " + 
	    "	DATAPATH.SWITCH_PREFIX_ID1, " + 
	    "	DATAPATH.SWITCH_ID1, " + 
	    "	DATAPATH.SWITCH_PORT_ID1, " + 
	    "	DATAPATH.SWITCH_PREFIX_ID2, " + 
	    "	DATAPATH.SWITCH_ID2, " + 
	    "	DATAPATH.SWITCH_PORT_ID2, " + 
	    "	DATAPATH.PORT2PORT_ID2, " + 
	    "	DATAPATH.TARGET_PORT_ID, " + 
	    "	DATAPATH.VOLUME_ID, " + 
	    "	DATAPATH.SUBSYSTEM_PREFIX_ID, " + 
	    "	DATAPATH.SUBSYSTEM_ID " + 
	    "FROM ";
 
    public static final String SELECT_DATAPATH_FROM_INITIATOR =
        	"	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "+
		"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";

    public static final String SELECT_DATAPATH_FROM_DISK =
        	"	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";

    public static final String SELECT_DATAPATH_FROM_TARGET =
        "	T_VIEW_VDISKDATAPATH DATAPATH, "+
		"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
		"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
		"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "+
		"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";

    public static final String SELECT_DATAPATH_FROM_VOLUME =
    	"	T_VIEW_VDISKDATAPATH DATAPATH, "+
    	"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "+
    	"	TMP.ID = ? and DATAPATH.ID = TMP.ID and "+
    	"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";

    
    // Data path rows once per initiator port and once per target port, each exposed as PORT_ID.
	public static final String DATAPATH = 
	  	  "(SELECT DATAPATH.*, "+
		  "   DATAPATH.INITIATOR_PORT_ID PORT_ID "+
		  " FROM "+
		  "   T_VIEW_VDISKDATAPATH DATAPATH "+
		  " UNION "+
		  " SELECT DATAPATH.*, "+
		  "   DATAPATH.TARGET_PORT_ID PORT_ID "+
		  " FROM "+
		  "   T_VIEW_VDISKDATAPATH DATAPATH "+
		  " ) DATAPATH, ";

	/**
	 * This ends with "and ", so the caller must append one more predicate before executing.
	 * DISPLAY_NAME falls back in this order: a non-blank DISPLAY_NAME, then the trimmed NAME, then
	 * the trimmed SAN_WWN, then FABRIC_WWN. The parent name only checks for NULL, so a blank
	 * parent DISPLAY_NAME is returned as is. The left outer join keeps fabrics that have no
	 * parent, with PARENT_DISPLAY_NAME null.
	 */
	public static final String SELECT_DP_FABRIC =
		"SELECT DISTINCT "+
		"		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, "+
		"		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME "+
		"			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) "+
		"			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) "+
		"			ELSE T_RES_FABRIC.FABRIC_WWN "+
		"		END DISPLAY_NAME, "+
		"		T_RES_FABRIC.FABRIC_ID FABRIC_ID, "+
		"		T_RES_FABRIC.NAME NAME, "+
		"		T_RES_FABRIC.ACTIVE ACTIVE, "+
		"		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, "+
		"		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME "+
		"			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) "+
		"			ELSE PARENT.FABRIC_WWN "+
		"		END PARENT_DISPLAY_NAME, "+
		"		T_RES_FABRIC.DETECTABLE DETECTABLE, "+
		"		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, "+
		"		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
		"		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, "+
		"		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, "+
		"		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3  "+
		"FROM "+	
		"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + DATAPATH +
		"   T_VIEW_PORT2ZONE PORT2ZONE, "+
		"   T_RES_ZONE T_RES_ZONE, "+
		"   T_RES_FABRIC T_RES_FABRIC "+
		"   left outer join T_RES_FABRIC PARENT on "+"\t"+" T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN  , "+
		"   T_RES_TMP_TOPOLOGY_ENTITY TMP  "+
		"WHERE "+
		"   TMP.ID = ? and "+
		"   TMP.ID = DATAPATH.ID and "+
		"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and "+
		"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and "+
		"   T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN and "+
		"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and ";

	/**
	 * This ends with "and ", so the caller must append a final condition. DISPLAY_NAME is simply
	 * the zone name.
	 */
	public static final String SELECT_DP_ZONES =
		"SELECT DISTINCT "+
		"   T_RES_ZONE.ZONE_ID ZONE_ID, "+
		"	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, "+
		"	T_RES_ZONE.ACTIVE ACTIVE,"+
		"	T_RES_ZONE.ZONE_NAME ZONE_NAME, "+
		"	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, "+
		"	T_RES_ZONE.DESCRIPTION DESCRIPTION,  "+
		"	T_RES_ZONE.ZONE_NAME DISPLAY_NAME ,"+
		"	FABRIC.FABRIC_ID FABRIC_ID  "+
		"FROM "+
		"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + DATAPATH +
		"   T_VIEW_PORT2ZONE PORT2ZONE, "+
		"   T_RES_ZONE T_RES_ZONE, "+
		"   T_RES_FABRIC FABRIC, "+
		"   T_RES_TMP_TOPOLOGY_ENTITY TMP  "+
		"WHERE "+
		"   TMP.ID = ? and "+
		"   TMP.ID = DATAPATH.ID and "+
		"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and "+
		"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and "+
		"   T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN and "+
		"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and ";
		
	/**
	 * Unlike the other zone queries this has no DISTINCT, so the same zone set and zone pair can
	 * come back once per matching port and path. It also ends with "and " and needs a closing
	 * predicate.
	 */
	public static final String SELECT_DP_ZONESET2ZONE =
		"SELECT "+
		"	 ZSET2ZONE.ZSET_ID ZSET_ID,"+
		"	 ZSET2ZONE.ZONE_ID ZONE_ID "+ 
		"FROM "+
		"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + DATAPATH +
		"   T_VIEW_PORT2ZONE PORT2ZONE, "+
		"   T_RES_ZSET2ZONE ZSET2ZONE, "+
		"   T_RES_TMP_TOPOLOGY_ENTITY TMP  "+
		"WHERE "+
		"   TMP.ID = ? and "+
		"   TMP.ID = DATAPATH.ID and "+
		"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and "+
		"   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID and "+
		"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and ";

	/**
	 * A space is inserted after DATAPATH because the fragment ends in ", " and the next table
	 * follows directly. This query also ends with "and " and must be completed by the caller.
	 */
	public static final String SELECT_DP_ZONESET =
		"SELECT DISTINCT "+
		"   T_RES_ZSET.ZSET_ID, "+
		"	T_RES_ZSET.ACTIVE ACTIVE,"+
		"	T_RES_ZSET.ZSET_NAME ZSET_NAME, "+
		"	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, "+
		"	T_RES_ZSET.DESCRIPTION DESCRIPTION, "+
		"   T_RES_ZSET.ZSET_NAME DISPLAY_NAME ,"+
		"	FABRIC.FABRIC_ID FABRIC_ID "+ 
		"FROM"+ 
		"  T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT,  " + DATAPATH + " "+ 
	        "T_VIEW_PORT2ZSET PORT2ZSET, "+ 
	        "  T_RES_ZSET T_RES_ZSET, "+
		"  T_RES_FABRIC FABRIC, "+
		"  T_RES_TMP_TOPOLOGY_ENTITY TMP "+
		" WHERE "+
		"  TMP.ID = ? and "+
		"  TMP.ID = DATAPATH.ID and "+
		"  ENTITY_TO_PORT.PORT_ID = PORT2ZSET.PORT_ID and "+
		"  PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and "+
		"  T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN and "+
		"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and ";
    
  
    // zone members of the ports on the data paths of the focus entity
    public static final String SELECT_DP_ZONE2MEMBER =
        "SELECT DISTINCT" +
        "    PORT2ZONE2.ZONE_ID ZONE_ID ," +
        "   PORT2ZONE2.PORT_ID PORT_ID," +
        "   ENTITY_TO_PORT2.TYPE," +
        "    ENTITY_TO_PORT2.PREFIX_ID," +
        "    ENTITY_TO_PORT2.ENTITY_ID," +
        "    ENTITY_TO_PORT2.DISPLAY_NAME," +
        "    ENTITY_TO_PORT2.PORT_DISPLAY_NAME," +
        "    PORT2ZONE2.MEMBER_NAME," +
        "    PORT2ZONE2.ZONE_MEMBER_ID," +
        "    ENTITY_TO_PORT2.PORT_NUMBER" +
        " FROM " +
        "    T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
		// initiator and target ports of the data paths
		"(SELECT DATAPATH.*," +
		"    DATAPATH.INITIATOR_PORT_ID PORT_ID " +
		" FROM" +
		"    T_VIEW_VDISKDATAPATH DATAPATH " +
		" UNION " +
		" SELECT DATAPATH.*," +
		"    DATAPATH.TARGET_PORT_ID PORT_ID " +
		" FROM" +
		"    T_VIEW_VDISKDATAPATH DATAPATH " +
		" ) DATAPATH," +
	    // port to zone to zone to port
        "    T_VIEW_PORT2ZONE PORT2ZONE1," +
        "    T_VIEW_PORT2ZONE PORT2ZONE2" +
        "    left outer join T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT2 on " +
        "\t PORT2ZONE2.PORT_ID = ENTITY_TO_PORT2.PORT_ID" +
        "    left outer join T_RES_PORT PORT on  " +
        "\t PORT2ZONE2.PORT_ID = PORT.PORT_ID ," +
        "    T_RES_TMP_TOPOLOGY_ENTITY TMP " +
        " WHERE" +
        "    TMP.ID = ? and" +
        "    TMP.ID = DATAPATH.ID and" +
        "    ENTITY_TO_PORT.PORT_ID = PORT2ZONE1.PORT_ID and" +
        "    PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID and" +
        "    DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and ";
		
	/**
	 * This and the three conditions below finish SELECT_DP_ZONE2MEMBER, which ends with a dangling
	 * "and". Exactly one must be appended, chosen by the kind of focus entity. Without it the
	 * statement is not valid SQL.
	 */
	public static final String SELECT_DP_FROM_INITIATOR =
		"\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";

	/**
	 * Disk and volume matches compare the entity id only, with no prefix condition, unlike the
	 * initiator and target matches.
	 */
	public static final String SELECT_DP_FROM_DISK =
		"\tTMP.ENTITY_ID = DATAPATH.DISK_ID ";

	/**
	 * The target match uses the subsystem prefix and id of the data path.
	 */
	public static final String SELECT_DP_FROM_TARGET =
		"\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
		"\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";

	/**
	 * The volume match compares the entity id against the volume id of the data path.
	 */
	public static final String SELECT_DP_FROM_VOLUME =
		"\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
	    
	/**
	 * Tail of a switch port query that adds the latest port statistics and the
	 * performance status. Parameters are the switch id (twice) and the port id.
	 */
	public static final String SELECT_PORT_FROM_SWITCH_WITH_STATS_POST =
		// appended to a select list
    	"    , CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
        " FROM " +
        "  \t T_RES_PORT T_RES_PORT left outer join (SELECT " +
        "         MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
        "        PORT.PORT_ID PORT_ID " +
        "    FROM " +
        "         T_PRF_TIMEINDEX TS, T_PRF_SWITCH_PORT S, " +
        "        T_RES_PORT PORT " +
        "     WHERE " +
        "     TS.COMP_TYPE = 14 and " +
        "     TS.SUMM_TYPE = 1 and " +
        "         TS.TIME_ID = S.TIME_ID and " +
        "         S.ELEMENT_ID = PORT.PORT_ID " +
        "     GROUP BY PORT.PORT_ID)  TS2PORT on " +
        "     T_RES_PORT.PORT_ID = TS2PORT.PORT_ID " +
        " left outer join " +
        "    ( " +
        "     SELECT TS.* " +
        "      FROM \t" +
        "     T_PRF_TIMEINDEX TS " +
        "      WHERE   \t\t" +
		" TS.COMP_TYPE = 14 and TS.SUMM_TYPE=1 and (TS.DEV_ID=? or TS.DEV_ID = " + 
		"\t   \t\t(SELECT SWITCH1.SWITCH_ID " +
		"\t\t\t\t FROM " +   
		"\t\t\t\t\tT_RES_SWITCH SWITCH1, T_RES_SWITCH SWITCH2 " +
		"\t\t         WHERE " +
		"\t\t\t\t\tSWITCH1.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN and " +
		"\t\t\t\t\tSWITCH2.SWITCH_ID = ? " +
		"            ))" +
        "      ) TS on " +
        "    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) " +
        "    left outer join T_PRF_SWITCH_PORT S on  " +
        "\t TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = T_RES_PORT.PORT_ID " +
        "   left outer join  " +
		"( " +
        "       SELECT " +
        "          EXC.COMP_ID," +
        "           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
		"                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
		"                    ELSE 1 END) STATUS " +
        "       FROM " +
        "          T_PRF_EXCEPTION EXC," +
        "           T_PRF_TIMEINDEX TIMEINDEX " +
        "       WHERE " +
        "          EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
        "          TIMEINDEX.DEV_TYPE= 6 and " +
        "          TIMEINDEX.COMP_TYPE = 14 and " +
        "          TIMEINDEX.SUMM_TYPE = 1 " +
        "       GROUP BY " +
        "          EXC.COMP_ID " +
        "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE " +
	    " \t? = T_RES_PORT.PORT_ID  ";

	/**
	 * Closing condition on the storage extent id.
	 */
	public static final String SELECT_DISK_FROM_SVC_WITH_STATS_POSTb =
		"\tWHERE " +
		"  \tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = ?";
	
	// storage extent with the latest MDisk statistics and performance status; the parameter is the storage extent id
	public static final String SELECT_DISK_FROM_SVC_WITH_STATS_POST =
		"FROM " +
		"   \tT_RES_STORAGE_EXTENT left outer join (" +
		"SELECT " + 
    " \tS.TIME_ID," +
    " \tS.ELEMENT_ID," +
    " \tS.NUM_NODES," +
    " \tS.INTERVAL_LEN," +
    " \tS.READ_IO," +
    " \tS.WRITE_IO," +
    " \tS.READ_KB," +
    " \tS.WRITE_KB," +
    " \tS.READ_Q_TIME," +
    " \tS.WRITE_Q_TIME," +
    " \tS.READ_E_TIME," +
    " \tS.WRITE_E_TIME" +
    " FROM" +
    " \tT_RES_STORAGE_EXTENT, " +
    "\t(SELECT " +
    "          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
    "        EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID " +
    "    FROM " +
    "          T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK S, " +
    "        T_RES_STORAGE_EXTENT EXTENT " +
    "    WHERE " +
    "      TS.COMP_TYPE = 11 and " +
    "      TS.SUMM_TYPE = 1 and " +
    "          TS.TIME_ID = S.TIME_ID and " +
    "          S.ELEMENT_ID = EXTENT.STORAGE_EXTENT_ID " +
    "      GROUP BY EXTENT.STORAGE_EXTENT_ID)  TS2EXTENT, " +
    "    T_PRF_TIMEINDEX TS, " +
    "    T_PRF_SVC_MDISK S" +
    " WHERE " +
    "    TS2EXTENT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
    "\tTS.COMP_TYPE = 11  and " +
    "\tTS.SUMM_TYPE = 1 and  " +
    "\tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2EXTENT.STORAGE_EXTENT_ID" +
		") S on " +
		"\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = S.ELEMENT_ID left outer join " +
		"   ( " +
		"  SELECT " +
		"          EXC.COMP_ID," +
		"           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
		"                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
		"                    ELSE 1 END) STATUS " +
		"       FROM " +
		"          T_PRF_EXCEPTION EXC," +
		"           T_PRF_TIMEINDEX TIMEINDEX " +
    "       WHERE " +
    "          EXC.TIME_ID=TIMEINDEX.TIME_ID and " + 
    "          TIMEINDEX.COMP_TYPE = 11 and " +
	"          TIMEINDEX.SUMM_TYPE = 1 " +
    "       GROUP BY " +
    "          EXC.COMP_ID " +
		"    ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID " +
		"left outer join " +
		"\tT_RES_PHYSICALVOLUME2EXTENT pv2e ON pv2e.STORAGE_EXTENT_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID " +
		"left outer join " +
		"\tT_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME ON T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = pv2e.PHYSICAL_VOLUME_ID " +
		"\tWHERE " +
		"  \tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = ?";

    /**
     * The stored value for the data path limit is read as a string from the config table.
     * DEFAULT_DATAPATH_LIMIT is the fallback of 20000 for when no usable value is found.
     */
    public final static String SELECT_DATAPATH_LIMIT = 
    	"SELECT VALUE FROM T_RES_CONFIG_DATA WHERE ATTRIBUTE='topo.dpe.datapathlimit'";
    public final static int DEFAULT_DATAPATH_LIMIT = 20000;

	/**
	 * Creates the viewer with its entity populator.
	 */
	public ViewerDataPathExplorer()
	{
		// The populator is set before any query runs, so the inherited fabric loading can map
		// result rows to viewer entities.
		populator = new ViewerEntityPopulator();
	}

	/**
	 * Get the Fabrics on the data paths of the focus entity and add them
	 * to the model.
	 * 
	 * @param con the database connection
	 * @param model the GraphModel to write to
	 * @param entityMap the mapping of uid to viewer entity type
	 * @param focusType the kind of focus entity (1 initiator, 2 disk, 3 target, 4 volume)
	 * @param focusId the id of the focus entity in the temporary topology table
	 * @exception SQLException
	 */
	public void getFabrics(Connection con, GraphModel model, HashMap entityMap, int focusType, Integer focusId) throws SQLException {

    	// Entry and exit are traced only when tracing is on. An SQLException from getFabric skips
    	// the exit trace.
    	if (TraceLogger.enableTrace) {
    		TraceLogger.entry(className, "getFabrics", "");
    	}

	    // The query stays null if focusType matches no case.
	    String query = null;
	    
	    // Each case differs only in how TMP is matched to the data path: initiator and target
	    // match both prefix and entity id, while disk and volume match the entity id alone. Keep
	    // the select lists of the four queries identical so the shared row reader sees the same
	    // columns.
	    switch (focusType)
	    {
		    // SELECT DISTINCT collapses the many data paths that cross one fabric into a single
		    // row per fabric.
		    case 1: // initiator
		        // DISPLAY_NAME falls back from a non-blank display name, to the trimmed name, to
		        // the trimmed SAN WWN, and finally to the fabric WWN, so it is only null when
		        // FABRIC_WWN is null. The PARENT join is outer, so fabrics without a parent still
		        // appear, with a null PARENT_DISPLAY_NAME.
		        query = 
		            "SELECT DISTINCT " +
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
		            // reports
		            "\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
		            " FROM " +
		            "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		            "\tT_RES_FABRIC " +
		            "\tleft outer join T_RES_FABRIC PARENT on PARENT.FABRIC_WWN = T_RES_FABRIC.PARENT_FABRIC_WWN, " + //allow for virtual fabrics, we want their parent
		            " \tT_RES_TMP_TOPOLOGY_ENTITY TMP" +
		            " WHERE " +
		            "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		            "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
		            "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
		            "\tT_RES_FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID";
		        // Each case ends with a break so that a later case cannot overwrite the chosen
		        // query.
		        break;
		        
		    case 2: // disk
		        query = 
		            "SELECT DISTINCT " +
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
		            // reports
		            "\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
		            " FROM " +
		            "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		            "\tT_RES_FABRIC " +
		            "\tleft outer join T_RES_FABRIC PARENT on PARENT.FABRIC_WWN = T_RES_FABRIC.PARENT_FABRIC_WWN, " + //allow for virtual fabrics, we want their parent
		            " \tT_RES_TMP_TOPOLOGY_ENTITY TMP" +
		            " WHERE " +
		            "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		            "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
		            "\tT_RES_FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID";
		        break;
		        
		    // The target case differs from the initiator case only in matching the subsystem
		    // columns.
		    case 3: // target subsystem

		        query = 
		            "SELECT DISTINCT " +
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
		            // reports
		            "\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
		            " FROM " +
		            "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		            "\tT_RES_FABRIC " +
		            "\tleft outer join T_RES_FABRIC PARENT on PARENT.FABRIC_WWN = T_RES_FABRIC.PARENT_FABRIC_WWN, " + //allow for virtual fabrics, we want their parent
		            " \tT_RES_TMP_TOPOLOGY_ENTITY TMP" +
		            " WHERE " +
		            "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		            "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
		            "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
		            "\tT_RES_FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID";
		        
		        break;
		        
		    // The volume case differs from the disk case only in matching VOLUME_ID instead of
		    // DISK_ID.
		    case 4: // volume
		        query = 
		            "SELECT DISTINCT " +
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
		            // reports
		            "\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
		            "\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " +
		            " FROM " +
		            "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
		            "\tT_RES_FABRIC " +
		            "\tleft outer join T_RES_FABRIC PARENT on PARENT.FABRIC_WWN = T_RES_FABRIC.PARENT_FABRIC_WWN, " + //allow for virtual fabrics, we want their parent
		            " \tT_RES_TMP_TOPOLOGY_ENTITY TMP" +
		            " WHERE " +
		            "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
		            "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
		            "\tT_RES_FABRIC.FABRIC_ID = DATAPATH.FABRIC_ID";
		        break;
	    }
	    
        // The focus id is the only bind parameter; it fills the TMP.ID placeholder of the chosen
        // query. Any focusType other than 1 to 4 leaves query null, and that null is passed on to
        // getFabric unchanged.
        getFabric(con, model, entityMap, query, new Integer[]{focusId}, ViewerConstants.INVALID_SNAPSHOT_ID);

    	// The exit trace is written only after getFabric returns normally.
    	if (TraceLogger.enableTrace) {
    		TraceLogger.exit(className, "getFabrics", "");
    	}
    }


	/**
	 * Adds to the model the switches in the fabrics on the data paths of the focus entity, using
	 * the query chosen by focusType. The withPerformance flag picks which loader runs that query.
	 */
	public void getSwitchesFromFabrics(Connection con, GraphModel model, HashMap entityMap, int focusType, Integer focusId, boolean withPerformance) throws SQLException {
		if (TraceLogger.enableTrace) TraceLogger.entry(className, "getSwitchesFromFabrics", "");

		String query = null;
		switch (focusType) {
		// The four queries differ only in how the data path row is tied to the focus entity: by
		// initiator prefix and id here, by disk id in case 2, by subsystem prefix and id in case
		// 3, and by volume id in case 4.
		case 1:
			// The display name falls back from a non-blank display name to a non-blank logical
			// name, and then to the switch WWN.
			query = "SELECT DISTINCT " +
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
		    "    VENDOR.VENDOR_NAME VENDOR," +
			" \t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN," +
			" \t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER," +
			" \t T_RES_SWITCH.DETECTABLE DETECTABLE," +
			" \t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
			" \t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +
			" \t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS," +
			" \t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1," +
			" \t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2," +
			" \t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
			",\tSWITCH2FABRIC.FABRIC_ID FROM " +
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
			break;
		// Unlike cases 1 and 3, this query does not match on prefix, only on the entity id.
		case 2:
			query = "SELECT DISTINCT " +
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
			    "    VENDOR.VENDOR_NAME VENDOR," +
				" \t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN," +
				" \t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER," +
				" \t T_RES_SWITCH.DETECTABLE DETECTABLE," +
				" \t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
				" \t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +
				" \t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS," +
				" \t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1," +
				" \t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2," +
				" \t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
				",\tSWITCH2FABRIC.FABRIC_ID FROM " +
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
			break;
		case 3:
			query = "SELECT DISTINCT " +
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
			    "    VENDOR.VENDOR_NAME VENDOR," +
				" \t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN," +
				" \t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER," +
				" \t T_RES_SWITCH.DETECTABLE DETECTABLE," +
				" \t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
				" \t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +
				" \t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS," +
				" \t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1," +
				" \t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2," +
				" \t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
				",\tSWITCH2FABRIC.FABRIC_ID FROM " +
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
			break;
		// As in case 2, only the entity id is matched, here against the volume column.
		case 4:
			query = "SELECT DISTINCT " +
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
			    "    VENDOR.VENDOR_NAME VENDOR," +
				" \t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN," +
				" \t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER," +
				" \t T_RES_SWITCH.DETECTABLE DETECTABLE," +
				" \t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
				" \t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +
				" \t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS," +
				" \t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1," +
				" \t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2," +
				" \t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
				",\tSWITCH2FABRIC.FABRIC_ID FROM " +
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
			break;
		}

		// Every query has exactly one placeholder, bound to the focus id, so both paths pass only
		// that value.
		if (!withPerformance)
			this.getSwitch(con, model, entityMap, query, new Integer[] {focusId}, ViewerConstants.INVALID_SNAPSHOT_ID);
		else
			getSwitchesAndPerformance(con, model, entityMap, query, focusId);

		if (TraceLogger.enableTrace) TraceLogger.exit(className, "getSwitchesFromFabrics", "");
	}

    /*
     * Gets all the switches associated with the focus id and adds each switch's link to its fabric to the model.
     */
    public static void getSwitchesAndPerformance(Connection con, GraphModel model, HashMap entityMap, String query, Integer focusId) throws SQLException {

    	// Adds each switch found for the focus id to the model, together with its fabric and a
    	// link between the two. Fabrics and switches already in the entity map are reused, not
    	// built again.
    	final String methodName = "getSwitchesAndPerformance";
    	if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");

		// Create query statement
    	PreparedStatement stmt = null;
    	ResultSet resultSet = null;
		try {

			// The query string comes from the caller and must take the focus id as its only
			// parameter.
			stmt = con.prepareStatement(query);

			// Execute query
			stmt.setObject(1, focusId);
			resultSet = stmt.executeQuery();

			// Looping over all rows that the query returned.
			while (resultSet.next()) {

				GraphFabric gFabric = null;

		    	// Read row fields
		    	String prefixId = (String)resultSet.getObject("PREFIX_ID");
		    	// The casts rely on the column types the query returns, with PREFIX_ID as a string
		    	// and SWITCH_ID and FABRIC_ID as integers.
		    	Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");
		    	Integer fabricId = (Integer)resultSet.getObject("FABRIC_ID");

		    	// Look up the fabric in the entity map
				gFabric = (GraphFabric) entityMap.get("fabric:" + fabricId);

				// A fabric is built and registered only the first time its id appears, so many
				// switch rows in one fabric share the one GraphFabric from the entity map.
				if (gFabric == null) {
					// Not in the map yet, so create it
					gFabric = new ViewerSanL1().getFabric(con, model, entityMap, fabricId.intValue(), null);
				}

				// The fabric lookup runs before this check, so a row without a switch still puts
				// its fabric into the model.
				if (switchId == null)
					continue;

				// The switch key joins prefix and id with no separator, and the link key below
				// adds the fabric id after a comma, as in "fabric2switch:7,P12" for fabric 7,
				// prefix "P" and switch 12.
				String switchKey = prefixId + switchId;
				GraphSwitch gSwitch = ViewerSwitchL2.getSwitch(con, model, entityMap, populator, prefixId, switchId.intValue(), true, ViewerConstants.INVALID_SNAPSHOT_ID);

				// When the switch cannot be built, no fabric-to-switch link is added, because the
				// link needs the entity ids of both ends.
				if (gSwitch == null)
					continue;

				String san2hostKey = "fabric2switch:" + fabricId + ',' + switchKey;
				GraphFabric2Switch gSan2switch = new GraphFabric2Switch(san2hostKey);
				gSan2switch.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID());
				gSan2switch.setFabricID((GraphFabric.ID)gFabric.getEntityID());
				model.put(gSan2switch);
				// Putting the link into the entity map under the same key as in the model lets
				// later lookups find it by that key.
				entityMap.put(san2hostKey, gSan2switch);
			}
		} finally {
			// Close all resources
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
    }

	/**
	 * Reads the inter-switch connections on the data path of the focus entity and adds the
	 * matching ports, switch-to-port links, port-to-port links and switch-to-switch links to the model.
	 */
	public void getISC(Connection con, GraphModel model, HashMap entityMap,
			int focusType, Integer focusId) throws SQLException {
		String method = "getISC";
		if (TraceLogger.enableTrace) TraceLogger.entry(className, method, "");
	
		String query = null;
		switch (focusType)
		{
			// initiator focus
			case 1: {
				// Initiator focus matches the temporary entity on both initiator prefix and
				// initiator id; only switch-to-switch rows whose ends are both "switch:" are kept.
				query = "SELECT DISTINCT "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID1,"
					+ "	SWITCH2SWITCH.SWITCH_ID1, "
					+ "	CASE WHEN PORT1.DISPLAY_NAME IS NOT NULL and RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
					+ "		ELSE PORT1.NAME "
					+ "	END DISPLAY_NAME1, "
					+ "	PORT1.PORT_ID PORT_ID1, "
					+ "	PORT1.NAME NAME1, "
					+ "	PORT1.NAME_FORMAT NAME_FORMAT1, "
					+ "	PORT1.PORT_NUMBER PORT_NUMBER1, "
					+ "	PORT1.TYPE TYPE1, "
					+ "	PORT1.PORT_SPEED PORT_SPEED1, "
					+ "	PORT1.INDEX INDEX1, "
					+ "	PORT1.DETECTABLE DETECTABLE1, "
					+ "	PORT1.OPERATIONAL_STATUS OPERATIONAL_STATUS1, "
					+ "	PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID2,"
					+ "	SWITCH2SWITCH.SWITCH_ID2, "
					+ "   CASE WHEN PORT2.DISPLAY_NAME IS NOT NULL and RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
					+ "	    ELSE PORT2.NAME "
					+ "	END DISPLAY_NAME2, "
					+ "	PORT2.PORT_ID PORT_ID2, "
					+ "	PORT2.NAME NAME2, "
					+ "	PORT2.NAME_FORMAT NAME_FORMAT2, "
					+ "	PORT2.PORT_NUMBER PORT_NUMBER2, "
					+ "	PORT2.TYPE TYPE2, "
					+ "	PORT2.PORT_SPEED PORT_SPEED2, "
					+ "	PORT2.INDEX INDEX2, "
					+ "	PORT2.DETECTABLE DETECTABLE2, "
					+ "	PORT2.OPERATIONAL_STATUS OPERATIONAL_STATUS2, "
					+ "	PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
					+ "  SWITCH2SWITCH.PORT2PORT_ID,"
					+ "	SWITCH2SWITCH.DETECTABLE FROM "
					+ "	T_VIEW_VDISKDATAPATH DATAPATH, "
					+ "	T_VIEW_FABRIC_VSWITCH2SWITCH SWITCH2SWITCH,"
					+ "	T_RES_PORT PORT1, "
					+ "	T_RES_PORT PORT2,  "
					+ "	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "
					+ "	TMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
					+ "	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
					+ "	SWITCH2SWITCH.FABRIC_ID = DATAPATH.FABRIC_ID and"
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID1 = 'switch:' and "
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID2 = 'switch:' and "
					+ "	PORT1.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID1 and "
					+ "	PORT2.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID2 ";
				break;
			}
			// disk focus
			case 2: {
				// Disk focus matches the temporary entity on disk id only, with no prefix
				// condition.
				query = "SELECT DISTINCT "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID1,"
					+ "	SWITCH2SWITCH.SWITCH_ID1, "
					+ "	CASE WHEN PORT1.DISPLAY_NAME IS NOT NULL and RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
					+ "		ELSE PORT1.NAME "
					+ "	END DISPLAY_NAME1, "
					+ "	PORT1.PORT_ID PORT_ID1, "
					+ "	PORT1.NAME NAME1, "
					+ "	PORT1.NAME_FORMAT NAME_FORMAT1, "
					+ "	PORT1.PORT_NUMBER PORT_NUMBER1, "
					+ "	PORT1.TYPE TYPE1, "
					+ "	PORT1.PORT_SPEED PORT_SPEED1, "
					+ "	PORT1.INDEX INDEX1, "
					+ "	PORT1.DETECTABLE DETECTABLE1, "
					+ "	PORT1.OPERATIONAL_STATUS OPERATIONAL_STATUS1, "
					+ "	PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID2,"
					+ "	SWITCH2SWITCH.SWITCH_ID2, "
					+ "   CASE WHEN PORT2.DISPLAY_NAME IS NOT NULL and RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
					+ "	    ELSE PORT2.NAME "
					+ "	END DISPLAY_NAME2, "
					+ "	PORT2.PORT_ID PORT_ID2, "
					+ "	PORT2.NAME NAME2, "
					+ "	PORT2.NAME_FORMAT NAME_FORMAT2, "
					+ "	PORT2.PORT_NUMBER PORT_NUMBER2, "
					+ "	PORT2.TYPE TYPE2, "
					+ "	PORT2.PORT_SPEED PORT_SPEED2, "
					+ "	PORT2.INDEX INDEX2, "
					+ "	PORT2.DETECTABLE DETECTABLE2, "
					+ "	PORT2.OPERATIONAL_STATUS OPERATIONAL_STATUS2, "
					+ "	PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
					+ "  SWITCH2SWITCH.PORT2PORT_ID,"
					+ "	SWITCH2SWITCH.DETECTABLE FROM "
					+ "	T_VIEW_VDISKDATAPATH DATAPATH, "
					+ "	T_VIEW_FABRIC_VSWITCH2SWITCH SWITCH2SWITCH,"
					+ "	T_RES_PORT PORT1, "
					+ "	T_RES_PORT PORT2,  "
					+ "	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "
					+ "	TMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "	TMP.ENTITY_ID = DATAPATH.DISK_ID and "
					+ "	SWITCH2SWITCH.FABRIC_ID = DATAPATH.FABRIC_ID and"
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID1 = 'switch:' and "
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID2 = 'switch:' and "
					+ "	PORT1.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID1 and "
					+ "	PORT2.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID2 ";
				break;
			}
			// subsystem focus
			case 3: {
				// Subsystem focus matches the temporary entity on both subsystem prefix and
				// subsystem id.
				query = "SELECT DISTINCT "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID1,"
					+ "	SWITCH2SWITCH.SWITCH_ID1, "
					+ "	CASE WHEN PORT1.DISPLAY_NAME IS NOT NULL and RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
					+ "		ELSE PORT1.NAME "
					+ "	END DISPLAY_NAME1, "
					+ "	PORT1.PORT_ID PORT_ID1, "
					+ "	PORT1.NAME NAME1, "
					+ "	PORT1.NAME_FORMAT NAME_FORMAT1, "
					+ "	PORT1.PORT_NUMBER PORT_NUMBER1, "
					+ "	PORT1.TYPE TYPE1, "
					+ "	PORT1.PORT_SPEED PORT_SPEED1, "
					+ "	PORT1.INDEX INDEX1, "
					+ "	PORT1.DETECTABLE DETECTABLE1, "
					+ "	PORT1.OPERATIONAL_STATUS OPERATIONAL_STATUS1, "
					+ "	PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID2,"
					+ "	SWITCH2SWITCH.SWITCH_ID2, "
					+ "   CASE WHEN PORT2.DISPLAY_NAME IS NOT NULL and RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
					+ "	    ELSE PORT2.NAME "
					+ "	END DISPLAY_NAME2, "
					+ "	PORT2.PORT_ID PORT_ID2, "
					+ "	PORT2.NAME NAME2, "
					+ "	PORT2.NAME_FORMAT NAME_FORMAT2, "
					+ "	PORT2.PORT_NUMBER PORT_NUMBER2, "
					+ "	PORT2.TYPE TYPE2, "
					+ "	PORT2.PORT_SPEED PORT_SPEED2, "
					+ "	PORT2.INDEX INDEX2, "
					+ "	PORT2.DETECTABLE DETECTABLE2, "
					+ "	PORT2.OPERATIONAL_STATUS OPERATIONAL_STATUS2, "
					+ "	PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
					+ "  SWITCH2SWITCH.PORT2PORT_ID,"
					+ "	SWITCH2SWITCH.DETECTABLE FROM "
					+ "	T_VIEW_VDISKDATAPATH DATAPATH, "
					+ "	T_VIEW_FABRIC_VSWITCH2SWITCH SWITCH2SWITCH,"
					+ "	T_RES_PORT PORT1, "
					+ "	T_RES_PORT PORT2,  "
					+ "	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "
					+ "	TMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
					+ "	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
					+ "	SWITCH2SWITCH.FABRIC_ID = DATAPATH.FABRIC_ID and"
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID1 = 'switch:' and "
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID2 = 'switch:' and "
					+ "	PORT1.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID1 and "
					+ "	PORT2.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID2 ";
				break;
			}
			// volume focus
			case 4: {
				// Volume focus matches the temporary entity on volume id only, with no prefix
				// condition.
				query = "SELECT DISTINCT "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID1,"
					+ "	SWITCH2SWITCH.SWITCH_ID1, "
					+ "	CASE WHEN PORT1.DISPLAY_NAME IS NOT NULL and RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
					+ "		ELSE PORT1.NAME "
					+ "	END DISPLAY_NAME1, "
					+ "	PORT1.PORT_ID PORT_ID1, "
					+ "	PORT1.NAME NAME1, "
					+ "	PORT1.NAME_FORMAT NAME_FORMAT1, "
					+ "	PORT1.PORT_NUMBER PORT_NUMBER1, "
					+ "	PORT1.TYPE TYPE1, "
					+ "	PORT1.PORT_SPEED PORT_SPEED1, "
					+ "	PORT1.INDEX INDEX1, "
					+ "	PORT1.DETECTABLE DETECTABLE1, "
					+ "	PORT1.OPERATIONAL_STATUS OPERATIONAL_STATUS1, "
					+ "	PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
					+ "   SWITCH2SWITCH.SWITCH_PREFIX_ID2,"
					+ "	SWITCH2SWITCH.SWITCH_ID2, "
					+ "   CASE WHEN PORT2.DISPLAY_NAME IS NOT NULL and RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
					+ "	    ELSE PORT2.NAME "
					+ "	END DISPLAY_NAME2, "
					+ "	PORT2.PORT_ID PORT_ID2, "
					+ "	PORT2.NAME NAME2, "
					+ "	PORT2.NAME_FORMAT NAME_FORMAT2, "
					+ "	PORT2.PORT_NUMBER PORT_NUMBER2, "
					+ "	PORT2.TYPE TYPE2, "
					+ "	PORT2.PORT_SPEED PORT_SPEED2, "
					+ "	PORT2.INDEX INDEX2, "
					+ "	PORT2.DETECTABLE DETECTABLE2, "
					+ "	PORT2.OPERATIONAL_STATUS OPERATIONAL_STATUS2, "
					+ "	PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
					+ "  SWITCH2SWITCH.PORT2PORT_ID,"
					+ "	SWITCH2SWITCH.DETECTABLE FROM "
					+ "	T_VIEW_VDISKDATAPATH DATAPATH, "
					+ "	T_VIEW_FABRIC_VSWITCH2SWITCH SWITCH2SWITCH,"
					+ "	T_RES_PORT PORT1, "
					+ "	T_RES_PORT PORT2,  "
					+ "	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE "
					+ "	TMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "	TMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
					+ "	SWITCH2SWITCH.FABRIC_ID = DATAPATH.FABRIC_ID and"
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID1 = 'switch:' and "
					+ "	SWITCH2SWITCH.SWITCH_PREFIX_ID2 = 'switch:' and "
					+ "	PORT1.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID1 and "
					+ "	PORT2.PORT_ID = SWITCH2SWITCH.SWITCH_PORT_ID2 ";
				break;
			}
		}
	
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		
		try {
			// The switch has no default branch, so query stays null for any focusType outside 1 to
			// 4 and prepareStatement is handed null.
			stmt = con.prepareStatement(query);
			// The single parameter binds TMP.ID; DATAPATH.ID is then tied to the same value, so
			// only data paths recorded for this focus are read.
			stmt.setObject(1, focusId);
			
			// Use hash set to quickly determine if port2port handling is required
			HashSet p2pHS = new HashSet();
			
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {
				// 1. Look up the two switches joined by port2port
				// Key of switch 1
				String switchPrefix1 = (String)resultSet.getObject("SWITCH_PREFIX_ID1");
				// The id columns are cast straight to Integer, so the driver must return them as
				// that type or a ClassCastException ends the read.
				Integer switchID1 = (Integer)resultSet.getObject("SWITCH_ID1");
				
				// Key of switch 2
				String switchPrefix2 = (String)resultSet.getObject("SWITCH_PREFIX_ID2");
				Integer switchID2 = (Integer)resultSet.getObject("SWITCH_ID2");

				
				// use switch2switch to get unique port2portID for linkage between switch2switch and port2port
				// there is no way to construct port2port or switch2switch bean id otherwise
				Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");

				// The result set may hold duplicates if there are multiple inter-switch connections from the initiator
				Integer portId1 = (Integer)resultSet.getObject("PORT_ID1");
				Integer portId2 = (Integer)resultSet.getObject("PORT_ID2");
				// Check on whether we already processed switch2switch and port2port
				if (p2pHS.contains(port2portId)) {
					// Skip creating none unique switch 2 switch and port 2 port
					continue;
				} else {
					p2pHS.add(port2portId);
				}

				// Retrieve switches to attach port2port bean to
				String switch1Key = switchPrefix1+switchID1;
				String switch2Key = switchPrefix2+switchID2;
				GraphSwitch gSwitch1 = (GraphSwitch)entityMap.get(switch1Key);
				GraphSwitch gSwitch2 = (GraphSwitch)entityMap.get(switch2Key);
				if (gSwitch1 == null || gSwitch2 == null) {
					// Every switch on both ends must already be in entityMap under prefix plus id,
					// so switches are expected to be loaded before this method runs; a missing one
					// aborts the whole read.
					throw new IllegalStateException("switch not found");
				} 

				// One key names both the switch-to-switch bean and the port-to-port bean; for
				// switches "switch:1" and "switch:2" with link 7 it reads
				// "port2port:switch:1,switch:2,7".
				String switch2switchKey = "port2port:"+switch1Key+','+switch2Key+','+port2portId;
				GraphSwitch2Switch gSwitch2Switch = new GraphSwitch2Switch(switch2switchKey);

				// 2. Create two FCPorts with FCPort2FCPort
				GraphFCPort gPort1 = new GraphFCPort("Port:" + portId1);
				GraphFCPort gPort2 = new GraphFCPort("Port:" + portId2);
				// The suffixes "1" and "2" select the PORT1 and PORT2 column groups of the query,
				// such as PORT_ID1 or DISPLAY_NAME2, so renaming those aliases breaks population.
				populator.populatePort(resultSet, gPort1, "1");
				populator.populatePort(resultSet, gPort2, "2");
				// A port that joins several links is put again with the same "Port:" id on each
				// row, so the model is expected to accept repeated keys.
				model.put(gPort1);
				model.put(gPort2);

				// Hook port 1 to switch1 
				GraphSwitch2FCPort gSwitch2port1 = new GraphSwitch2FCPort("switch2fcport:" + switch1Key + ',' + portId1);
				gSwitch2port1.setSwitchID(gSwitch1);
				gSwitch2port1.setFCPortID(gPort1);
				model.put(gSwitch2port1);

				// Hook port 2 to switch2  
				GraphSwitch2FCPort gSwitch2port2 = new GraphSwitch2FCPort("switch2fcport:" + switch2Key + ',' + portId2);
				gSwitch2port2.setSwitchID(gSwitch2);
				gSwitch2port2.setFCPortID(gPort2);
				model.put(gSwitch2port2);
				
				// Build FCPort2FCPort relation to port1 and port2
				GraphFCPort2FCPort gPort2port = new GraphFCPort2FCPort(switch2switchKey);
				gPort2port.setFCPort1ID(gPort1);
				gPort2port.setFCPort2ID(gPort2);
				populator.populatePort2Port(resultSet, gPort2port);
				
				// add to entity map under the switch2switch key with a "p2p" suffix
				entityMap.put(switch2switchKey+"p2p", gPort2port);
				model.put(gPort2port);
	
				// 3. Create switch2switch
				// set relation to switch1, switch2
				gSwitch2Switch.setSwitch1ID(gSwitch1);
				gSwitch2Switch.setSwitch2ID(gSwitch2);
				// The same row fills the switch-to-switch bean as well as the port-to-port bean,
				// so both carry the link's DETECTABLE value from this row.
				populator.populatePort2Port(resultSet, gSwitch2Switch);
				model.put(gSwitch2Switch);
			}
		} finally {
			// Each close is guarded on its own so a failure closing the result set still lets the
			// statement close; close errors are only traced, never rethrown.
			try {
				if (resultSet != null) resultSet.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, method, e);
			}
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, method, e);
			}
		}
	
		// The exit trace runs only on normal completion; a thrown SQLException or
		// IllegalStateException skips it.
		if (TraceLogger.enableTrace) TraceLogger.exit(className, method, "");
	
	}
	
	/**
	 * Adds the initiator hosts found in the data path views to the model.
	 * The focus type selects the SQL used to match the focus entity.
	 */
    public void getInitaitorHosts(final Connection con,
            							 final GraphModel model,  
            							 final HashMap entityMap,            							 
            							 final int focusType,
            							 final Integer focusId) throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, "getInitiatorHosts", "");
        }        
    	String query = null;
    	switch(focusType) { 
    	case 1:
            // Focus type 1 matches the focus entity as the initiator itself, by prefix and id.
            // Every variant keeps only 'server:' initiators and excludes os_type values 46 to 51.
            query = "SELECT DISTINCT " +
					"		T_RES_HOST.PREFIX_ID, " +
					"	    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
					"			 WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
					"			 ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
					"		END  DISPLAY_NAME, " +
					"       T_RES_HOST.DEV_STATUS DEV_STATUS, " +
					"       T_RES_HOST.DAT_STATUS DAT_STATUS, " +
					"		T_RES_HOST.HOST_NAME HOST_NAME, " +
					"		T_RES_HOST.COMPUTER_ID HOST_ID, " +
					"		T_RES_HOST.GUID GUID, " +
					"		T_RES_HOST.OS_TYPE OS_TYPE," +
					"		T_RES_HOST.OS_VERSION OS_VERSION," +
					"		T_RES_HOST.TIME_ZONE TIME_ZONE," +
					"		T_RES_HOST.IP_ADDRESS IP_ADDRESS," +
					"		T_RES_HOST.DETECTABLE DETECTABLE, " +
					"		T_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
					"		T_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
					"		T_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
					"		T_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
					"		T_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
					"		T_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
					"		T_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
					"		T_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
					"		T_RES_HOST.PARENTLABEL PARENTLABEL " +
					" FROM " +
					"	T_VIEW_VDISKDATAPATH DATAPATH, " +
					"	T_VIEW_VHOST T_RES_HOST, " +
					"	T_RES_TMP_TOPOLOGY_ENTITY TMP" +
					" WHERE " +
					"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
					"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
					"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";
    		break;
    	case 2:
            // Focus type 2 matches the focus entity against the data path DISK_ID only; the prefix
            // is not compared.
            query = "SELECT DISTINCT " +
					"		T_RES_HOST.PREFIX_ID, " +
					"	    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
					"			 WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
					"			 ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
					"		END  DISPLAY_NAME, " +
					"       T_RES_HOST.DEV_STATUS DEV_STATUS, " +
					"       T_RES_HOST.DAT_STATUS DAT_STATUS, " +
					"		T_RES_HOST.HOST_NAME HOST_NAME, " +
					"		T_RES_HOST.COMPUTER_ID HOST_ID, " +
					"		T_RES_HOST.GUID GUID, " +
					"		T_RES_HOST.OS_TYPE OS_TYPE," +
					"		T_RES_HOST.OS_VERSION OS_VERSION," +
					"		T_RES_HOST.TIME_ZONE TIME_ZONE," +
					"		T_RES_HOST.IP_ADDRESS IP_ADDRESS," +
					"		T_RES_HOST.DETECTABLE DETECTABLE, " +
					"		T_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
					"		T_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
					"		T_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
					"		T_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
					"		T_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
					"		T_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
					"		T_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
					"		T_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
					"		T_RES_HOST.PARENTLABEL PARENTLABEL " +
					" FROM " +
					"	T_VIEW_VDISKDATAPATH DATAPATH, " +
					"	T_VIEW_VHOST T_RES_HOST, " +
					"	T_RES_TMP_TOPOLOGY_ENTITY TMP" +
					" WHERE " +
					"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
					"	TMP.ENTITY_ID = DATAPATH.DISK_ID and " +
					"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";
    		break;
    	case 3:
            // Focus type 3 matches the focus entity as the subsystem, by both prefix and id.
            query = "SELECT DISTINCT " +
					"		T_RES_HOST.PREFIX_ID, " +
					"	    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
					"			 WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
					"			 ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
					"		END  DISPLAY_NAME, " +
					"       T_RES_HOST.DEV_STATUS DEV_STATUS, " +
					"       T_RES_HOST.DAT_STATUS DAT_STATUS, " +
					"		T_RES_HOST.HOST_NAME HOST_NAME, " +
					"		T_RES_HOST.COMPUTER_ID HOST_ID, " +
					"		T_RES_HOST.GUID GUID, " +
					"		T_RES_HOST.OS_TYPE OS_TYPE," +
					"		T_RES_HOST.OS_VERSION OS_VERSION," +
					"		T_RES_HOST.TIME_ZONE TIME_ZONE," +
					"		T_RES_HOST.IP_ADDRESS IP_ADDRESS," +
					"		T_RES_HOST.DETECTABLE DETECTABLE, " +
					"		T_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
					"		T_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
					"		T_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
					"		T_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
					"		T_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
					"		T_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
					"		T_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
					"		T_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
					"		T_RES_HOST.PARENTLABEL PARENTLABEL " +
					" FROM " +
					"	T_VIEW_VDISKDATAPATH DATAPATH, " +
					"	T_VIEW_VHOST T_RES_HOST, " +
					"	T_RES_TMP_TOPOLOGY_ENTITY TMP" +
					" WHERE " +
					"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
					"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
					"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
					"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID  and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";
    		break;
    	case 4:
            // Focus type 4 matches the focus entity against the data path VOLUME_ID only; the
            // prefix is not compared.
            query = "SELECT DISTINCT " +
					"		T_RES_HOST.PREFIX_ID, " +
					"	    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " +
					"			 WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL " +
					"			 ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) " +
					"		END  DISPLAY_NAME, " +
					"       T_RES_HOST.DEV_STATUS DEV_STATUS, " +
					"       T_RES_HOST.DAT_STATUS DAT_STATUS, " +
					"		T_RES_HOST.HOST_NAME HOST_NAME, " +
					"		T_RES_HOST.COMPUTER_ID HOST_ID, " +
					"		T_RES_HOST.GUID GUID, " +
					"		T_RES_HOST.OS_TYPE OS_TYPE," +
					"		T_RES_HOST.OS_VERSION OS_VERSION," +
					"		T_RES_HOST.TIME_ZONE TIME_ZONE," +
					"		T_RES_HOST.IP_ADDRESS IP_ADDRESS," +
					"		T_RES_HOST.DETECTABLE DETECTABLE, " +
					"		T_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
					"		T_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
					"		T_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, " +
					"		T_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, " +
					"		T_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, " +
					"		T_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, " +
					"		T_RES_HOST.ISVIRTUAL ISVIRTUAL, " +
					"		T_RES_HOST.ISHYPERVISOR ISHYPERVISOR, " +
					"		T_RES_HOST.PARENTLABEL PARENTLABEL " +
					" FROM " +
					"	T_VIEW_VDISKDATAPATH DATAPATH, " +
					"	T_VIEW_VHOST T_RES_HOST, " +
					"	T_RES_TMP_TOPOLOGY_ENTITY TMP" +
					" WHERE " +
					"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
					"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
					"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
					"	T_RES_HOST.COMPUTER_ID = DATAPATH.INITIATOR_ID and T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ";
    		break;
    	default:
    		break;
    	}

    	PreparedStatement stmt = null;
    	ResultSet resultSet = null;
        // Populate the nodes in the model
        try {
            // A focusType outside 1 to 4 leaves query null, so prepareStatement gets a null SQL
            // string and the call fails before any row is read.
            stmt = con.prepareStatement(query);
            // The focus id is bound as an object, so a null focusId binds SQL NULL; then "TMP.ID =
            // ?" matches no row and nothing is added.
            stmt.setObject(1, focusId);
            resultSet = stmt.executeQuery();            

            while (resultSet.next()) {
            	String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer hostId = (Integer)resultSet.getObject("HOST_ID");
                // Rows without a computer id cannot form a key and are skipped rather than
                // creating a node keyed on "null".
                if (hostId == null) continue;
                // The key is the prefix followed by the computer id with no separator; for example
                // 'server:' and 42 give "server:42". This is the key callers must use to find the
                // host in entityMap.
                String hostKey = prefixId + hostId;
                // A host reached through several data paths, or already added by another explorer
                // sharing entityMap, is put into the model only once; later rows for the same key
                // are only traced.
                if (entityMap.get(hostKey) == null) {
                    GraphComputer gHost = new GraphComputer(hostKey);
                    // populateHost reads columns from the current row by alias, so every query
                    // variant must keep the same select list and aliases.
                    populator.populateHost(resultSet, gHost);
                    entityMap.put(hostKey, gHost);
                    model.put(gHost);
                } else {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1,
								className, "getInitaitorHosts",
								"Duplicated host entry" + ":" + hostKey);
                }
            }
		} finally {

			// Each close has its own try so a failure closing the result set still lets the
			// statement close. Close errors are traced, not rethrown, so they never hide an
			// SQLException from the query.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (Exception e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getInitaitorHosts", e);
			}

			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getInitaitorHosts", e);
			}


		}
        
        // The exit trace is skipped when the query throws, because it sits after the finally
        // block.
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(className, "getInitaitorHosts", "");
        }

        return;
    }

	/**
	 * Load the HBA entries linked to initiator hosts for a focus entity
	 * This method adds the HBAs to the graph model
	 * 
	 * @param con The database connection to use
	 * @param gMod The model that contains all the entities in the graph
	 * @param entityMap A map of all entities
	 * @param focusType The focus entity type
	 * @param focusId The focus entity ID
	 * @throws SQLException
	 */
	public void getHBAsFromInitiatorHosts(Connection con,
	                                      GraphModel gMod,
	                                      HashMap entityMap,
	                                      int focusType,
	                                      Integer focusId ) throws SQLException {
		final String METHOD_NAME = "getHBAsFromInitiatorHosts";		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, METHOD_NAME, ""); //$NON-NLS-1$	
		}
		String query = null;
		
		// Each case picks the datapath rows that match the focus entity in the temporary topology
		// table; type 1 matches on initiator prefix and ID, type 2 on disk, type 3 on subsystem
		// prefix and ID, and type 4 on volume. Every query keeps only rows whose initiator prefix
		// is 'server:'.
		switch(focusType) {
		case 1: {
			// DISPLAY_NAME is the WWN, followed by "-name" when a name is present and "(serial)"
			// when a serial number is present. PREFIX_ID is the constant 'server:' so that the row
			// can be matched to the host key.
			query = "SELECT DISTINCT " +
			"		(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, " +
			"		T_RES_HBA.HBA_ID HBA_ID, " +
			"		T_RES_HBA.API_VERSION API_VERSION, " +
			"		T_RES_HBA.HBA_WWN HBA_WWN, " +
			"		T_RES_HBA.DRIVER_VERSION DRIVER_VERSION, " +
			"		T_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, " +
			"		T_RES_HBA.DRIVER_NAME DRIVER_NAME, " +
			"		T_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, " +
			"		T_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			"		T_RES_HBA.DETECTABLE DETECTABLE, " +
			"		T_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"		T_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"		VENDOR.VENDOR_NAME VENDOR, " +
			"		MODEL.MODEL_NAME MODEL ," +
			"	'server:' PREFIX_ID, " +
			"	DATAPATH.INITIATOR_ID HOST_ID " +
			"FROM " +
			"	T_RES_HBA " +
			"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID " +
			"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, " +
			"	T_VIEW_VDISKDATAPATH DATAPATH, " +
			"	T_RES_TMP_TOPOLOGY_ENTITY TMP " +
			"WHERE " +
			"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
			"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
			"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
			"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
			"	T_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";

			break;
		}
		case 4:{
			query = "SELECT DISTINCT " +
			"		(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, " +
			"		T_RES_HBA.HBA_ID HBA_ID, " +
			"		T_RES_HBA.API_VERSION API_VERSION, " +
			"		T_RES_HBA.HBA_WWN HBA_WWN, " +
			"		T_RES_HBA.DRIVER_VERSION DRIVER_VERSION, " +
			"		T_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, " +
			"		T_RES_HBA.DRIVER_NAME DRIVER_NAME, " +
			"		T_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, " +
			"		T_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			"		T_RES_HBA.DETECTABLE DETECTABLE, " +
			"		T_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"		T_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"		VENDOR.VENDOR_NAME VENDOR, " +
			"		MODEL.MODEL_NAME MODEL ," +
			"	'server:' PREFIX_ID, " +
			"	DATAPATH.INITIATOR_ID HOST_ID " +
			"FROM " +
			"	T_RES_HBA " +
			"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID " +
			"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, " +
			"	T_VIEW_VDISKDATAPATH DATAPATH, " +
			"	T_RES_TMP_TOPOLOGY_ENTITY TMP " +
			"WHERE " +
			"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
			"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
			"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
			"	T_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";
			break;
		}
		case 2:{
			query = "SELECT DISTINCT " +
			"		(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, " +
			"		T_RES_HBA.HBA_ID HBA_ID, " +
			"		T_RES_HBA.API_VERSION API_VERSION, " +
			"		T_RES_HBA.HBA_WWN HBA_WWN, " +
			"		T_RES_HBA.DRIVER_VERSION DRIVER_VERSION, " +
			"		T_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, " +
			"		T_RES_HBA.DRIVER_NAME DRIVER_NAME, " +
			"		T_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, " +
			"		T_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			"		T_RES_HBA.DETECTABLE DETECTABLE, " +
			"		T_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"		T_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"		VENDOR.VENDOR_NAME VENDOR, " +
			"		MODEL.MODEL_NAME MODEL ," +
			"	'server:' PREFIX_ID, " +
			"	DATAPATH.INITIATOR_ID HOST_ID " +
			"FROM " +
			"	T_RES_HBA " +
			"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID " +
			"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, " +
			"	T_VIEW_VDISKDATAPATH DATAPATH, " +
			"	T_RES_TMP_TOPOLOGY_ENTITY TMP " +
			"WHERE " +
			"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
			"	TMP.ENTITY_ID = DATAPATH.DISK_ID and " +
			"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
			"	T_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";
			break;
		}
		case 3: {
			query = "SELECT DISTINCT " +
			"		(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, " +
			"		T_RES_HBA.HBA_ID HBA_ID, " +
			"		T_RES_HBA.API_VERSION API_VERSION, " +
			"		T_RES_HBA.HBA_WWN HBA_WWN, " +
			"		T_RES_HBA.DRIVER_VERSION DRIVER_VERSION, " +
			"		T_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, " +
			"		T_RES_HBA.DRIVER_NAME DRIVER_NAME, " +
			"		T_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, " +
			"		T_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, " +
			"		T_RES_HBA.DETECTABLE DETECTABLE, " +
			"		T_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"		T_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"		VENDOR.VENDOR_NAME VENDOR, " +
			"		MODEL.MODEL_NAME MODEL ," +
			"	'server:' PREFIX_ID, " +
			"	DATAPATH.INITIATOR_ID HOST_ID " +
			"FROM " +
			"	T_RES_HBA " +
			"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_HBA.VENDOR_ID " +
			"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_HBA.MODEL_ID, " +
			"	T_VIEW_VDISKDATAPATH DATAPATH, " +
			"	T_RES_TMP_TOPOLOGY_ENTITY TMP " +
			"WHERE " +
			"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
			"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
			"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
			"	'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
			"	T_RES_HBA.HBA_ID = DATAPATH.HBA_ID ";
			break;
		}
		}
		
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		
		GraphHBA gHBA = null;
		
		try {
			// Any focusType other than 1 to 4 leaves query null, and preparing it then fails.
			stmt = con.prepareStatement(query);
			// focusId fills the TMP.ID placeholder, which selects this request's rows in both the
			// temporary table and the datapath view.
			stmt.setObject(1, focusId);
			
			resultSet = stmt.executeQuery();
			
			while(resultSet.next()) {
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer hostID = (Integer) resultSet.getObject("HOST_ID");
				Integer hbaId = (Integer) resultSet.getObject("HBA_ID");
				
				// Builds the map key by joining prefix and ID with no separator, for example
				// "server:" and 42 give "server:42"; it must match the key format used when the
				// host was added to entityMap.
				String hostKey = prefixId + hostID;
				
				GraphComputer gHost = (GraphComputer) entityMap.get(hostKey);
			
				// HBA keys follow the same prefix-plus-ID form, for example ID 7 gives "hba:7", so
				// a later lookup finds this node.
				String hbaKey = "hba:" + hbaId;
				
				// Only the first row for a given HBA is turned into a node and linked to a host;
				// later rows for the same HBA (for example, the same HBA reached through another
				// host) are skipped, so each HBA gets at most one host relation.
				if (entityMap.get(hbaKey) == null){
					gHBA = new GraphHBA(hbaKey);
					// populateHBA reads the HBA columns from the current row, so it must be called
					// before resultSet.next() moves on.
					populator.populateHBA(resultSet, gHBA, true);
					gMod.put(gHBA);
					entityMap.put(hbaKey, gHBA);
					
					// The relation is keyed by the HBA key alone, which is only unique because
					// each HBA is linked to at most one host here.
					GraphComputer2HBA gHost2hba = new GraphComputer2HBA(hbaKey);
					
					gHost2hba.setHBAID((GraphHBA.ID) gHBA.getEntityID());
					// gHost comes from entityMap and is not checked; this assumes the host node
					// under the key "server:" + HOST_ID was put into the map before this method
					// runs, otherwise this line throws a NullPointerException.
					gHost2hba.setComputerID((GraphComputer.ID) gHost.getEntityID());
					
					gMod.put(gHost2hba);
				}
			}
		} finally {
			// Each close is tried separately so a failure closing the result set still lets the
			// statement close; close errors are only traced, never rethrown, so they cannot hide
			// an exception from the query.
			try {
				if (resultSet != null) resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, METHOD_NAME, e);
				}
			}
			try {
				if (stmt != null) stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, METHOD_NAME, e);
				}
			}
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, METHOD_NAME, "");
		}
	}

	/**
	 * Runs two queries in order. The first adds the host ports, the host-to-port links and the
	 * HBA-to-port links. The second adds the switch ports and the port-to-port and
	 * switch-to-computer links. Hosts, switches and HBAs are looked up in entityMap and are
	 * expected to be there already under the keys built below. The focusId value selects the batch
	 * of rows in T_RES_TMP_TOPOLOGY_ENTITY whose ID equals it.
	 */
	public void getPortsFromInitiatorHosts(Connection con, GraphModel model,
			HashMap entityMap, int focusType, Integer focusId)
			throws SQLException {
		if(TraceLogger.enableTrace){TraceLogger.entry(className,"getPortsFromInitiatorHosts","");}	
		
		// initiator ports of the data paths, selected by the kind of the focused entity
		String query = null;
		// The four query forms differ only in how the temp rows are matched to a data path. Type 1
		// matches on the initiator prefix and id, type 2 on the disk id, type 3 on the subsystem
		// prefix and id, and type 4 on the volume id. Every form keeps only paths whose initiator
		// prefix is 'server:'.
		switch (focusType) {
		case 1:
		    query = 
		    		"SELECT DISTINCT "
		    			+"    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, "
    			+"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " 
    			+"\t T_RES_PORT.PORT_ID PORT_ID, " 
    			+"\t T_RES_PORT.NAME NAME, " 
    			+"\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " 
    			+"\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " 
    			+"\t T_RES_PORT.TYPE TYPE, " 
    			+"\t T_RES_PORT.HBA_ID, "
    			+"    T_RES_PORT.INDEX, " 
    			+"\t T_RES_PORT.SUBSYSTEM_ID, " 
    			+"\t T_RES_PORT.PORT_SPEED PORT_SPEED, " 
    			+"\t T_RES_PORT.DETECTABLE DETECTABLE, " 
    			+"\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " 
    			+"\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
    			+"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " 
		        +",\t'server:' PREFIX_ID, "
		        +"\tDATAPATH.INITIATOR_ID HOST_ID "
		            +"FROM "
		            +"\tT_RES_PORT, "
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, "
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		            +"WHERE "
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and "
		            +"\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
		            +"\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
			        +"\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
		    break;		
		case 2:
		    query = "SELECT DISTINCT "
		    		+"    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, "
	    			+"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " 
	    			+"\t T_RES_PORT.PORT_ID PORT_ID, " 
	    			+"\t T_RES_PORT.NAME NAME, " 
	    			+"\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " 
	    			+"\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " 
	    			+"\t T_RES_PORT.TYPE TYPE, " 
	    			+"\t T_RES_PORT.HBA_ID, "
	    			+"    T_RES_PORT.INDEX, " 
	    			+"\t T_RES_PORT.SUBSYSTEM_ID, " 
	    			+"\t T_RES_PORT.PORT_SPEED PORT_SPEED, " 
	    			+"\t T_RES_PORT.DETECTABLE DETECTABLE, " 
	    			+"\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " 
	    			+"\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
	    			+"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " 
	    	        +",\t'server:' PREFIX_ID, " 
		            +"\tDATAPATH.INITIATOR_ID HOST_ID " 
		            +"FROM " 
		            +"\tT_RES_PORT, " 
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP " 
		            +"WHERE " 
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " 
		            +"\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " 
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
			        +"\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";		    
		    break;
		case 3:
		    query = 
		    	"SELECT DISTINCT "
		    		+"    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, "
	    			+"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " 
	    			+"\t T_RES_PORT.PORT_ID PORT_ID, " 
	    			+"\t T_RES_PORT.NAME NAME, " 
	    			+"\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " 
	    			+"\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " 
	    			+"\t T_RES_PORT.TYPE TYPE, " 
	    			+"\t T_RES_PORT.HBA_ID, "
	    			+"    T_RES_PORT.INDEX, " 
	    			+"\t T_RES_PORT.SUBSYSTEM_ID, " 
	    			+"\t T_RES_PORT.PORT_SPEED PORT_SPEED, " 
	    			+"\t T_RES_PORT.DETECTABLE DETECTABLE, " 
	    			+"\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " 
	    			+"\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
	    			+"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " 
	    	        +",\t'server:' PREFIX_ID, " 
		            +"\tDATAPATH.INITIATOR_ID HOST_ID " 
		            +"FROM " 
		            +"\tT_RES_PORT, " 
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP " 
		            +"WHERE " 
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " 
		            +"\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " 
		            +"\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " 
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
			        +"\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";		    
		    break;
		case 4:
		    query =
		    	"SELECT DISTINCT "
		    		+"    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, "
	    			+"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " 
	    			+"\t T_RES_PORT.PORT_ID PORT_ID, " 
	    			+"\t T_RES_PORT.NAME NAME, " 
	    			+"\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " 
	    			+"\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " 
	    			+"\t T_RES_PORT.TYPE TYPE, " 
	    			+"\t T_RES_PORT.HBA_ID, "
	    			+"    T_RES_PORT.INDEX, " 
	    			+"\t T_RES_PORT.SUBSYSTEM_ID, " 
	    			+"\t T_RES_PORT.PORT_SPEED PORT_SPEED, " 
	    			+"\t T_RES_PORT.DETECTABLE DETECTABLE, " 
	    			+"\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " 
	    			+"\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
	    			+"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " 
	    	        +",\t'server:' PREFIX_ID, " 
		            +"\tDATAPATH.INITIATOR_ID HOST_ID " 
		            +"FROM " 
		            +"\tT_RES_PORT, " 
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP " 
		            +"WHERE " 
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " 
		            +"\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " 
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
			        +"\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";		    
		    break;        
		}
		
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
        GraphFCPort gPort = null;
		try {
		    stmt = con.prepareStatement(query);        
			// Each query has exactly one placeholder, the temp-table batch id.
			stmt.setObject(1, focusId);
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {

				// PREFIX_ID is the literal 'server:' here, so the host key always starts with that
				// prefix.
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer hostId = (Integer) resultSet.getObject("HOST_ID");
				Integer portID = (Integer) resultSet.getObject("PORT_ID");
				// For example, a HOST_ID of 42 gives "server:42", which must match the key the
				// host was stored under.
				String hostKey = prefixId + hostId;
                GraphComputer gHost = (GraphComputer) entityMap.get(hostKey);

                // For example, a PORT_ID of 7 gives "Port:7". The second pass builds the same key,
                // so a port made here is reused there instead of being created twice.
                String portKey = "Port:" + portID;

                // A port already in the map is reused and only traced. In that case no
                // host-to-port link is made here, so a port seen again under a second host gets no
                // link to that host in this pass.
                if (entityMap != null && entityMap.get(portKey) != null) {
                    gPort = (GraphFCPort) entityMap.get(portKey);
                    if(TraceLogger.enableTrace){TraceLogger.traceMessage(1,className,"getPortsFromInitiatorHosts", "Duplicated PORT entry:"+portKey);}
                } else {
                    gPort = new GraphFCPort(portKey);
                    populator.populatePort(resultSet, gPort);
                    if (model != null) {
                        model.put(gPort);
                    }
                    if (entityMap != null) {
                        entityMap.put(portKey, gPort);
                    }
                	// connecting host with port
	                String host2portKey = "server2port:" + hostKey + ',' + portID;
	                GraphComputer2FCPort gHost2port = new GraphComputer2FCPort(host2portKey);
	                gHost2port.setComputerID((GraphComputer.ID) gHost.getEntityID());
	                gHost2port.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
	                model.put(gHost2port);
	                entityMap.put(host2portKey, gHost2port);	    
                }
                
                // This runs for both new and reused ports. The hba2port key keeps each HBA-to-port
                // link unique.
                Integer hbaId = (Integer) resultSet.getObject("HBA_ID");
                if (hbaId != null) {
                    // connect HBA with port
                    String hba2portKey = "hba2port:" + hbaId + ',' + portID;
                    // The key "hba2port:<hbaId>,<portId>" is checked first so that a port seen on
                    // several data paths is linked to its HBA only once.
                    if (entityMap.get(hba2portKey) == null) {
    	                String hbaKey = "hba:" + hbaId;
    	                // The HBA must already be in the map under "hba:" plus its id. If it is
    	                // missing, the link is skipped and the fact is traced.
    	                GraphHBA gHba = (GraphHBA) entityMap.get(hbaKey);            	                
    	                if (gHba != null) {
    	                    GraphHBA2FCPort hba2port = new GraphHBA2FCPort(hba2portKey);
    	                    hba2port.setHBAID((GraphHBA.ID) gHba.getEntityID());
                            hba2port.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
                            model.put(hba2port);
                            entityMap.put(hba2portKey, hba2port);
    	                } else {
    	                    if(TraceLogger.enableTrace){TraceLogger.traceMessage(1,className,"getPortsFromInitiatorHosts", "Missing HBA entry:"+hbaKey);}
    	                }                    
                    } else {
                        if(TraceLogger.enableTrace){TraceLogger.traceMessage(1,className,"getPortsFromInitiatorHosts", "Duplicated HBA2PORT entry:"+hba2portKey);}                        
                    }
                }
			}
		} finally {
			// Close failures are only traced, so they cannot replace an exception thrown by the
			// query loop. Each close has its own try block, so the statement is still closed if
			// closing the result set fails.
			try {
				if (resultSet != null) resultSet.close();
			} catch(SQLException e) {
			    if(TraceLogger.enableTrace){TraceLogger.exception(className,"getPortsFromInitiatorHosts", e);}
			}
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException e) {
			    if(TraceLogger.enableTrace){TraceLogger.exception(className,"getPortsFromInitiatorHosts", e);}
			}
		}

		// links from the initiator ports to the first switch ports of the data paths
		switch (focusType){
		case 1:
		    query = 
		    		"SELECT DISTINCT "
		    			+"\tPORT1.PORT_ID PORT1_ID, "
		    			+"\tCASE "
		    			+"\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
		    			+"\t\tELSE PORT1.NAME "
		    			+"\tEND PORT1_NAME, "
		    			+"\tPORT1.PORT_NUMBER PORT_NUMBER1, "
		    			+"   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
		    			+"   PORT1.DETECTABLE DETECTABLE1, "
		    			+"\tPORT2.PORT_ID PORT2_ID, "
		    			+"\tCASE "
		    			+"\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
		    			+"\t\tELSE PORT2.NAME "
		    			+"\tEND PORT2_NAME, "
		    			+"\tPORT2.PORT_NUMBER PORT_NUMBER2, "
		    			+"   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
		    			+"   PORT2.DETECTABLE DETECTABLE2, "
		    			+"   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, "
		    			+"   PORT2PORT.DETECTABLE DETECTABLE, "
		    			+"\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, "
		    			+"\tDATAPATH.SWITCH_ID1 SWITCH_ID,"
		    			+"\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID,"
		    			+"\tDATAPATH.INITIATOR_ID HOST_ID "
		    	            +"FROM  "
		                    +"\tT_RES_PORT PORT1, "
		    	            +"\tT_RES_PORT PORT2, "
		    	            +"\tT_VIEW_PORT2PORT PORT2PORT, "
		                	+"\tT_VIEW_VDISKDATAPATH DATAPATH, "
		    	            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
		            +"WHERE "
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and "
		            +"\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
		            +"\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and "
			        +"\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and "
		    	    +"\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and "
        			+"\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
		    break;
		case 2:
		    query = "SELECT DISTINCT "
		    		+"\tPORT1.PORT_ID PORT1_ID, "
		    		+"\tCASE "
		    		+"\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
		    		+"\t\tELSE PORT1.NAME "
		    		+"\tEND PORT1_NAME, "
		        	+"\tPORT1.PORT_NUMBER PORT_NUMBER1, "
		        	+"   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
		        	+"   PORT1.DETECTABLE DETECTABLE1, "
		        	+"\tPORT2.PORT_ID PORT2_ID, "
		        	+"\tCASE "
		        	+"\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
		        	+"\t\tELSE PORT2.NAME "
		        	+"\tEND PORT2_NAME, "
		        	+"\tPORT2.PORT_NUMBER PORT_NUMBER2, "
		        	+"   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
		        	+"   PORT2.DETECTABLE DETECTABLE2, "
		        	+"   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, "
		        	+"   PORT2PORT.DETECTABLE DETECTABLE, "
		        	+"\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, "
		    		+"\tDATAPATH.SWITCH_ID1 SWITCH_ID,"
		    		+"\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID,"
		            +"\tDATAPATH.INITIATOR_ID HOST_ID " 
		            +"FROM  "  
		            +"\tT_RES_PORT PORT1, " 
		            +"\tT_RES_PORT PORT2, " 
		            +"\tT_VIEW_PORT2PORT PORT2PORT, " 
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP " 
		            +"WHERE " 
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " 
		            +"\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " 
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
			        +"\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		    	    +"\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
        			+"\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
		    break;
		case 3:
		    query = 
		    	"SELECT DISTINCT "
		    		+"\tPORT1.PORT_ID PORT1_ID, "
		    		+"\tCASE "
		    		+"\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
		    		+"\t\tELSE PORT1.NAME "
		    		+"\tEND PORT1_NAME, "
		        	+"\tPORT1.PORT_NUMBER PORT_NUMBER1, "
		        	+"   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
		        	+"   PORT1.DETECTABLE DETECTABLE1, "
		        	+"\tPORT2.PORT_ID PORT2_ID, "
		        	+"\tCASE "
		        	+"\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
		        	+"\t\tELSE PORT2.NAME "
		        	+"\tEND PORT2_NAME, "
		        	+"\tPORT2.PORT_NUMBER PORT_NUMBER2, "
		        	+"   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
		        	+"   PORT2.DETECTABLE DETECTABLE2, "
		        	+"   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, "
		        	+"   PORT2PORT.DETECTABLE DETECTABLE, "
		        	+"\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, "
		    		+"\tDATAPATH.SWITCH_ID1 SWITCH_ID,"
		    		+"\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID,"
		            +"\tDATAPATH.INITIATOR_ID HOST_ID " 
		            +"FROM  "  
		            +"\tT_RES_PORT PORT1, " 
		            +"\tT_RES_PORT PORT2, " 
		            +"\tT_VIEW_PORT2PORT PORT2PORT, " 
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP " 
		            +"WHERE " 
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " 
		            +"\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " 
		            +"\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " 
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
			        +"\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		    	    +"\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
        			+"\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
		    break;
		case 4:
		    query = 
		    	"SELECT DISTINCT "
		    		+"\tPORT1.PORT_ID PORT1_ID, "
		    		+"\tCASE "
		    		+"\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME "
		    		+"\t\tELSE PORT1.NAME "
		    		+"\tEND PORT1_NAME, "
		        	+"\tPORT1.PORT_NUMBER PORT_NUMBER1, "
		        	+"   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, "
		        	+"   PORT1.DETECTABLE DETECTABLE1, "
		        	+"\tPORT2.PORT_ID PORT2_ID, "
		        	+"\tCASE "
		        	+"\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME "
		        	+"\t\tELSE PORT2.NAME "
		        	+"\tEND PORT2_NAME, "
		        	+"\tPORT2.PORT_NUMBER PORT_NUMBER2, "
		        	+"   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, "
		        	+"   PORT2.DETECTABLE DETECTABLE2, "
		        	+"   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, "
		        	+"   PORT2PORT.DETECTABLE DETECTABLE, "
		        	+"\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, "
		    		+"\tDATAPATH.SWITCH_ID1 SWITCH_ID,"
		    		+"\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID,"
		            +"\tDATAPATH.INITIATOR_ID HOST_ID " 
		            +"FROM  "  
		            +"\tT_RES_PORT PORT1, " 
		            +"\tT_RES_PORT PORT2, " 
		            +"\tT_VIEW_PORT2PORT PORT2PORT, " 
		            +"\tT_VIEW_VDISKDATAPATH DATAPATH, " 
		            +"\tT_RES_TMP_TOPOLOGY_ENTITY TMP " 
		            +"WHERE " 
		            +"\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " 
		            +"\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " 
		            +"\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " 
			        +"\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " 
		    	    +"\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " 
        			+"\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
		    break;       
		}
		
        // The same stmt and resultSet variables are reused. The first pass has already closed both
        // in its finally block.
        try {
            stmt = con.prepareStatement(query);        
            stmt.setObject(1, focusId);
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {
			    
			    Integer portID = (Integer) resultSet.getObject("PORT1_ID");
			    String portName1 = (String) resultSet.getObject("PORT1_NAME");
			    String portNumber1 = (String) resultSet.getObject("PORT_NUMBER1");
                // The status and detectable values go through the populator before being cast to
                // Integer and handed to setStatus.
                Integer consolidateStatus1 = (Integer) populator.getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS1"));
                Integer detectable1= (Integer) populator.getUpdateDictionary(resultSet.getObject("DETECTABLE1"));
                Integer portID2 = (Integer) resultSet.getObject("PORT2_ID");
                String portName2 = (String) resultSet.getObject("PORT2_NAME");
                String portNumber2 = (String) resultSet.getObject("PORT_NUMBER2");
                Integer consolidateStatus2 = (Integer) populator.getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS2"));
                Integer detectable2 = (Integer) populator.getUpdateDictionary(resultSet.getObject("DETECTABLE2"));
                Integer port2portId = (Integer) resultSet.getObject("PORT2PORT_ID");
                // The switch key combines the first-hop switch prefix and id. For example, prefix
                // "P" and id 5 give "P5".
                String prefixID = (String) resultSet.getObject("SW_PREFIX_ID");
                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");            			    
				String hostPrefixID = (String) resultSet.getObject("PREFIX_ID");
				Integer hostId = (Integer) resultSet.getObject("HOST_ID");			    
				
                String hostKey = hostPrefixID + hostId;
                String switchKey = prefixID + switchId;
                
                GraphComputer gHost = (GraphComputer) entityMap.get(hostKey);
                GraphSwitch gSwitch = (GraphSwitch) entityMap.get(switchKey);
                
                // A row without an initiator port id produces no graph entries.
                if (portID == null) {
                    if(TraceLogger.enableTrace){TraceLogger.traceMessage(1,className,"getPortsFromInitiatorHosts", "PORT_ID is NULL");}                
                } else {
                    String portKey1 = "Port:" + portID;
                    String portKey2 = "Port:" + portID2;                    
                    
                    // Ports created in the first pass are normally found here. A switch-to-port
                    // link is added only for a port that is created in this pass.
                    gPort = (GraphFCPort) entityMap.get(portKey1);
                    if (gPort == null) {
                        gPort = new GraphFCPort(portKey1);
                        gPort.setDisplayName(portName1);
                        gPort.setPortNumber(portNumber1);
                        populator.setStatus(gPort, detectable1, consolidateStatus1);
                        model.put(gPort);
        				entityMap.put(portKey1, gPort);
        				
        				String switch2portKey = "switch2fcport:" + switchKey + ',' + portID;
        				GraphSwitch2FCPort gSwitch2port = new GraphSwitch2FCPort(switch2portKey);
        				gSwitch2port.setFCPortID(gPort);
        				gSwitch2port.setSwitchID(gSwitch);
        				model.put(gSwitch2port);
        				entityMap.put(switch2portKey, gSwitch2port);        				                        
                    }
                    
                    // The switch-side port is created at most once per key. Its switch link uses
                    // the key "switch2fcport:" plus the switch key and the port id.
                    GraphFCPort gPort2 = (GraphFCPort) entityMap.get(portKey2);
                    if (gPort2 == null) {
                        gPort2 = new GraphFCPort(portKey2);
                        gPort2.setDisplayName(portName2);
                        gPort2.setPortNumber(portNumber2);                        
                        populator.setStatus(gPort2, detectable2, consolidateStatus2);
                        model.put(gPort2);
                        entityMap.put(portKey2, gPort2);
                        
                        String switch2portKey = "switch2fcport:" + switchKey + ',' + portID2;
        				GraphSwitch2FCPort gSwitch2port = new GraphSwitch2FCPort(switch2portKey);
        				gSwitch2port.setFCPortID(gPort2);
        				gSwitch2port.setSwitchID(gSwitch);
        				model.put(gSwitch2port);
        				entityMap.put(switch2portKey, gSwitch2port);        				
                    }                    
                    
                    // Both ports are non-null at this point, because each one was created above if
                    // it was missing.
                    if (gPort2 != null && gPort != null) {
	                    // then we link these two ports
	                    String port2portKey = "port2port:" +hostKey+','+prefixID+switchId+','+port2portId;
	                    // Only this key is checked for duplicates. The switch-to-computer edge
	                    // below shares the same key and is not stored in entityMap, so it is added
	                    // only when the port-to-port link is new.
	                    if (entityMap.get(port2portKey) == null) {
	                        GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(port2portKey);
	                        fcport2fcport.setFCPort1ID((GraphFCPort.ID) gPort.getEntityID());
	                        fcport2fcport.setFCPort2ID((GraphFCPort.ID) gPort2.getEntityID());
	                        populator.populatePort2Port(resultSet, fcport2fcport);
	                        model.put(fcport2fcport);
	                        entityMap.put(port2portKey, fcport2fcport);
	                        
	                        // This edge reuses the port-to-port key and is filled from the same
	                        // result row, so it carries the link attributes of the first hop.
	                        GraphSwitch2Computer gSwitch2Computer = new GraphSwitch2Computer(port2portKey);
	                        gSwitch2Computer.setComputerID(gHost);
	                        gSwitch2Computer.setSwitchID(gSwitch);
	                        populator.populatePort2Port(resultSet, gSwitch2Computer);
	                        model.put(gSwitch2Computer);                        
	                    } else {
	                        if(TraceLogger.enableTrace){
	                            if (gPort2 == null) {
	                                TraceLogger.traceMessage(1,className,"getPortsFromInitiatorHosts", "Missing port entry:"+portKey1);
	                            } else {
	                                TraceLogger.traceMessage(1,className,"getPortsFromInitiatorHosts", "Missing port entry:"+portKey1);
	                            }
	                        }	                        
	                    }                    
                    }
                }			    
			}
		} finally {
			try {
				if (resultSet != null) resultSet.close();
			} catch(SQLException e) {
			    if(TraceLogger.enableTrace){TraceLogger.exception(className,"getPortsFromInitiatorHosts", e);}
			}
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException e) {
			    if(TraceLogger.enableTrace){TraceLogger.exception(className,"getPortsFromInitiatorHosts", e);}
			}
		}
		
		if(TraceLogger.enableTrace){TraceLogger.exit(className,"getPortsFromInitaitorHosts","");}
	}

    /**
     * Adds host disks, their controllers and the host-to-disk, host-to-controller and
     * controller-to-disk links to the model, for the data paths chosen by fType and the temporary
     * topology entity set fId. fType picks what the entity set holds: 1 initiator hosts, 2 disks,
     * 3 subsystems, 4 volumes. Hosts must already be in entityMap under "server:" plus their id,
     * or their disks are skipped. SQL errors from the query propagate to the caller.
     */
    public void getDisksFromInitiatorHosts(Connection con, GraphModel model,
                                            HashMap entityMap, int fType , Integer fId) throws SQLException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, "getDisksFromInitiatorHosts" , "");
        String query = null ;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        switch(fType){
            case 1:
                // All four queries share the same select list and differ only in how the entity
                // set is joined to the data path: by initiator host here, by disk in case 2, by
                // subsystem in case 3 and by volume in case 4. Capacity and operational status
                // come from the volume when one is linked; consolidated status prefers the disk's
                // own value.
                query = "SELECT DISTINCT " +
                        "\tHOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,   HOSTDISK.HOST_ID, " +
                        "   HOSTDISK.CONTROLLER_ID,    HOSTDISK.DRIVER_NAME,    HOSTDISK.DRIVER_DESC, " +
                        "   HOSTDISK.PORT_WWN,    HOSTDISK.DISK_ID,    HOSTDISK.VENDOR, " +
                        "   HOSTDISK.MODEL,    HOSTDISK.SERIAL_NUMBER,    HOSTDISK.FLAGS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY " +
                        "   \t ELSE HOSTDISK.DISK_CAPACITY " +
                        "   END CAPACITY, " +
                        "   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL " +
                        "        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS " +
                        "        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS " +
                        "   END CONSOLIDATED_STATUS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS " +
                        "   \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS " +
                        "   END OPERATIONAL_STATUS, " +
                        "   HOSTDISK.ADAPTER,    HOSTDISK.BUS,    HOSTDISK.TARGET,    HOSTDISK.LUN, " +
                        "\tHOSTDISK.PATH, " +
                        "   HOSTDISK.VOLUME_ID,    HOSTDISK.SUBSYSTEM_ID , HOSTDISK.CONTROLLER_TYPE , HOSTDISK.OS_TYPE " +
                        "FROM " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_VIEW_VHOSTDISK HOSTDISK, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
                        "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and " +
                        "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) " ;
                break;
            case 2:
                query = "SELECT DISTINCT " +
                        "\tHOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,   HOSTDISK.HOST_ID, " +
                        "   HOSTDISK.CONTROLLER_ID,    HOSTDISK.DRIVER_NAME,    HOSTDISK.DRIVER_DESC, " +
                        "   HOSTDISK.PORT_WWN,    HOSTDISK.DISK_ID,    HOSTDISK.VENDOR, " +
                        "   HOSTDISK.MODEL,    HOSTDISK.SERIAL_NUMBER,    HOSTDISK.FLAGS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY " +
                        "   \t ELSE HOSTDISK.DISK_CAPACITY " +
                        "   END CAPACITY, " +
                        "   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL " +
                        "        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS " +
                        "        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS " +
                        "   END CONSOLIDATED_STATUS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS " +
                        "   \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS " +
                        "   END OPERATIONAL_STATUS, " +
                        "   HOSTDISK.ADAPTER,    HOSTDISK.BUS,    HOSTDISK.TARGET,    HOSTDISK.LUN, " +
                        "\tHOSTDISK.PATH, " +
                        "   HOSTDISK.VOLUME_ID,    HOSTDISK.SUBSYSTEM_ID , HOSTDISK.CONTROLLER_TYPE , HOSTDISK.OS_TYPE " +
                        "FROM " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_VIEW_VHOSTDISK HOSTDISK, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
                        "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and " +
                        "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) " ;
                break;
            case 3:
                query = "SELECT DISTINCT " +
                        "\tHOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,   HOSTDISK.HOST_ID, " +
                        "   HOSTDISK.CONTROLLER_ID,    HOSTDISK.DRIVER_NAME,    HOSTDISK.DRIVER_DESC, " +
                        "   HOSTDISK.PORT_WWN,    HOSTDISK.DISK_ID,    HOSTDISK.VENDOR, " +
                        "   HOSTDISK.MODEL,    HOSTDISK.SERIAL_NUMBER,    HOSTDISK.FLAGS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY " +
                        "   \t ELSE HOSTDISK.DISK_CAPACITY " +
                        "   END CAPACITY, " +
                        "   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL " +
                        "        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS " +
                        "        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS " +
                        "   END CONSOLIDATED_STATUS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS " +
                        "   \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS " +
                        "   END OPERATIONAL_STATUS, " +
                        "   HOSTDISK.ADAPTER,    HOSTDISK.BUS,    HOSTDISK.TARGET,    HOSTDISK.LUN, " +
                        "\tHOSTDISK.PATH, " +
                        "   HOSTDISK.VOLUME_ID,    HOSTDISK.SUBSYSTEM_ID , HOSTDISK.CONTROLLER_TYPE , HOSTDISK.OS_TYPE " +
                        "FROM " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_VIEW_VHOSTDISK HOSTDISK, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
                        "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and " +
                        "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) " ;
                break;
            case 4:
                query = "SELECT DISTINCT " +
                        "\tHOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,   HOSTDISK.HOST_ID, " +
                        "   HOSTDISK.CONTROLLER_ID,    HOSTDISK.DRIVER_NAME,    HOSTDISK.DRIVER_DESC, " +
                        "   HOSTDISK.PORT_WWN,    HOSTDISK.DISK_ID,    HOSTDISK.VENDOR, " +
                        "   HOSTDISK.MODEL,    HOSTDISK.SERIAL_NUMBER,    HOSTDISK.FLAGS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY " +
                        "   \t ELSE HOSTDISK.DISK_CAPACITY " +
                        "   END CAPACITY, " +
                        "   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL " +
                        "        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS " +
                        "        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS " +
                        "   END CONSOLIDATED_STATUS, " +
                        "   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS " +
                        "   \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS " +
                        "   END OPERATIONAL_STATUS, " +
                        "   HOSTDISK.ADAPTER,    HOSTDISK.BUS,    HOSTDISK.TARGET,    HOSTDISK.LUN, " +
                        "\tHOSTDISK.PATH, " +
                        "   HOSTDISK.VOLUME_ID,    HOSTDISK.SUBSYSTEM_ID , HOSTDISK.CONTROLLER_TYPE , HOSTDISK.OS_TYPE " +
                        "FROM " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_VIEW_VHOSTDISK HOSTDISK, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
                        "\t'server:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tHOSTDISK.HOST_ID = DATAPATH.INITIATOR_ID and " +
                        "\tHOSTDISK.DISK_ID = DATAPATH.DISK_ID and HOSTDISK.os_type not in (46, 47, 48, 49, 50, 51) " ;
                break;
        }

        try{
            stmt = con.prepareStatement(query);
            // The one parameter is TMP.ID, the id of the temporary entity set; every case binds
            // only this parameter.
            stmt.setObject(1, fId);
            resultSet = stmt.executeQuery();
            Vector allDisksVec = new Vector();
            Vector windowsVPathDiskVec = new Vector();

            // Load all disks
            while(resultSet.next()) {
                // These casts expect the columns to come back as Integer and String; the column
                // names must stay in step with the select list above.
                Integer volumeId = (Integer)resultSet.getObject("VOLUME_ID");
                String hostPrefixId = (String)resultSet.getObject("HOST_PREFIX_ID");
                Integer hostID = (Integer)resultSet.getObject("HOST_ID");
                Integer osType = (Integer)resultSet.getObject("OS_TYPE");
                Integer diskId = (Integer)resultSet.getObject("DISK_ID");
                Integer controllerId = (Integer)resultSet.getObject("CONTROLLER_ID");
                Integer controllerType = (Integer)resultSet.getObject("CONTROLLER_TYPE");
                String path = (String) resultSet.getObject("PATH");
                // The prefix is concatenated straight onto the id, so "server:" and 12 give
                // "server:12", the form used as keys in entityMap.
                String hostId = hostPrefixId + hostID;
                // Disk id, controller id and path together give one key per path to a disk, e.g.
                // "hostdisk:7,3,/dev/sda". A disk seen through two controllers or two paths
                // becomes two graph disks.
                String diskKey = "hostdisk:" + diskId + ',' + controllerId + ',' + path;
                GraphDisk gDisk = new GraphDisk(diskKey);
                // Populated before the host check, so the populator reads the current row even for
                // rows that are later skipped.
                populator.populateHostDisk(resultSet, gDisk);

                // Rows for hosts that are not in the map are dropped before anything is recorded,
                // so they add no disk, controller or vpath entry.
                GraphComputer gHost = (GraphComputer) entityMap.get(hostId);
                if ( gHost == null ) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1, className, "getDisksFromInitiatorHosts", "Host not found: " + hostId);
                    }
                    continue;
                }

                String controllerKey = "controller:" + controllerId;
                GraphController gController = new GraphController(controllerKey);
                populator.populateController(resultSet, gController);

                //node end point info
                ViewerServerL2.DiskInfo diskInfo = new ViewerServerL2.DiskInfo(gDisk, diskId, hostID,
                        volumeId, gController, controllerId, hostPrefixId);
                // Every disk is collected first and added to the model only after the SCSI disks
                // under a Windows vpath are removed.
                allDisksVec.add(diskInfo);

                // controller type 10 is a vpath controller
                if ( controllerType.shortValue() == 10 ) {
                    if ( Constants.isWindows(osType.shortValue()) ) {
                        // for windows vpath we found all underline scsi disks, we have to remove them later
                        windowsVPathDiskVec.add(diskInfo);
                        // Keyed by host id and volume id, e.g. "12,345". A null volume id gives
                        // "12,null", and a later row with the same key replaces the earlier entry.
                        // Both maps are fields, so entries stay across calls on the same instance.
                        diskToVPathMapOnWindows.put("" + hostID + ','+ volumeId, diskInfo);
                    } else {
                        diskToVPathMapOnUnix.put("" + hostID + ','+ volumeId, diskInfo);
                    }
                }
            }//while

            // This must run after every row is loaded and before anything goes into the model, so
            // that SCSI disks tied to a Windows vpath disk are never added. Only Windows vpath
            // disks are passed here; Unix vpath disks are just recorded in their map.
            ViewerServerL2.removeSCSIDisksAssocWithVPath(allDisksVec, windowsVPathDiskVec);

            // embed hostdisk to hostGraphModel
            for ( int i = 0 ; i < allDisksVec.size() ; i++ ) {
                ViewerServerL2.DiskInfo diskInfo = (ViewerServerL2.DiskInfo) allDisksVec.get(i);
                GraphDisk gDisk = diskInfo.gDisk;
                Integer hostId = diskInfo.hostId;
                Integer diskId = diskInfo.diskId;
                GraphController gController = diskInfo.gController;
                Integer controllerId = diskInfo.controllerId;
                // The path part of the keys below comes from the disk's display name, not from the
                // PATH column, so they match the earlier disk key only when the populator sets the
                // display name to that path.
                String path = diskInfo.gDisk.getDisplayName();
                String diskKey = "hostdisk:" + diskId + ','+ controllerId + ','+ path;
                // add the host disk into the model
                GraphComputer gHost = (GraphComputer) entityMap.get(diskInfo.hostPrefixId+hostId);
                model.put(gDisk);
                entityMap.put(diskKey, gDisk);


                 //add relationship here
                 //add the relationship between host and its disks
                String host2diskKey = "server2disk:"+hostId+','+diskId+','+controllerId+','+path;
                GraphComputer2Disk host2disk = new GraphComputer2Disk(host2diskKey);
                host2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                host2disk.setComputerID((GraphComputer.ID) gHost.getEntityID());
                model.put(host2disk);
                entityMap.put(host2diskKey, host2disk);

                // add the controller into model
                model.put(gController);
                // Several disks can share one controller, so the same controller key and the same
                // host-to-controller key are put again for each of them; the last put replaces the
                // earlier one in the map.
                String controllerKey = "controller:"+controllerId;
                entityMap.put(controllerKey ,gController);

                // add the relationship between host and controller
                String host2controllerKey = "server2controller:"+hostId+','+controllerId;
                GraphComputer2Controller host2controller = new GraphComputer2Controller(host2controllerKey);
                host2controller.setComputerID((GraphComputer.ID) gHost.getEntityID());
                host2controller.setControllerID((GraphController.ID) gController.getEntityID());
                model.put(host2controller);
                entityMap.put(host2controllerKey, host2controller);

                // add the relationship between controller and the host disk
                String controller2diskKey = "controller2hostdisk:"+controllerId+','+diskId+','+path;
                GraphController2Disk controller2disk = new GraphController2Disk(controller2diskKey);
                controller2disk.setControllerID((GraphController.ID) gController.getEntityID());
                controller2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                model.put(controller2disk);
                entityMap.put(controller2diskKey, controller2disk);
            }//for

        }finally{
            // Always make sure result sets and statements are closed
            try {
                // Each close is tried on its own, so a failure closing the result set still lets
                // the statement close; close errors are only traced and never thrown.
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException sqlEx) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, "getDisksFromInitiatorHosts", sqlEx);
                }
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqlEx) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, "getDisksFromInitiatorHosts", sqlEx);
                }
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, "getDisksFromInitiatorHosts" , "");
    }

	/**
	 * Get Initiator SVCs.
	 * 
	 * @param con
	 * @param model
	 * @param entityMap
	 * @param focusType
	 * @param focusId
	 * @param withPerformance
	 * @throws SQLException
	 */
	public void getInitaitorSVCs(Connection con, GraphModel model, HashMap entityMap, int focusType, Integer focusId,
			boolean withPerformance) throws SQLException {
		// Adds one subsystem node per distinct initiator on the data paths of the focus entity,
		// keyed by prefix plus id in entityMap, so an initiator already present in the map or
		// added earlier in the loop is not built twice. focusType selects which data path column
		// is matched against the temporary topology rows whose ID equals focusId. The caller owns
		// the connection, and it is not closed here.
		final String methodName = "getInitaitorSVCs";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "");
		}

		String querySVCs = null;
		// Each query binds exactly one parameter, TMP.ID, and only returns initiators whose prefix
		// is 'subsystem:'. Capacities are multiplied by a decimal 512, so a stored 2048 comes back
		// as 1048576. Because of the decimal operand, large values are computed as decimal instead
		// of integer.
		String sql_OS = "SELECT DISTINCT " + "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, "
				+ "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "
				+ "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
				+ "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " + "\t\tEND  DISPLAY_NAME, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
				+ "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, "
				+ "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, "
				+ "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "
				+ "\t\tVENDOR.VENDOR_NAME VENDOR, " + "\t\tMODEL.MODEL_NAME MODEL, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " + "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " + "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, "
				+ "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "
				+ "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME      END  " + "SERIAL_NUMBER, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," + "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, "
				+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , "
				+ "\t'subsystem:' PREFIX_ID, " + "\tDATAPATH.INITIATOR_ID SVC_ID " + "FROM "
				+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
				+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
				+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
				+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " + "WHERE " + "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and "
				+ "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
				+ "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
				+ "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
				+ "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

		// The four queries select the same columns and differ only in how the temporary entity row
		// is joined to the data path.
		switch (focusType) {
		// The focus rows are themselves initiators, so both the prefix and the entity id must
		// match the initiator columns.
		case 1:
			// the focus entity is the initiator itself
			String sql_WinInitiator = sql_OS;

			querySVCs = sql_WinInitiator;

			break;
		case 2:
			// The focus is matched on DISK_ID alone, with no prefix check, so any disk id equal to
			// a temporary entity id qualifies.
			String sql_Container = "SELECT DISTINCT " + "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, "
					+ "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "
					+ "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
					+ "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " + "\t\tEND  DISPLAY_NAME, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "
					+ "\t\tVENDOR.VENDOR_NAME VENDOR, " + "\t\tMODEL.MODEL_NAME MODEL, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, "
					+ "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "
					+ "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME      END  " + "SERIAL_NUMBER, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," + "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , "
					+ "\t'subsystem:' PREFIX_ID, " + "\tDATAPATH.INITIATOR_ID SVC_ID " + "FROM "
					+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
					+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
					+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
					+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " + "WHERE " + "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
					+ "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
					+ "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

			querySVCs = sql_Container;
			break;

		case 3:
			// The focus is matched on the subsystem prefix and id of the data path, which yields
			// the initiators in front of that subsystem.
			String sql_subsystem = "SELECT DISTINCT " + "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, "
					+ "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "
					+ "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
					+ "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " + "\t\tEND  DISPLAY_NAME, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "
					+ "\t\tVENDOR.VENDOR_NAME VENDOR, " + "\t\tMODEL.MODEL_NAME MODEL, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, "
					+ "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "
					+ "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME      END  " + "SERIAL_NUMBER, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," + "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , "
					+ "\t'subsystem:' PREFIX_ID, " + "\tDATAPATH.INITIATOR_ID SVC_ID " + "FROM "
					+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
					+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
					+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
					+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " + "WHERE " + "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
					+ "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
					+ "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
					+ "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

			querySVCs = sql_subsystem;
			break;

		case 4:
			// The focus is matched on VOLUME_ID alone, without a prefix check.
			String sql_Volume = "SELECT DISTINCT " + "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, "
					+ "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "
					+ "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "
					+ "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " + "\t\tEND  DISPLAY_NAME, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, "
					+ "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, "
					+ "\t\tVENDOR.VENDOR_NAME VENDOR, " + "\t\tMODEL.MODEL_NAME MODEL, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, "
					+ "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER "
					+ "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME      END  " + "SERIAL_NUMBER, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," + "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, "
					+ "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , "
					+ "\t'subsystem:' PREFIX_ID, " + "\tDATAPATH.INITIATOR_ID SVC_ID " + "FROM "
					+ "\tT_VIEW_VDISKDATAPATH DATAPATH, " + "\tT_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM "
					+ "\tleft outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID "
					+ "\tleft outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, "
					+ "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " + "WHERE " + "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and "
					+ "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
					+ "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
					+ "\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID ";

			querySVCs = sql_Volume;
			break;

		}

		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try {
			stmt = con.prepareStatement(querySVCs);
			// The single placeholder is TMP.ID, so focusId picks which set of temporary topology
			// rows drives the query.
			stmt.setObject(1, focusId);

			resultSet = stmt.executeQuery();

			GraphSubsystem gSVC = null;
			while (resultSet.next()) {
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				// SVC_ID comes from DATAPATH.INITIATOR_ID. A row with no initiator produces no
				// node.
				Integer svcId = (Integer) resultSet.getObject("SVC_ID");
				if (svcId == null) {
					// no need to construct svc node
					continue;
				}
				// The key joins the prefix and id with no separator, so "subsystem:" and 42 give
				// "subsystem:42". This must match the key format used elsewhere in entityMap for
				// the lookup to detect existing nodes.
				String svcKey = prefixId + svcId;
				// SELECT DISTINCT still returns one row per differing column value, so the same
				// initiator can appear more than once. The map check keeps it to a single node,
				// and entityMap is shared with the caller across calls.
				if (entityMap.get(svcKey) == null) {
					// The node is built by ViewerSubsystemL1 with an invalid snapshot id, then
					// stored in both the map and the model so later lookups see it.
					gSVC = ViewerSubsystemL1.getSubsystem(con, model, entityMap, populator, prefixId, svcId,
							withPerformance, ViewerConstants.INVALID_SNAPSHOT_ID);
					// add to entityMap and model
					entityMap.put(svcKey, gSVC);
					model.put(gSVC);
				} else {
					// A repeated key is only traced. The existing node is kept unchanged.
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, methodName, "Duplicated svc entry:" + svcKey);
					}
				}
			}
		} finally {
			// The result set is closed before its statement, each in its own try, so a failure
			// closing one does not skip the other. Close errors are swallowed and only traced when
			// tracing is on, so they never hide an exception from the query.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (Exception e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName, e);
				}
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName, e);
				}
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, "");
		}
	}

    /**
     * focusType picks which data path column is matched against the temporary topology entity: 1
     * the initiator itself, 2 DISK_ID, 3 the subsystem, 4 VOLUME_ID. focusId is bound to TMP.ID in
     * both queries. entityMap is expected to already hold the subsystem and switch entries under
     * prefix plus id keys.
     */
    public void getPortsFromInitiatorSVCs(Connection con, GraphModel model, HashMap entityMap, int focusType, Integer focusId, boolean withPerformance)
            throws SQLException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, "getPortsFromInitiatorSVCs", "");
        String query = null;
        // We need a query for each type of focus.
        switch (focusType) {
            case 1: {
                // The display name falls back to NAME when DISPLAY_NAME is null or blank after
                // RTRIM. NATURAL_KEY joins NAME and NAME_FORMAT with '+'. DISTINCT folds the
                // repeated rows that several data paths sharing one initiator port would otherwise
                // produce.
                query = "SELECT DISTINCT " + "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, " +
                        "    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
                        "\t T_RES_PORT.PORT_ID PORT_ID, " +
                        "\t T_RES_PORT.NAME NAME, " +
                        "\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +
                        "\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " +
                        "\t T_RES_PORT.TYPE TYPE, " +
                        "\t T_RES_PORT.HBA_ID, " +
                        "    T_RES_PORT.INDEX, " +
                        "\t T_RES_PORT.SUBSYSTEM_ID, " +
                        "\t T_RES_PORT.PORT_SPEED PORT_SPEED, " +
                        "\t T_RES_PORT.DETECTABLE DETECTABLE, " +
                        "\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "    T_RES_PORT.ENABLED_STATE ENABLED_STATE " +
                        ",\t'subsystem:' PREFIX_ID, " +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        "\tT_RES_PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
                break;
            }
            case 2: {
                // Matches on DISK_ID alone, with no prefix condition on TMP.
                query = "SELECT DISTINCT " + "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, " +
                        "    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
                        "\t T_RES_PORT.PORT_ID PORT_ID, " +
                        "\t T_RES_PORT.NAME NAME, " +
                        "\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +
                        "\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " +
                        "\t T_RES_PORT.TYPE TYPE, " +
                        "\t T_RES_PORT.HBA_ID, " +
                        "    T_RES_PORT.INDEX, " +
                        "\t T_RES_PORT.SUBSYSTEM_ID, " +
                        "\t T_RES_PORT.PORT_SPEED PORT_SPEED, " +
                        "\t T_RES_PORT.DETECTABLE DETECTABLE, " +
                        "\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "    T_RES_PORT.ENABLED_STATE ENABLED_STATE " +
                        ",\t'subsystem:' PREFIX_ID, " +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        "\tT_RES_PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
                break;
            }
            case 3: {
                // Matches both the subsystem prefix and the subsystem id against the temporary
                // entity.
                query = "SELECT DISTINCT " + "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, " +
                        "    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
                        "\t T_RES_PORT.PORT_ID PORT_ID, " +
                        "\t T_RES_PORT.NAME NAME, " +
                        "\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +
                        "\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " +
                        "\t T_RES_PORT.TYPE TYPE, " +
                        "\t T_RES_PORT.HBA_ID, " +
                        "    T_RES_PORT.INDEX, " +
                        "\t T_RES_PORT.SUBSYSTEM_ID, " +
                        "\t T_RES_PORT.PORT_SPEED PORT_SPEED, " +
                        "\t T_RES_PORT.DETECTABLE DETECTABLE, " +
                        "\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "    T_RES_PORT.ENABLED_STATE ENABLED_STATE " +
                        ",\t'subsystem:' PREFIX_ID, " +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        "\tT_RES_PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
                break;
            }
            case 4: {
                // Matches on VOLUME_ID alone, with no prefix condition on TMP.
                query = "SELECT DISTINCT " + "    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME, " +
                        "    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
                        "\t T_RES_PORT.PORT_ID PORT_ID, " +
                        "\t T_RES_PORT.NAME NAME, " +
                        "\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +
                        "\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, " +
                        "\t T_RES_PORT.TYPE TYPE, " +
                        "\t T_RES_PORT.HBA_ID, " +
                        "    T_RES_PORT.INDEX, " +
                        "\t T_RES_PORT.SUBSYSTEM_ID, " +
                        "\t T_RES_PORT.PORT_SPEED PORT_SPEED, " +
                        "\t T_RES_PORT.DETECTABLE DETECTABLE, " +
                        "\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                        "\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                        "    T_RES_PORT.ENABLED_STATE ENABLED_STATE " +
                        ",\t'subsystem:' PREFIX_ID, " +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        "\tT_RES_PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tT_RES_PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID ";
                break;
            }
        }
        // stmt and resultSet are reused by both passes. Each pass closes them in its own finally
        // block before the next pass assigns new ones.
        GraphFCPort gPort;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        gPort = null;
        try {
            // First get the entry for the endpoints, and then build the links.
            stmt = con.prepareStatement(query);

            // The only placeholder is TMP.ID, so the temporary entity rows must be written under
            // focusId before this call.
            stmt.setObject(1, focusId);
            resultSet = stmt.executeQuery();
            // The first pass hands each initiator port, with its subsystem, to
            // getSubsystemPortAndPerformance. It runs before the link pass below.
            while (resultSet.next()) {
                String prefixId = (String) resultSet.getObject("PREFIX_ID");
                Integer svcId = (Integer) resultSet.getObject("SVC_ID");
                Integer portID = (Integer) resultSet.getObject("PORT_ID");
                // The key is the prefix followed by the id, for example "subsystem:" and 42 give
                // "subsystem:42". It must match the key format used when the subsystem was put
                // into entityMap. If there is no such entry, gSVC is null.
                String svcKey = prefixId + svcId;
                GraphSubsystem gSVC = (GraphSubsystem) entityMap.get(svcKey);
                // Now get the destination ports for the included SVCs.
                getSubsystemPortAndPerformance(con, model, entityMap, prefixId, svcId.intValue(), withPerformance, gSVC, portID);
            }
        } finally {
            // Close failures are only traced and never rethrown, so an SQLException from the query
            // itself still reaches the caller. The statement is closed even if closing the result
            // set failed.
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromInitiatorSVCs", e);
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromInitiatorSVCs", e);
            }
        }
        // The second pass uses the same four focus filters, extended through the data path's first
        // hop: PORT1 is the initiator port, PORT2 is the switch port SWITCH_PORT_ID1, and
        // PORT2PORT is the link between them.
        switch (focusType) {
            case 1: {
                // PORT2PORT.DETECTABLE is selected as a plain DETECTABLE column, apart from
                // DETECTABLE1 and DETECTABLE2. The row is passed whole to populatePort2Port
                // further down.
                query = "SELECT DISTINCT " +
                        "\tPORT1.PORT_ID PORT1_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME " +
                        "\t\tELSE PORT1.NAME " +
                        "\tEND PORT1_NAME, " +
                        "\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                        "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, " +
                        "   PORT1.DETECTABLE DETECTABLE1, " +
                        "\tPORT2.PORT_ID PORT2_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " +
                        "\t\tELSE PORT2.NAME " +
                        "\tEND PORT2_NAME, " +
                        "\tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                        "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, " +
                        "   PORT2.DETECTABLE DETECTABLE2, " +
                        "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, " +
                        "   PORT2PORT.DETECTABLE DETECTABLE, " +
                        "\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, " +
                        "\tDATAPATH.SWITCH_ID1 SWITCH_ID," +
                        "\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID," +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        " " +
                        "\tT_RES_PORT PORT1, " +
                        "\tT_RES_PORT PORT2, " +
                        "\tT_VIEW_PORT2PORT PORT2PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " +
                        "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " +
                        "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
                break;
            }
            case 2: {
                query = "SELECT DISTINCT " +
                        "\tPORT1.PORT_ID PORT1_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME " +
                        "\t\tELSE PORT1.NAME " +
                        "\tEND PORT1_NAME, " +
                        "\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                        "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, " +
                        "   PORT1.DETECTABLE DETECTABLE1, " +
                        "\tPORT2.PORT_ID PORT2_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " +
                        "\t\tELSE PORT2.NAME " +
                        "\tEND PORT2_NAME, " +
                        "\tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                        "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, " +
                        "   PORT2.DETECTABLE DETECTABLE2, " +
                        "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, " +
                        "   PORT2PORT.DETECTABLE DETECTABLE, " +
                        "\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, " +
                        "\tDATAPATH.SWITCH_ID1 SWITCH_ID," +
                        "\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID," +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        " " +
                        "\tT_RES_PORT PORT1, " +
                        "\tT_RES_PORT PORT2, " +
                        "\tT_VIEW_PORT2PORT PORT2PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " +
                        "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " +
                        "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
                break;
            }
            case 3: {
                query = "SELECT DISTINCT " +
                        "\tPORT1.PORT_ID PORT1_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME " +
                        "\t\tELSE PORT1.NAME " +
                        "\tEND PORT1_NAME, " +
                        "\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                        "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, " +
                        "   PORT1.DETECTABLE DETECTABLE1, " +
                        "\tPORT2.PORT_ID PORT2_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " +
                        "\t\tELSE PORT2.NAME " +
                        "\tEND PORT2_NAME, " +
                        "\tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                        "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, " +
                        "   PORT2.DETECTABLE DETECTABLE2, " +
                        "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, " +
                        "   PORT2PORT.DETECTABLE DETECTABLE, " +
                        "\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, " +
                        "\tDATAPATH.SWITCH_ID1 SWITCH_ID," +
                        "\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID," +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        " " +
                        "\tT_RES_PORT PORT1, " +
                        "\tT_RES_PORT PORT2, " +
                        "\tT_VIEW_PORT2PORT PORT2PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " +
                        "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " +
                        "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
                break;
            }
            case 4: {
                query = "SELECT DISTINCT " +
                        "\tPORT1.PORT_ID PORT1_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME " +
                        "\t\tELSE PORT1.NAME " +
                        "\tEND PORT1_NAME, " +
                        "\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                        "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1, " +
                        "   PORT1.DETECTABLE DETECTABLE1, " +
                        "\tPORT2.PORT_ID PORT2_ID, " +
                        "\tCASE " +
                        "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME " +
                        "\t\tELSE PORT2.NAME " +
                        "\tEND PORT2_NAME, " +
                        "\tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                        "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2, " +
                        "   PORT2.DETECTABLE DETECTABLE2, " +
                        "   PORT2PORT.PORT2PORT_ID PORT2PORT_ID, " +
                        "   PORT2PORT.DETECTABLE DETECTABLE, " +
                        "\tDATAPATH.SWITCH_PREFIX_ID1 SW_PREFIX_ID, " +
                        "\tDATAPATH.SWITCH_ID1 SWITCH_ID," +
                        "\tDATAPATH.INITIATOR_PREFIX_ID PREFIX_ID," +
                        "\tDATAPATH.INITIATOR_ID SVC_ID " +
                        "FROM " +
                        " " +
                        "\tT_RES_PORT PORT1, " +
                        "\tT_RES_PORT PORT2, " +
                        "\tT_VIEW_PORT2PORT PORT2PORT, " +
                        "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                        "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                        "WHERE " +
                        "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                        "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
                        "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and " +
                        "\tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID1 and " +
                        "\tPORT1.PORT_ID = DATAPATH.INITIATOR_PORT_ID and " +
                        "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID1 ";
                break;
            }
        }
        try {
            // First get the entry for the endpoints, and then build the links.
            stmt = con.prepareStatement(query);
            stmt.setObject(1, focusId);
            resultSet = stmt.executeQuery();
            // Each row describes one initiator port, its switch port, the link between them, and
            // the switch and subsystem they belong to.
            while (resultSet.next()) {
                // Get the ports attached to this endpoint
                Integer portID = (Integer) resultSet.getObject("PORT1_ID");
                String portName1 = (String) resultSet.getObject("PORT1_NAME");
                // PORT_NUMBER is read as a String. The id columns are cast straight to Integer, so
                // a driver that returns another numeric type for them would cause a
                // ClassCastException here.
                String portNumber1 = (String) resultSet.getObject("PORT_NUMBER1");
                // Status and detectable values pass through populator.getUpdateDictionary before
                // the cast, and are later given to setStatus.
                Integer consolidateStatus1 = (Integer) populator.getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS1"));
                Integer detectable1 = (Integer) populator.getUpdateDictionary(resultSet.getObject("DETECTABLE1"));
                Integer portID2 = (Integer) resultSet.getObject("PORT2_ID");

                String portName2 = (String) resultSet.getObject("PORT2_NAME");
                String portNumber2 = (String) resultSet.getObject("PORT_NUMBER2");
                Integer consolidateStatus2 = (Integer) populator.getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS2"));
                Integer detectable2 = (Integer) populator.getUpdateDictionary(resultSet.getObject("DETECTABLE2"));
                Integer port2portId = (Integer) resultSet.getObject("PORT2PORT_ID");
                String prefixID = (String) resultSet.getObject("SW_PREFIX_ID");
                Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                String svcPrefixID = (String) resultSet.getObject("PREFIX_ID");
                Integer svcId = (Integer) resultSet.getObject("SVC_ID");
                String svcKey = svcPrefixID + svcId;
                // The switch key is built the same way as the subsystem key, from
                // SWITCH_PREFIX_ID1 and SWITCH_ID1. gSwitch is whatever entityMap holds under that
                // key.
                String switchKey = prefixID + switchId;
                GraphSubsystem gSVC = (GraphSubsystem) entityMap.get(svcKey);
                GraphSwitch gSwitch = (GraphSwitch) entityMap.get(switchKey);
                // A row with no initiator port id cannot be keyed, so it is traced and skipped
                // before any model entries are made.
                if (portID == null) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1, className, "getPortsFromInitiatorSVCs", "PORT_ID is NULL");
                    continue;
                }
                // Port keys are "Port:" followed by the id, for example "Port:17". The same key is
                // used by every view that shares entityMap, so a port already added is reused and
                // not duplicated.
                String portKey1 = "Port:" + portID;
                String portKey2 = "Port:" + portID2;
                gPort = (GraphFCPort) entityMap.get(portKey1);
                // A port and its switch-to-port link are created only the first time the port is
                // seen. Later rows for the same port add nothing here.
                if (gPort == null) {
                    gPort = new GraphFCPort(portKey1);
                    gPort.setDisplayName(portName1);
                    gPort.setPortNumber(portNumber1);
                    populator.setStatus(gPort, detectable1, consolidateStatus1);
                    model.put(gPort);
                    entityMap.put(portKey1, gPort);
                    // For example, a switch key of "S7" and port 17 give the key
                    // "switch2fcport:S7,17".
                    String switch2portKey = "switch2fcport:" + switchKey + ',' + portID;
                    GraphSwitch2FCPort gSwitch2port = new GraphSwitch2FCPort(switch2portKey);
                    gSwitch2port.setFCPortID(gPort);
                    gSwitch2port.setSwitchID(gSwitch);
                    model.put(gSwitch2port);
                    entityMap.put(switch2portKey, gSwitch2port);
                }
                // The switch-side port is handled the same way: it is created once, attached to
                // the same gSwitch, and recorded under its own switch2fcport key.
                GraphFCPort gPort2 = (GraphFCPort) entityMap.get(portKey2);
                if (gPort2 == null) {
                    gPort2 = new GraphFCPort(portKey2);
                    gPort2.setDisplayName(portName2);
                    gPort2.setPortNumber(portNumber2);
                    populator.setStatus(gPort2, detectable2, consolidateStatus2);
                    model.put(gPort2);
                    entityMap.put(portKey2, gPort2);
                    String switch2portKey = "switch2fcport:" + switchKey + ',' + portID2;
                    GraphSwitch2FCPort gSwitch2port = new GraphSwitch2FCPort(switch2portKey);
                    gSwitch2port.setFCPortID(gPort2);
                    gSwitch2port.setSwitchID(gSwitch);
                    model.put(gSwitch2port);
                    entityMap.put(switch2portKey, gSwitch2port);
                }
                if (gPort2 == null) {
                    continue;
                }
                if (gPort == null) {
                    continue;
                }
                // store the link between endpoint and switch port (if needed)
                String port2portKey = "port2port:" + svcKey + ',' + prefixID + switchId + ',' + port2portId;
                if (entityMap.get(port2portKey) == null) {
                    // The port-to-port link refers to both ends by entity id, so both ports are
                    // already in the model by this point.
                    GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(port2portKey);
                    fcport2fcport.setFCPort1ID((GraphFCPort.ID) gPort.getEntityID());
                    fcport2fcport.setFCPort2ID((GraphFCPort.ID) gPort2.getEntityID());
                    // populatePort2Port reads from the current result set row, so it must run
                    // before the next call to resultSet.next().
                    populator.populatePort2Port(resultSet, fcport2fcport);
                    model.put(fcport2fcport);
                    entityMap.put(port2portKey, fcport2fcport);
                    // store the switch port to storage system link
                    GraphSwitch2Subsystem gSwitch2Subsystem = new GraphSwitch2Subsystem(port2portKey);
                    gSwitch2Subsystem.setSubsystemID(gSVC);
                    gSwitch2Subsystem.setSwitchID(gSwitch);
                    populator.populatePort2Port(resultSet, gSwitch2Subsystem);
                    model.put(gSwitch2Subsystem);
                } else {
                    if (TraceLogger.enableTrace) {
                        if (gPort2 == null) {
                            TraceLogger.traceMessage(1, className, "getPortsFromInitiatorSVCs", "Missing port entry:" + portKey1);
                        } else {
                            TraceLogger.traceMessage(1, className, "getPortsFromInitiatorSVCs", "Missing port entry:" + portKey1);
                        }
                    }

                }
            }
        } finally {
            // Closed the same way as after the first pass, so a failed close never hides an
            // earlier SQLException.
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromInitiatorSVCs", e);
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromInitiatorSVCs", e);
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, "getPortsFromInitiatorSVCs", "");
    }

    public void getDisksFromInitiatorSVCs(Connection con, GraphModel model, HashMap entityMap,
            int focusType, Integer focusId, // id associated with current query
            boolean withPerformance) throws SQLException {

        if (TraceLogger.enableTrace) TraceLogger.entry(className, "getDisksFromInitiatorSVCs", "");

        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        String query = null;

        switch (focusType) {
        // All four queries select the same columns and differ only in how the temporary entity row
        // is joined to the data path: by initiator, disk, subsystem or volume. Keep the select
        // lists in step, since the row loop and the populator read them by column name.
        case 1:
            // focus entity is the initiator subsystem
            query = "SELECT DISTINCT "
                + "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL "
                + " and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME "
                + "         ELSE"
                + "'<'|| 'xxx' || '>' || "
                + "CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || "
                + "'-<' || 'xxx' || '>' "
                + "\t END DISPLAY_NAME,"
                + "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID,"
                + "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY,"
                + "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS,"
                + "    CAST(NULL as INTEGER) DETECTABLE,"
                + "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,"
                + "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,"
                + "    CAST(NULL as CHAR) MODEL,"
                + "    CAST(NULL as CHAR)VENDOR,"
                + "    T_RES_STORAGE_EXTENT.IS_VIRTUAL  ,"
                + "    0 as IS_ENCRYPTABLE,"
                + "    0 as IS_ENCRYPTED,"
                + " \t0 as IS_SOLID_STATE ,"
                + " \tDATAPATH.DISK_ID DISK_ID,"
                + " \t'subsystem:' PREFIX_ID,"
                + " \tDATAPATH.INITIATOR_ID SVC_ID "
                + "FROM "
                + "\tT_VIEW_VDISKDATAPATH DATAPATH,"
                + " \tT_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT,"
                + " \tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "WHERE "
                + "\tTMP.ID = ? and "
                + "DATAPATH.ID = TMP.ID and "
                + "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
                + "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
                + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
                + "\tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID and "
                + "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = DATAPATH.DISK_ID ";

            break;

        case 2:
            // focus entity is the disk itself
            query = "SELECT DISTINCT "
                + "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL "
                + " and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME "
                + "         ELSE"
                + "'<'|| 'xxx' || '>' || "
                + "CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || "
                + "'-<' || 'xxx' || '>' "
                + "\t END DISPLAY_NAME,"
                + "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID,"
                + "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY,"
                + "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS,"
                + "    CAST(NULL as INTEGER) DETECTABLE,"
                + "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,"
                + "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,"
                + "    CAST(NULL as CHAR) MODEL,"
                + "    CAST(NULL as CHAR)VENDOR,"
                + "    T_RES_STORAGE_EXTENT.IS_VIRTUAL  ,"
                + "    0 as IS_ENCRYPTABLE,"
                + "    0 as IS_ENCRYPTED,"
                + " \t0 as IS_SOLID_STATE ,"
                + " \tDATAPATH.DISK_ID DISK_ID,"
                + " \t'subsystem:' PREFIX_ID,"
                + " \tDATAPATH.INITIATOR_ID SVC_ID "
                + "FROM "
                + "\tT_VIEW_VDISKDATAPATH DATAPATH,"
                + " \tT_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT,"
                + " \tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "WHERE "
                + "\tTMP.ID = ? and "
                + "DATAPATH.ID = TMP.ID and "
                + "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
                + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
                + "\tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID and "
                + "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = DATAPATH.DISK_ID ";

            break;

        case 3:
            // focus entity is the subsystem holding the volumes
            query = "SELECT DISTINCT "
                + "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL "
                + " and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME "
                + "         ELSE"
                + "'<'|| 'xxx' || '>' || "
                + "CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || "
                + "'-<' || 'xxx' || '>' "
                + "\t END DISPLAY_NAME,"
                + "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID,"
                + "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY,"
                + "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS,"
                + "    CAST(NULL as INTEGER) DETECTABLE,"
                + "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,"
                + "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,"
                + "    CAST(NULL as CHAR) MODEL,"
                + "    CAST(NULL as CHAR)VENDOR,"
                + "    T_RES_STORAGE_EXTENT.IS_VIRTUAL  ,"
                + "    0 as IS_ENCRYPTABLE,"
                + "    0 as IS_ENCRYPTED,"
                + " \t0 as IS_SOLID_STATE ,"
                + " \tDATAPATH.DISK_ID DISK_ID,"
                + " \t'subsystem:' PREFIX_ID,"
                + " \tDATAPATH.INITIATOR_ID SVC_ID "
                + "FROM "
                + "\tT_VIEW_VDISKDATAPATH DATAPATH,"
                + " \tT_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT,"
                + " \tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "WHERE "
                + "\tTMP.ID = ? and "
                + "DATAPATH.ID = TMP.ID and "
                + "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
                + "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
                + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
                + "\tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID and "
                + "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = DATAPATH.DISK_ID ";

            break;

        case 4:
            // focus entity is a volume
            query = "SELECT DISTINCT "
                + "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL "
                + " and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME "
                + "         ELSE"
                + "'<'|| 'xxx' || '>' || "
                + "CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || "
                + "'-<' || 'xxx' || '>' "
                + "\t END DISPLAY_NAME,"
                + "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID,"
                + "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY,"
                + "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS,"
                + "    CAST(NULL as INTEGER) DETECTABLE,"
                + "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,"
                + "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,"
                + "    CAST(NULL as CHAR) MODEL,"
                + "    CAST(NULL as CHAR)VENDOR,"
                + "    T_RES_STORAGE_EXTENT.IS_VIRTUAL  ,"
                + "    0 as IS_ENCRYPTABLE,"
                + "    0 as IS_ENCRYPTED,"
                + " \t0 as IS_SOLID_STATE ,"
                + " \tDATAPATH.DISK_ID DISK_ID,"
                + " \t'subsystem:' PREFIX_ID,"
                + " \tDATAPATH.INITIATOR_ID SVC_ID "
                + "FROM "
                + "\tT_VIEW_VDISKDATAPATH DATAPATH,"
                + " \tT_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT,"
                + " \tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "WHERE "
                + "\tTMP.ID = ? and "
                + "DATAPATH.ID = TMP.ID and "
                + "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
                + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
                + "\tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID and "
                + "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = DATAPATH.DISK_ID ";
            break;
        }

        try {
            // If focusType is not 1 to 4, query stays null and prepareStatement fails, so callers
            // must pass one of the four handled focus types.
            stmt = con.prepareStatement(query);
            // Every branch has exactly one placeholder, TMP.ID; the temporary topology entity rows
            // for this query are selected by focusId, so the same id must have been used to fill
            // T_RES_TMP_TOPOLOGY_ENTITY before this call.
            stmt.setObject(1, focusId);
            resultSet = stmt.executeQuery();

            while (resultSet.next()) {

                // PREFIX_ID is the constant 'subsystem:' in every branch, so svcId becomes, for
                // example, "subsystem:42" for initiator id 42; this must match the keys already
                // stored in entityMap for subsystems.
                String svcPrefixId = (String) resultSet.getObject("PREFIX_ID");
                Integer svcID = (Integer) resultSet.getObject("SVC_ID");
                Integer diskId = (Integer) resultSet.getObject("DISK_ID");

                String svcId = svcPrefixId + svcID;
                String diskKey = "disk:" + diskId;

                GraphDisk gDisk = new GraphDisk(diskKey);
                // Tiering is looked up per row, so a disk reached through several initiators costs
                // one lookup per row even after DISTINCT.
                HashMap<String, String> tiers = getTieringInfo(con, diskId, svcID, ViewerConstants.INVALID_SNAPSHOT_ID);
                populator.populateStorageDisk(resultSet, gDisk, true, tiers);

                // Subsystems are not created here; they must already be in entityMap from an
                // earlier step, and rows whose initiator is absent are dropped without adding the
                // disk or link.
                GraphSubsystem gSVC = (GraphSubsystem) entityMap.get(svcId);
                if (gSVC == null) {

                    if (TraceLogger.enableTrace) TraceLogger.traceMessage(1,
                            className, "getDisksFromInitiatorSVCs", "SVC not found: " + svcId);

                    continue;
                }

                // The disk is stored before the performance lookup, so it is in the model and map
                // even if that lookup throws.
                model.put(gDisk);
                entityMap.put(diskKey, gDisk);

                // Performance is only fetched for subsystems whose type is SVC, compared without
                // regard to case, because the metrics query reads managed disk statistics only.
                if (withPerformance && "SVC".equalsIgnoreCase(gSVC.getType())) {

                    getSVCDiskPerformance(con, model, entityMap, gSVC, diskId, gDisk);
                }

                // Storing again under the same key replaces the earlier entry with the same
                // object, after any performance data has been attached.
                model.put(gDisk);
                entityMap.put(diskKey, gDisk);

                // The link key combines subsystem key and disk id, for example
                // "server2disk:subsystem:42,7", so a disk shared by two initiators gets one link
                // per initiator while a repeated pair overwrites its earlier link.
                String svc2diskKey = "server2disk:" + svcId + ',' + diskId;
                GraphSubsystem2Disk svc2disk = new GraphSubsystem2Disk(svc2diskKey);
                svc2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                svc2disk.setSubsystemID((GraphSubsystem.ID) gSVC.getEntityID());
                model.put(svc2disk);
                entityMap.put(svc2diskKey, svc2disk);
            }
        } finally {

            // Each close is tried separately and its failure only traced, so a failed result set
            // close still lets the statement close, and no close error hides an exception from the
            // query.
            try {
                if (resultSet != null) resultSet.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(className,
                        "getDisksFromInitiatorSVCs", e);
            }

            try {
                if (stmt != null) stmt.close();
            } catch (SQLException e) {

                if (TraceLogger.enableTrace) TraceLogger.exception(className,
                        "getDisksFromInitiatorSVCs", e);
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, "getDisksFromInitiatorSVCs", "");
    }

    /**
     * Runs one metrics query for a single disk and passes its first row, if any, to
     * ViewerSubsystemL2 to attach performance data to the disk and its subsystem link.
     */
    public void getSVCDiskPerformance(Connection con, GraphModel model, HashMap entityMap,
            GraphSubsystem gSVC, Integer diskId, GraphDisk gDisk) throws SQLException {

        if (TraceLogger.enableTrace) TraceLogger.entry(className, "getSVCDiskPerformance", "");

        String query = null;

        // The latest sample per extent is found by taking the maximum of START_DATE_DEV +
        // START_TIME_DEV*0.000001, which orders samples first by date and then by time within the
        // date, and then joining back on that same expression. All joins are left outer joins, so
        // the extent row is still returned when it has no samples, no exceptions or no physical
        // volume.
        query = ViewerSubsystemL2
        .getQuery(
                ViewerSubsystemL2.getMetrics(con, 4, 11),
                        "SELECT"
                        + "   distinct  "
                        + "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL "
                        + " and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME "
                        + "         ELSE"
                        + "'<'|| 'xxx' || '>' || "
                        + "CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || "
                        + "'-<' || 'xxx' || '>' "
                        + "\t END DISPLAY_NAME,"
                        + "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID,"
                        + "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY,"
                        + "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS,"
                        + "    CAST(NULL as INTEGER) DETECTABLE,"
                        + "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,"
                        + "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,"
                        + "    CAST(NULL as CHAR) MODEL,"
                        + "    CAST(NULL as CHAR)VENDOR,"
                        + "    T_RES_STORAGE_EXTENT.IS_VIRTUAL  ,"
                        + "    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE,"
                        + "    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED,"
                        + " \tT_RES_PHYSICAL_VOLUME.IS_SOLID_STATE " + "    "
                        + ",CASE "
                        + " WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS "
                        + "  ",

                        "FROM    "
                        + "\tT_RES_STORAGE_EXTENT "
                        + "left outer join " + "("
                        + "SELECT  " + "\tS.TIME_ID, "
                        + "\tS.ELEMENT_ID, " + "\tS.NUM_NODES, "
                        + "\tS.INTERVAL_LEN, " + "\tS.READ_IO, "
                        + "\tS.WRITE_IO, " + "\tS.READ_KB, "
                        + "\tS.WRITE_KB, " + "\tS.READ_Q_TIME, "
                        + "\tS.WRITE_Q_TIME, "
                        + "\tS.READ_E_TIME, "
                        + "\tS.WRITE_E_TIME " + "FROM " + "\tT_RES_STORAGE_EXTENT, "
                        + "\t(SELECT           " + "MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         "
                        + "EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID     " + "FROM           "
                        + "T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK S,         " + "T_RES_STORAGE_EXTENT EXTENT     "
                        + "WHERE       " + "TS.COMP_TYPE = 11 and       "
                        + "TS.SUMM_TYPE = 1 and           " + "TS.TIME_ID = S.TIME_ID and           "
                        + "S.ELEMENT_ID = EXTENT.STORAGE_EXTENT_ID       " + "GROUP BY "
                        + "EXTENT.STORAGE_EXTENT_ID)  TS2EXTENT,     "
                        + "T_PRF_TIMEINDEX TS,     " + "T_PRF_SVC_MDISK S "
                        + "WHERE     " + "TS2EXTENT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and "
                        + "\tTS.COMP_TYPE = 11 " + " and" + " \tTS.SUMM_TYPE = 1 and  "
                        + "\tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2EXTENT.STORAGE_EXTENT_ID) S"
                        + " on " + "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = S.ELEMENT_ID "

                        + "left outer join    " + "(   SELECT           "
                        + "EXC.COMP_ID,           "
                        + "MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     "
                        + "WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     "
                        + "ELSE 1 END) STATUS        "
                        + "FROM           "
                        + "T_PRF_EXCEPTION EXC,           "
                        + "T_PRF_TIMEINDEX TIMEINDEX        "
                        + "WHERE           "
                        + "EXC.TIME_ID=TIMEINDEX.TIME_ID and           "
                        + "TIMEINDEX.COMP_TYPE = 11 and           "
                        + "TIMEINDEX.SUMM_TYPE = 1        "
                        + "GROUP BY           "
                        + "EXC.COMP_ID     "
                        + ") TMP2 on TMP2.COMP_ID"
                        + "=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID "

                        + "left outer join " + "\tT_RES_PHYSICALVOLUME2EXTENT pv2e ON "
                        + "pv2e.STORAGE_EXTENT_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID "
                        + "left outer join "
                        + "\tT_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME ON "
                        + "T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = pv2e.PHYSICAL_VOLUME_ID "
                        + "\tWHERE " + "  "
                        + "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = ?", false, null);

        PreparedStatement stmt2 = null;
        ResultSet resultSet2 = null;

        try {
            stmt2 = con.prepareStatement(query);
            stmt2.setObject(1, diskId);

            resultSet2 = stmt2.executeQuery();

            // Only the first row is used; the physical volume joins can yield more than one row
            // per extent, and any further rows are ignored. With no row, nothing is added.
            if (resultSet2.next()) {

                ViewerSubsystemL2.getSVCDiskPerformance(model, entityMap, gSVC, resultSet2, diskId,
                        gDisk);
            }

        } finally {
            // Closes are handled as in getDisksFromInitiatorSVCs so that a close failure is only
            // traced and does not replace an exception from the query.
            try {
                if (resultSet2 != null) resultSet2.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(className,
                        "getSVCDiskPerformance", e);
            }

            try {
                if (stmt2 != null) stmt2.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(className,
                        "getSVCDiskPerformance", e);
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, "getSVCDiskPerformance", "");
    }

	/*
	 * Adds the storage subsystems reached by the datapaths of the focus
	 * entity to the entity map and the graph model.
	 */
	public void getTargets(Connection con, GraphModel model,
			HashMap entityMap, int focusType, Integer focusId, boolean withPerformance)
			throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getTargets", "");

		String query = null;

		// pick the datapath column that the focus entity is matched against
		switch (focusType) {
            case 1:
				// Focus type 1 matches the focus entity as the datapath initiator, on both its
				// prefix and its id. The four queries differ only in this WHERE clause, so a
				// change to the selected columns has to be made in all four.
				query = "SELECT DISTINCT " +
						"		T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
						"		CASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
						"			 WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
						"			 ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"		END  DISPLAY_NAME, " +
						"		T_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
						"		VENDOR.VENDOR_NAME VENDOR, " +
						"		MODEL.MODEL_NAME MODEL, " +
						"		T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
						"     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
						"          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"     END  SERIAL_NUMBER, " +
						"		T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
						"		T_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , " +
						"	'subsystem:' PREFIX_ID " +
						"FROM " +
						"	T_VIEW_VDISKDATAPATH DATAPATH, " +
						"	T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM " +
						"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID " +
						"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, " +
						"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
						"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
						"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID and " +
						"	'subsystem:' = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.SUBSYSTEM_ID ";
				break;

			case 2:
				// Focus type 2 matches the focus entity against DATAPATH.DISK_ID on the id alone,
				// with no prefix check.
				query = "SELECT DISTINCT " +
						"		T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
						"		CASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
						"			 WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
						"			 ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"		END  DISPLAY_NAME, " +
						"		T_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
						"		VENDOR.VENDOR_NAME VENDOR, " +
						"		MODEL.MODEL_NAME MODEL, " +
						"		T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
						"     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
						"          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"     END  SERIAL_NUMBER, " +
						"		T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
						"		T_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , " +
						"	'subsystem:' PREFIX_ID " +
						"FROM " +
						"	T_VIEW_VDISKDATAPATH DATAPATH, " +
						"	T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM " +
						"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID " +
						"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, " +
						"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
						"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
						"	TMP.ENTITY_ID = DATAPATH.DISK_ID and " +
						"	'subsystem:' = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.SUBSYSTEM_ID ";
				break;
			case 3:
				// Focus type 3 matches the focus entity as the datapath's own subsystem, on both
				// prefix and id, so the result can include the focus subsystem itself.
				query = "SELECT DISTINCT " +
						"		T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
						"		CASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
						"			 WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
						"			 ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"		END  DISPLAY_NAME, " +
						"		T_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
						"		VENDOR.VENDOR_NAME VENDOR, " +
						"		MODEL.MODEL_NAME MODEL, " +
						"		T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
						"     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
						"          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"     END  SERIAL_NUMBER, " +
						"		T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
						"		T_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , " +
						"	'subsystem:' PREFIX_ID " +
						"FROM " +
						"	T_VIEW_VDISKDATAPATH DATAPATH, " +
						"	T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM " +
						"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID " +
						"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, " +


						"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
						"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
						"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and " +
						"	'subsystem:' = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.SUBSYSTEM_ID ";
				break;
			case 4:
				// Focus type 4 matches the focus entity against DATAPATH.VOLUME_ID on the id
				// alone, with no prefix check.
				query = "SELECT DISTINCT " +
						"		T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
						"		CASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
						"			 WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
						"			 ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"		END  DISPLAY_NAME, " +
						"		T_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
						"		(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
						"		VENDOR.VENDOR_NAME VENDOR, " +
						"		MODEL.MODEL_NAME MODEL, " +
						"		T_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
						"		T_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
						"     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
						"          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
						"     END  SERIAL_NUMBER, " +
						"		T_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
						"		T_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
						"		T_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
						"		T_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , " +
						"	'subsystem:' PREFIX_ID " +
						"FROM " +
						"	T_VIEW_VDISKDATAPATH DATAPATH, " +
						"	T_RES_STORAGE_SUBSYSTEM T_RES_STORAGE_SUBSYSTEM " +
						"	left outer join T_RES_MODEL MODEL on MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID " +
						"	left outer join T_RES_VENDOR VENDOR on VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID, " +


						"	T_RES_TMP_TOPOLOGY_ENTITY TMP WHERE " +
						"	TMP.ID = ? and DATAPATH.ID = TMP.ID and " +
						"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
						"	'subsystem:' = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = DATAPATH.SUBSYSTEM_ID ";
				break;
			default:
				break;
		}

		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		try {
			// When focusType is not 1 to 4, query stays null and prepareStatement receives null,
			// so the call fails before any row is read. Callers must pass one of the four handled
			// types.
			stmt = con.prepareStatement(query);
			// The single parameter is TMP.ID, the id of the temporary topology entity set, not the
			// entity's own id. Since DATAPATH.ID must equal TMP.ID, only datapath rows recorded
			// under the same set can match.
			stmt.setObject(1, focusId);
			resultSet = stmt.executeQuery();

			// process result set
			while (resultSet.next())  {
				// get the name key to use as key for the entity map
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				// Every query returns the literal 'subsystem:' as PREFIX_ID, so a subsystem with
				// id 42 is keyed "subsystem:42". That matches the key form the rest of the entity
				// map uses for subsystems, so an entry already added elsewhere is reused here.
				Integer subsystem_id = (Integer) resultSet.getObject("SUBSYSTEM_ID");
				String subsystemKey = prefixId + subsystem_id;

				// if the graph subsystem does not exist create it
				if (entityMap.get(subsystemKey) == null)   {
					// The map is checked first so a subsystem reached by several datapaths, or
					// already on the graph, gets built and added to the model only once. SELECT
					// DISTINCT alone cannot ensure this, because entityMap can already hold
					// entries from earlier calls.
					GraphSubsystem gSubsystem = ViewerSubsystemL1.getSubsystem(con, model, entityMap, populator, prefixId, subsystem_id, withPerformance, ViewerConstants.INVALID_SNAPSHOT_ID);
					// update the entity Map
					entityMap.put(subsystemKey, gSubsystem);
					// update the graph model
					model.put(gSubsystem);
				}						
			}

		} finally {
			// clean up
			try {
				// The result set is closed before its statement, and each close has its own catch.
				// A failure closing one therefore still lets the other close, and close errors are
				// traced rather than thrown, so they never hide an exception coming out of the try
				// block.
				if (resultSet != null)
					resultSet.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getTargets", e);
			}

			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getTargets", e);
			}
		}

		// The exit trace runs only on a normal return. When an SQLException leaves the method,
		// only the cleanup in finally runs.
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getTargets", "");
	}

    /*
     * Loads the target ports on the data paths of the focused entity, then the
     * switch ports they connect to, and adds the ports and their links to the model.
     * focusType selects what the focus id refers to: 1 initiator, 2 disk,
     * 3 subsystem, 4 volume.
     */
    public void getPortsFromTargets(Connection con,
                                    GraphModel model,
                                    HashMap entityMap,
                                    int focusType,
                                    Integer focusId,
                                    boolean withPerformance)
        throws SQLException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, "getPortsFromTargets", "");
        String query = null;
        switch (focusType) {
        case 1:
            // The four target-port queries are the same except for how the temporary focus rows
            // (TMP) are joined to the data paths. Cases 1 and 3 match on both prefix and entity
            // id. Cases 2 and 4 match on the entity id alone.
            query =
                    "SELECT DISTINCT     CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
                    "\t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR)" +
                    " NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t " +
                    "T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t " +
                    "T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t " +
                    "T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t " +
                    "T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS " +
                    "OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     " +
                    "T_RES_PORT.ENABLED_STATE ENABLED_STATE , \t'subsystem:' PREFIX_ID, \tDATAPATH.SUBSYSTEM_ID " +
                    "FROM \tT_RES_PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                    "WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID " +
                    "and \tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and \tT_RES_PORT.PORT_ID = DATAPATH.TARGET_PORT_ID ";
            break;
        case 2:
            query =
                    "SELECT DISTINCT     CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
                    "\t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR)" +
                    " NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t " +
                    "T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t " +
                    "T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t " +
                    "T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t " +
                    "T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS " +
                    "OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     " +
                    "T_RES_PORT.ENABLED_STATE ENABLED_STATE , \t'subsystem:' PREFIX_ID, \tDATAPATH.SUBSYSTEM_ID " +
                    "FROM \tT_RES_PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                    "WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.ENTITY_ID = DATAPATH.DISK_ID and " +
                    "\tT_RES_PORT.PORT_ID = DATAPATH.TARGET_PORT_ID ";
            break;
        case 3:
            query =
                    "SELECT DISTINCT     CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
                    "\t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR)" +
                    " NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t " +
                    "T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t " +
                    "T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t " +
                    "T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t " +
                    "T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS " +
                    "OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     " +
                    "T_RES_PORT.ENABLED_STATE ENABLED_STATE , \t'subsystem:' PREFIX_ID, \tDATAPATH.SUBSYSTEM_ID " +
                    "FROM \tT_RES_PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                    "WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.PREFIX_ID = " +
                    "DATAPATH.SUBSYSTEM_PREFIX_ID and \tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and \tT_RES_PORT.PORT_ID = " +
                    "DATAPATH.TARGET_PORT_ID ";
            break;
        case 4:
            query =
                    "SELECT DISTINCT     CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " +
                    "\t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR)" +
                    " NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t " +
                    "T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t " +
                    "T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t " +
                    "T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t " +
                    "T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS " +
                    "OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     " +
                    "T_RES_PORT.ENABLED_STATE ENABLED_STATE , \t'subsystem:' PREFIX_ID, \tDATAPATH.SUBSYSTEM_ID " +
                    "FROM \tT_RES_PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                    "WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and " +
                    "\tT_RES_PORT.PORT_ID = DATAPATH.TARGET_PORT_ID ";
            break;
        }
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        String subsystemKey;
        try {
            stmt = con.prepareStatement(query);
            // The focus id is bound to TMP.ID, so the temporary topology entity rows for it must
            // already be stored before this runs. With none, both phases return no rows and the
            // model is left unchanged.
            stmt.setObject(1, focusId);
            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                // PREFIX_ID is the literal 'subsystem:' from the query, so the lookup key looks
                // like "subsystem:" + 42 -> "subsystem:42". It only finds a subsystem that was put
                // into entityMap earlier under that exact form.
                String prefixId = (String)resultSet.getObject("PREFIX_ID");
                Integer subsystemId = (Integer)resultSet.getObject("SUBSYSTEM_ID");
                // String concatenation of an Integer gives "subsystem:null" when SUBSYSTEM_ID is
                // null. The map lookup can therefore return null, and that value is passed on as
                // it is.
                GraphSubsystem gArray = (GraphSubsystem)entityMap.get(prefixId + subsystemId);
                Integer portId = (Integer)resultSet.getObject("PORT_ID");
                getSubsystemPortAndPerformance(con, model, entityMap, prefixId, subsystemId, withPerformance, gArray,
                                               portId);
            }
        } finally {
            // Close failures are only traced, never rethrown, so an SQLException from the query
            // itself still reaches the caller unchanged. The result set is closed before its
            // statement.
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromTargets", e);
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromTargets", e);
            }
        }
        // The second phase starts only after the first result set and statement are closed in the
        // finally block. It reuses the same stmt and resultSet variables for the switch-side
        // query.
        switch (focusType) {
        case 1:
            // Each row pairs a target port (PORT1) with the switch port at the other end of its
            // link (PORT2), through the DATAPATH columns ending in 2. It also carries the switch
            // and subsystem the path runs through.
            query =
                    "SELECT DISTINCT \tPORT1.PORT_ID PORT1_ID, \tCASE \t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME \t\tELSE PORT1.NAME \tEND PORT1_NAME, \tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                    "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1,    PORT1.DETECTABLE DETECTABLE1, \tPORT2.PORT_ID PORT2_ID, \tCASE \t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME \t\tELSE PORT2.NAME \tEND PORT2_NAME, \tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                    "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2,    PORT2.DETECTABLE DETECTABLE2,    PORT2PORT.PORT2PORT_ID PORT2PORT_ID,    PORT2PORT.DETECTABLE DETECTABLE, \tDATAPATH.SWITCH_PREFIX_ID2 PREFIX_ID, \tDATAPATH.SWITCH_ID2 SWITCH_ID,\tDATAPATH.SUBSYSTEM_PREFIX_ID SUBSYSTEM_PREFIX_ID,\tDATAPATH.SUBSYSTEM_ID SUBSYSTEM_ID FROM  " +
                    "\tT_RES_PORT PORT1, \tT_RES_PORT PORT2, \tT_VIEW_PORT2PORT PORT2PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID " +
                    "and \tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and \tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and \tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and \tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";
            break;
        case 2:
            query =
                    "SELECT DISTINCT \tPORT1.PORT_ID PORT1_ID, \tCASE \t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME \t\tELSE PORT1.NAME \tEND PORT1_NAME, \tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                    "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1,    PORT1.DETECTABLE DETECTABLE1, \tPORT2.PORT_ID PORT2_ID, \tCASE \t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME \t\tELSE PORT2.NAME \tEND PORT2_NAME, \tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                    "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2,    PORT2.DETECTABLE DETECTABLE2,    PORT2PORT.PORT2PORT_ID PORT2PORT_ID,    PORT2PORT.DETECTABLE DETECTABLE, \tDATAPATH.SWITCH_PREFIX_ID2 PREFIX_ID, \tDATAPATH.SWITCH_ID2 SWITCH_ID,\tDATAPATH.SUBSYSTEM_PREFIX_ID SUBSYSTEM_PREFIX_ID,\tDATAPATH.SUBSYSTEM_ID SUBSYSTEM_ID FROM  " +
                    "\tT_RES_PORT PORT1, \tT_RES_PORT PORT2, \tT_VIEW_PORT2PORT PORT2PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.ENTITY_ID = DATAPATH.DISK_ID and \tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and \tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and " +
                    "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";
            break;
        case 3:
            query =
                    "SELECT DISTINCT \tPORT1.PORT_ID PORT1_ID, \tCASE \t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME \t\tELSE PORT1.NAME \tEND PORT1_NAME, \tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                    "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1,    PORT1.DETECTABLE DETECTABLE1, \tPORT2.PORT_ID PORT2_ID, \tCASE \t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME \t\tELSE PORT2.NAME \tEND PORT2_NAME, \tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                    "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2,    PORT2.DETECTABLE DETECTABLE2,    PORT2PORT.PORT2PORT_ID PORT2PORT_ID,    PORT2PORT.DETECTABLE DETECTABLE, \tDATAPATH.SWITCH_PREFIX_ID2 PREFIX_ID, \tDATAPATH.SWITCH_ID2 SWITCH_ID,\tDATAPATH.SUBSYSTEM_PREFIX_ID SUBSYSTEM_PREFIX_ID,\tDATAPATH.SUBSYSTEM_ID SUBSYSTEM_ID FROM  " +
                    "\tT_RES_PORT PORT1, \tT_RES_PORT PORT2, \tT_VIEW_PORT2PORT PORT2PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and \tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and \tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and " +
                    "\tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and \tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";
            break;
        case 4:
            query =
                    "SELECT DISTINCT \tPORT1.PORT_ID PORT1_ID, \tCASE \t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' THEN PORT1.DISPLAY_NAME \t\tELSE PORT1.NAME \tEND PORT1_NAME, \tPORT1.PORT_NUMBER PORT_NUMBER1, " +
                    "   PORT1.CONSOLIDATED_STATUS CONSOLIDATED_STATUS1,    PORT1.DETECTABLE DETECTABLE1, \tPORT2.PORT_ID PORT2_ID, \tCASE \t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' THEN PORT2.DISPLAY_NAME \t\tELSE PORT2.NAME \tEND PORT2_NAME, \tPORT2.PORT_NUMBER PORT_NUMBER2, " +
                    "   PORT2.CONSOLIDATED_STATUS CONSOLIDATED_STATUS2,    PORT2.DETECTABLE DETECTABLE2,    PORT2PORT.PORT2PORT_ID PORT2PORT_ID,    PORT2PORT.DETECTABLE DETECTABLE, \tDATAPATH.SWITCH_PREFIX_ID2 PREFIX_ID, \tDATAPATH.SWITCH_ID2 SWITCH_ID,\tDATAPATH.SUBSYSTEM_PREFIX_ID SUBSYSTEM_PREFIX_ID,\tDATAPATH.SUBSYSTEM_ID SUBSYSTEM_ID FROM  " +
                    "\tT_RES_PORT PORT1, \tT_RES_PORT PORT2, \tT_VIEW_PORT2PORT PORT2PORT, \tT_VIEW_VDISKDATAPATH DATAPATH, \tT_RES_TMP_TOPOLOGY_ENTITY TMP WHERE \tTMP.ID = ? and DATAPATH.ID = TMP.ID and \tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and \tPORT2PORT.PORT2PORT_ID = DATAPATH.PORT2PORT_ID2 and \tPORT1.PORT_ID = DATAPATH.TARGET_PORT_ID and " +
                    "\tPORT2.PORT_ID = DATAPATH.SWITCH_PORT_ID2 ";
            break;
        }
        try {
            stmt = con.prepareStatement(query);
            stmt.setObject(1, focusId);
            resultSet = stmt.executeQuery();
            while (resultSet.next()) {
                Integer portID = (Integer)resultSet.getObject("PORT1_ID");
                String portName1 = (String)resultSet.getObject("PORT1_NAME");
                String portNumber1 = (String)resultSet.getObject("PORT_NUMBER1");
                // Raw status and detectable values are mapped through
                // populator.getUpdateDictionary before they reach setStatus. The casts assume that
                // mapping yields Integer.
                Integer consolidateStatus1 =
                    (Integer)populator.getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS1"));
                Integer detectable1 = (Integer)populator.getUpdateDictionary(resultSet.getObject("DETECTABLE1"));
                Integer portID2 = (Integer)resultSet.getObject("PORT2_ID");
                String portName2 = (String)resultSet.getObject("PORT2_NAME");
                String portNumber2 = (String)resultSet.getObject("PORT_NUMBER2");
                Integer consolidateStatus2 =
                    (Integer)populator.getUpdateDictionary(resultSet.getObject("CONSOLIDATED_STATUS2"));
                Integer detectable2 = (Integer)populator.getUpdateDictionary(resultSet.getObject("DETECTABLE2"));
                Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
                String prefixID = (String)resultSet.getObject("PREFIX_ID");
                Integer switchId = (Integer)resultSet.getObject("SWITCH_ID");
                String subsystemPrefixID = (String)resultSet.getObject("SUBSYSTEM_PREFIX_ID");
                Integer subsystemId = (Integer)resultSet.getObject("SUBSYSTEM_ID");
                // This subsystem key uses the SUBSYSTEM_PREFIX_ID column, not the 'subsystem:'
                // literal used in the first phase. The two keys line up only if the column holds
                // that same prefix.
                subsystemKey = subsystemPrefixID + subsystemId;
                String switchKey = prefixID + switchId;
                GraphSubsystem gSubsystem = (GraphSubsystem)entityMap.get(subsystemKey);
                // gSubsystem and gSwitch are null when that entity was not loaded into entityMap
                // earlier. They are still attached to the new links as they are.
                GraphSwitch gSwitch = (GraphSwitch)entityMap.get(switchKey);
                // Ports are keyed by id alone, for example "Port:" + 17 -> "Port:17". A port
                // already in entityMap is reused, so each port id yields one node no matter how
                // many rows or paths mention it.
                String portKey1 = "Port:" + portID;
                String portKey2 = "Port:" + portID2;
                GraphFCPort gPort = (GraphFCPort)entityMap.get(portKey1);
                if (gPort == null) {
                    gPort = new GraphFCPort(portKey1);
                    gPort.setDisplayName(portName1);
                    gPort.setPortNumber(portNumber1);
                    populator.setStatus(gPort, detectable1, consolidateStatus1);
                    model.put(gPort);
                    entityMap.put(portKey1, gPort);
                    // The switch-to-port link is created only together with a new port node. A
                    // port that is already present keeps its existing links, and no second switch
                    // link is added for it. Example key: prefixID "P", switchId 5, portID 17 ->
                    // "switch2fcport:P5,17".
                    String switch2portKey = "switch2fcport:" + switchKey + ',' + portID;
                    GraphSwitch2FCPort gSwitch2port = new GraphSwitch2FCPort(switch2portKey);
                    gSwitch2port.setFCPortID(gPort);
                    gSwitch2port.setSwitchID(gSwitch);
                    model.put(gSwitch2port);
                    entityMap.put(switch2portKey, gSwitch2port);
                }
                // Both ends are created before the link between them, so the link always refers to
                // nodes that are in the model.
                GraphFCPort gPort2 = (GraphFCPort)entityMap.get(portKey2);
                if (gPort2 == null) {
                    gPort2 = new GraphFCPort(portKey2);
                    gPort2.setDisplayName(portName2);
                    gPort2.setPortNumber(portNumber2);
                    populator.setStatus(gPort2, detectable2, consolidateStatus2);
                    model.put(gPort2);
                    entityMap.put(portKey2, gPort2);
                    String switch2portKey = "switch2fcport:" + switchKey + ',' + portID2;
                    GraphSwitch2FCPort gSwitch2port = new GraphSwitch2FCPort(switch2portKey);
                    gSwitch2port.setFCPortID(gPort2);
                    gSwitch2port.setSwitchID(gSwitch);
                    model.put(gSwitch2port);
                    entityMap.put(switch2portKey, gSwitch2port);
                }
                if (gPort2 != null && gPort != null) {
                    // The link key joins the subsystem key, the switch key and the link id. For
                    // example, "S"+3, "P"+5 and 88 give "port2port:S3,P55,88". The same physical
                    // link seen under another subsystem or switch therefore becomes a separate
                    // edge.
                    String port2portKey = "port2port:" + subsystemKey + ',' + prefixID + switchId + ',' + port2portId;
                    // SELECT DISTINCT still returns one row per differing column combination. This
                    // check keeps repeated link keys from adding duplicate edges.
                    if (entityMap.get(port2portKey) == null) {
                        GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(port2portKey);
                        fcport2fcport.setFCPort1ID((GraphFCPort.ID)gPort.getEntityID());
                        fcport2fcport.setFCPort2ID((GraphFCPort.ID)gPort2.getEntityID());
                        // populatePort2Port reads from the current row of the result set, so it
                        // must run before the next call to next().
                        populator.populatePort2Port(resultSet, fcport2fcport);
                        model.put(fcport2fcport);
                        entityMap.put(port2portKey, fcport2fcport);
                        // The switch-to-subsystem edge reuses port2portKey as its own id. It is
                        // added to the model but not to entityMap, so the only thing preventing
                        // duplicates is the fabric-link entry check above.
                        GraphSwitch2Subsystem gSwitch2subsystem = new GraphSwitch2Subsystem(port2portKey);
                        gSwitch2subsystem.setSubsystemID(gSubsystem);
                        gSwitch2subsystem.setSwitchID(gSwitch);
                        populator.populatePort2Port(resultSet, gSwitch2subsystem);
                        model.put(gSwitch2subsystem);
                    } else {
                        if (TraceLogger.enableTrace) {
                            if (gPort2 == null)
                                TraceLogger.traceMessage(1, className, "getPortsFromTargets",
                                                         "Missing port entry:" + portKey1);
                            else
                                TraceLogger.traceMessage(1, className, "getPortsFromTargets",
                                                         "Missing port entry:" + portKey1);
                        }
                    }
                }
            }
        } finally {
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromTargets", e);
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, "getPortsFromTargets", e);
            }
        }
        // Exit is traced only on normal return. An SQLException thrown from either phase skips it.
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, "getPortsFromTargets", "");
    }

  /**
   * Loads the port with the given id, together with its performance status, into the model.
   *
   */
  public void getSubsystemPortAndPerformance(Connection con, GraphModel model, HashMap entityMap, String prefixId, int subsystemId, boolean withPerformance, GraphSubsystem gSubsystem, Integer portId) throws SQLException
  {
	if (TraceLogger.enableTrace)
	{
	  TraceLogger.entry(className, "getSubsystemPortAndPerformance", "");
	}

	String query = null;
	String stype = gSubsystem.getType();
	// The type comparisons are case sensitive, and a null type matches none of them, so it takes
	// the final branch without performance data.
	if("ESS".equals(stype) || "DS8000".equals(stype) || "DS6000".equals(stype))
	{
	  // device type code used for the metrics lookup
	  int dev = 0;
	  // The outer condition admits only these three types, so dev always leaves this chain as 1, 2
	  // or 3 and never stays 0.
	  if("ESS".equals(stype))
		dev = 1;
	  else if("DS6000".equals(stype))
		dev = 2;
	  else if("DS8000".equals(stype))
		dev = 3;

	  // In every port query, S holds the newest sample per port. START_DATE_DEV +
	  // START_TIME_DEV*0.000001 merges date and time into one sortable number. For example,
	  // 20100315 and 143000 give 20100315.143, so MAX picks the latest time within the latest date
	  // as long as START_TIME_DEV stays below 1000000. The same expression must appear in the
	  // inner MAX and in the outer match, or no sample row joins back.
	  query = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, dev, 2),
		  "SELECT       CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE  ",
		  "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS  FROM   \tT_RES_PORT T_RES_PORT left outer join (SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.INTERVAL_LEN, \tS.FB_SEND_IO, \tS.FB_RECV_IO, \tS.FB_SEND_KB, \tS.FB_RECV_KB, \tS.FB_SEND_TIME, \tS.FB_RECV_TIME, \tS.CKD_SEND_IO, \tS.CKD_RECV_IO, \tS.CKD_SEND_KB, \tS.CKD_RECV_KB, \tS.CKD_SEND_TIME, \tS.CKD_RECV_TIME, \tS.PPRC_SEND_IO, \tS.PPRC_RECV_IO, \tS.PPRC_SEND_KB, \tS.PPRC_RECV_KB, \tS.PPRC_SEND_TIME, \tS.PPRC_RECV_TIME FROM (SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         PORT.PORT_ID PORT_ID     FROM           T_PRF_TIMEINDEX TS, T_PRF_DSPORT S,         T_RES_PORT PORT     WHERE       TS.COMP_TYPE = 2 and       TS.SUMM_TYPE = 1 and           TS.TIME_ID = S.TIME_ID and           S.ELEMENT_ID = PORT.PORT_ID       GROUP BY PORT.PORT_ID)  TS2PORT,     T_PRF_TIMEINDEX TS,     T_PRF_DSPORT S WHERE     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \tTS.COMP_TYPE = 2  and \tTS.SUMM_TYPE = 1 and  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join    (   SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 2 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE     ? = T_RES_PORT.PORT_ID ",
		  false, null);

	} else if ("SVC".equals(stype)){
	  // Same column list and status logic as the first branch. Only the metrics code passed in and
	  // the per-port statistics table differ.
	  query = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 4, 2),
		  "SELECT       CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE  ",
		  "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS  FROM   \tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, \tT_RES_PORT T_RES_PORT left outer join (SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.INTERVAL_LEN, \tS.HOST_SEND_IO, \tS.HOST_RECV_IO, \tS.HOST_SEND_KB, \tS.HOST_RECV_KB, \tS.DISK_SEND_IO, \tS.DISK_RECV_IO, \tS.DISK_SEND_KB, \tS.DISK_RECV_KB, \tS.LOCL_SEND_IO, \tS.LOCL_RECV_IO, \tS.LOCL_SEND_KB, \tS.LOCL_RECV_KB, \tS.RMOT_SEND_IO, \tS.RMOT_RECV_IO, \tS.RMOT_SEND_KB, \tS.RMOT_RECV_KB FROM (SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         PORT.PORT_ID PORT_ID     FROM           T_PRF_TIMEINDEX TS, T_PRF_SVC_PORT S,         T_RES_PORT PORT     WHERE       TS.COMP_TYPE = 2 and       TS.SUMM_TYPE = 1 and           TS.TIME_ID = S.TIME_ID and           S.ELEMENT_ID = PORT.PORT_ID       GROUP BY PORT.PORT_ID)  TS2PORT,     T_PRF_TIMEINDEX TS,     T_PRF_SVC_PORT S WHERE     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \tTS.COMP_TYPE = 2  and \tTS.SUMM_TYPE = 1 and  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join    (   SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 2 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE     ? = T_RES_PORT.PORT_ID ",
		  false, null);

	}else if ("NetApp".equals(stype)){
	  // Same structure again, reading its statistics from T_PRF_BSP_STATS.
	  query = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 5, 2),
		  "SELECT       CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE  ",
		  "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS  FROM   \tT_RES_PORT T_RES_PORT left outer join (SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.INTERVAL_LEN,    S.READ_IOPS,    S.WRITE_IOPS, \tS.TOTAL_IOPS,    S.KBYTES_READ,    S.KBYTES_WRITTEN, \tS.KBYTES_TRANSFERRED FROM (SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         PORT.PORT_ID PORT_ID     FROM           T_PRF_TIMEINDEX TS, T_PRF_BSP_STATS S,         T_RES_PORT PORT     WHERE       TS.COMP_TYPE = 2 and       TS.SUMM_TYPE = 1 and           TS.TIME_ID = S.TIME_ID and           S.ELEMENT_ID = PORT.PORT_ID       GROUP BY PORT.PORT_ID)  TS2PORT,     T_PRF_TIMEINDEX TS,     T_PRF_BSP_STATS S WHERE     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \tTS.COMP_TYPE = 2  and \tTS.SUMM_TYPE = 1 and  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join    (   SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 2 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE     ? = T_RES_PORT.PORT_ID ",
		  false, null);

	}else if ("XIV".equals(stype)){
	  // Same structure again, reading its statistics from T_PRF_XIV_PORT.
	  query = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 7, 2),
		  "SELECT       CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE  ",
		  "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS  FROM   \tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, \tT_RES_PORT T_RES_PORT left outer join (SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.INTERVAL_LEN, \tS.READ_IO, \tS.WRITE_IO, \tS.READ_KB, \tS.WRITE_KB, \tS.READ_TIME, \tS.WRITE_TIME FROM (SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         PORT.PORT_ID PORT_ID     FROM           T_PRF_TIMEINDEX TS, T_PRF_XIV_PORT S,         T_RES_PORT PORT     WHERE       TS.COMP_TYPE = 2 and       TS.SUMM_TYPE = 1 and           TS.TIME_ID = S.TIME_ID and           S.ELEMENT_ID = PORT.PORT_ID       GROUP BY PORT.PORT_ID)  TS2PORT,     T_PRF_TIMEINDEX TS,     T_PRF_XIV_PORT S WHERE     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \tTS.COMP_TYPE = 2  and \tTS.SUMM_TYPE = 1 and  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join    (   SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 2 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE     ? = T_RES_PORT.PORT_ID ",
		  false, null);

	}else{
	  // other subsystem types have no performance data
	  query = "SELECT     CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE ,      CAST(null as INTEGER) PERF_STATUS FROM T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,     T_RES_PORT WHERE     SUBSYSTEM2PORT.PORT_ID = ? and     SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ";

	}	

	PreparedStatement stmt2 = null;
	ResultSet resultSet2 = null;
	try
	{
		
	  stmt2 = con.prepareStatement(query);
	  
		// Every branch's query has exactly one parameter, the port id. Adding a placeholder to any
		// query needs a matching bind here.
		stmt2.setObject(1, portId);
		resultSet2 = stmt2.executeQuery();
		ViewerSubsystemL2.getSubsystemPortAndPerformance(model, entityMap, prefixId, subsystemId, withPerformance, gSubsystem, resultSet2, stype, populator); 
	  
	}
	finally
	{
	  // The result set and the statement are closed in separate try blocks, so a failed close of
	  // one still lets the other close. Close failures are only traced and never replace an
	  // exception thrown from the try body.
	  try
	  {
		if (resultSet2 != null)
		{
		  resultSet2.close();        
		}
	  }
	  catch (SQLException e1)
	  {
		if (TraceLogger.enableTrace)
		{
		  TraceLogger.exception(className, "getSubsystemPortAndPerformance", e1);
		}
	  }
	  // Runs after the result set is closed, because the statement owns it.
	  try
	  {
		if (stmt2 != null)
		{
		  stmt2.close();
		}
	  }
	  catch (SQLException e2)
	  {
		if (TraceLogger.enableTrace)
		{
		  TraceLogger.exception(className, "getSubsystemPortAndPerformance", e2);
		}
	  }
	}
  
	if (TraceLogger.enableTrace)
	{
	  TraceLogger.exit(className, "getSubsystemPortAndPerformance", "");
	}
  }

	/*
	 * Adds the volumes at the target end of the datapaths of the focus entity
	 * to the graph model, each linked to its subsystem (loaded before by
	 * getTargets), with its performance when asked for.
	 */
	public void getVolumeFromTargets(Connection con, GraphModel model,
			HashMap entityMap, int focusType, Integer focusId, boolean withPerformance)
			throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getVolumeFromTargets", "");

		String query = null;
		switch (focusType) {
			case 1:
				query = SELECT_DP_TARGET_VOLUME + SELECT_DP_TARGET_VOLUME_FROM_INITIATOR;
				break;
			case 2:
				query = SELECT_DP_TARGET_VOLUME + SELECT_DP_TARGET_VOLUME_FROM_DISK;
				break;
			case 3:
				query = SELECT_DP_TARGET_VOLUME + SELECT_DP_TARGET_VOLUME_FROM_TARGET;
				break;
			case 4:
				query = SELECT_DP_TARGET_VOLUME + SELECT_DP_TARGET_VOLUME_FROM_VOLUME;
				break;
			default:
				break;
		}

		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		try {
			stmt = con.prepareStatement(query);
			stmt.setObject(1, focusId);
			resultSet = stmt.executeQuery();

			while (resultSet.next()) {
				String prefixId = (String) resultSet.getObject("PREFIX_ID");
				Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
				Integer svId = (Integer) resultSet.getObject("SVID");
				String subsystemKey = prefixId + subsystemId;
				GraphSubsystem gSubsystem = (GraphSubsystem) entityMap.get(subsystemKey);
				if (gSubsystem == null || svId == null) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage(1, className, "getVolumeFromTargets", "Missing subsystem or volume: " + subsystemKey + ',' + svId);
					continue;
				}

				String volumeKey = "volume:" + svId;
				GraphVolume gVolume = (GraphVolume) entityMap.get(volumeKey);
				if (gVolume == null) {
					gVolume = new GraphVolume(volumeKey);
					HashMap<String, String> tiers = getTieringInfo(con, getFirstCopyForSVID(con, svId), subsystemId, ViewerConstants.INVALID_SNAPSHOT_ID);
					populator.populateStorageVolume(resultSet, gVolume, tiers);
					model.put(gVolume);
					entityMap.put(volumeKey, gVolume);
					if (withPerformance)
						getVolumePerformance(con, model, entityMap, gSubsystem, svId, gVolume);
				}

				String subsystem2volumeKey = "subsystem2volume:" + subsystemId + ',' + svId;
				if (entityMap.get(subsystem2volumeKey) == null) {
					GraphSubsystem2Volume gSubsystem2Volume = new GraphSubsystem2Volume(subsystem2volumeKey);
					gSubsystem2Volume.setSubsystemID((GraphSubsystem.ID) gSubsystem.getEntityID());
					gSubsystem2Volume.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
					model.put(gSubsystem2Volume);
					entityMap.put(subsystem2volumeKey, gSubsystem2Volume);
				}
			}
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getVolumeFromTargets", e);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getVolumeFromTargets", e);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getVolumeFromTargets", "");
	}

    /**
     * Retrieve performance info for a specific volume
     *
     * @param con          Database connection
     * @param model        The graphical topology model instance to collect the entities
     * @param entityMap    Map holding all entity maps for quicker lookup
     * @param gSubsystem   The GUI subsystem for which the volumes are requested
     * @param svId         svId for which information is to be fetched
     * @param gVolume      The GUI volume the performance info belongs to
     * @throws SQLException on database error
     */
	public static void getVolumePerformance(Connection con, GraphModel model,
			HashMap entityMap, GraphSubsystem gSubsystem, Integer svId,
			GraphVolume gVolume) throws SQLException {

		String methodName = "getVolumePerformance";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "svId = " + svId);

		String query = null;

		String stype = gSubsystem.getType();
		// DS4000, DS5000 and NetApp are matched ignoring case, while SVC, ESS, DS6000, DS8000 and
		// XIV need an exact match; a differently cased type for those falls through to the
		// null-query return.
		if ("DS4000".equalsIgnoreCase(stype) || "DS5000".equalsIgnoreCase(stype)
				|| "NetApp".equalsIgnoreCase(stype)) {
			int dev = 5;
			// The first argument to getMetrics selects the device kind and 12 matches COMP_TYPE=12
			// in the join. Every branch uses the same select, join and T_PRF_DSVOL table, so only
			// the dev value differs between types.
			query = ViewerSubsystemL2
					.getQuery(
							ViewerSubsystemL2.getMetrics(con, dev, 12),
							"SELECT      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ",
							"FROM  T_RES_STORAGE_VOLUME left outer join    (SELECT        S.*,        TIMEINDEX.DEV_ID DEVICE_ID     FROM        #table_name# S,        (SELECT            MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE,            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID         FROM            T_PRF_TIMEINDEX TIMEINDEX         WHERE            TIMEINDEX.COMP_TYPE=12 and            TIMEINDEX.SUMM_TYPE=1         GROUP BY            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID           ) TIMEINDEX     WHERE        S.TIME_ID = TIMEINDEX.TIME_ID    ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and           S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID WHERE T_RES_STORAGE_VOLUME.SVID = ? ",
							true, "T_PRF_DSVOL");
		} else if ("SVC".equals(stype)) {
			int dev = 4;
			query = ViewerSubsystemL2
					.getQuery(
							ViewerSubsystemL2.getMetrics(con, dev, 12),
							"SELECT      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ",
							"FROM  T_RES_STORAGE_VOLUME left outer join    (SELECT        S.*,        TIMEINDEX.DEV_ID DEVICE_ID     FROM        #table_name# S,        (SELECT            MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE,            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID         FROM            T_PRF_TIMEINDEX TIMEINDEX         WHERE            TIMEINDEX.COMP_TYPE=12 and            TIMEINDEX.SUMM_TYPE=1         GROUP BY            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID           ) TIMEINDEX     WHERE        S.TIME_ID = TIMEINDEX.TIME_ID    ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and           S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID WHERE T_RES_STORAGE_VOLUME.SVID = ? ",
							true, "T_PRF_DSVOL");
		} else if ("ESS".equals(stype)
				|| "DS8000".equals(stype)
				|| "DS6000".equals(stype)) {
			// dev stays 0 only if none of the inner tests match, which cannot happen because the
			// outer test admits just these three types.
			int dev = 0;
			if ("ESS".equals(stype))
				dev = 1;
			else if ("DS6000".equals(stype))
				dev = 2;
			else if ("DS8000".equals(stype))
				dev = 3;

			query = ViewerSubsystemL2
					.getQuery(
							ViewerSubsystemL2.getMetrics(con, dev, 12),
							"SELECT      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ",
							"FROM  T_RES_STORAGE_VOLUME left outer join    (SELECT        S.*,        TIMEINDEX.DEV_ID DEVICE_ID     FROM        #table_name# S,        (SELECT            MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE,            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID         FROM            T_PRF_TIMEINDEX TIMEINDEX         WHERE            TIMEINDEX.COMP_TYPE=12 and            TIMEINDEX.SUMM_TYPE=1         GROUP BY            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID           ) TIMEINDEX     WHERE        S.TIME_ID = TIMEINDEX.TIME_ID    ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and           S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID WHERE T_RES_STORAGE_VOLUME.SVID = ? ",
							true, "T_PRF_DSVOL");
		} else if ("XIV".equals(stype)) {
			int dev = 7;
			query = ViewerSubsystemL2
					.getQuery(
							ViewerSubsystemL2.getMetrics(con, dev, 12),
							"SELECT      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ",
							"FROM  T_RES_STORAGE_VOLUME left outer join    (SELECT        S.*,        TIMEINDEX.DEV_ID DEVICE_ID     FROM        #table_name# S,        (SELECT            MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE,            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID         FROM            T_PRF_TIMEINDEX TIMEINDEX         WHERE            TIMEINDEX.COMP_TYPE=12 and            TIMEINDEX.SUMM_TYPE=1         GROUP BY            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID           ) TIMEINDEX     WHERE        S.TIME_ID = TIMEINDEX.TIME_ID    ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and           S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID WHERE T_RES_STORAGE_VOLUME.SVID = ? ",
							true, "T_PRF_DSVOL");
		}

		// A subsystem type outside the listed ones leaves query null, so no performance entity is
		// added and the volume shows none at all, not even an unknown placeholder.
		if (query == null) {
			// no performance query for this subsystem type
			return;
		}

		String volumeKey = "volume:" + svId;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		try {
			int idx = 0;
			stmt = con.prepareStatement(query);
			stmt.setObject(++idx, svId);
			resultSet = stmt.executeQuery();
			// Only the first row is read. No row means no performance or placeholder entity is
			// added for this volume, which differs from a row whose metrics are all null.
			if (resultSet.next()) {
				Integer hitsRx = null;
				Double ioRateRx = null;
				Integer hitsTx = null;
				Double ioRateWx = null;
				Double dataRx = null;

				Double respTimeRx = null;
				Double respTimeTx = null;
				if ("SVC".equals(stype)) {
					// create a complete SVC vdisk performance info
					GraphVDiskPerf perf = new GraphVDiskPerf(
							(String) gVolume.getEntityID().getID());
					// Each metric column is read on its own and a failed read is swallowed, so a
					// missing column leaves that metric null instead of failing the whole volume.
					try {
						hitsRx = (Integer) resultSet
								.getObject("MET_READ_HITS_PERC_NAME");
					} catch (SQLException ex) {
					}
					// The hit percentage is stored as a fraction, for example 85 becomes 0.85.
					// Dividing by 100.0 keeps the fraction, where integer division would truncate
					// it to 0.
					perf
							.setCacheHitRx(hitsRx != null ? new Double(hitsRx
									.intValue() / 100.0) : null);
					try {
						hitsTx = (Integer) resultSet
								.getObject("MET_WRITE_HITS_PERC_NAME");
					} catch (SQLException ex) {
					}
					perf
							.setCacheHitTx(hitsTx != null ? new Double(hitsTx
									.intValue() / 100.0) : null);

					try {
						ioRateRx = (Double) resultSet
								.getObject("MET_READ_IO_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setIORateRx(ioRateRx);

					try {
						ioRateWx = (Double) resultSet
								.getObject("MET_WRITE_IO_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setIORateTx(ioRateWx);

					try {
						dataRx = (Double) resultSet
								.getObject("MET_READ_KB_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setDataRateRx(dataRx);

					Double dataTx = null;
					try {
						dataTx = (Double) resultSet
								.getObject("MET_WRITE_KB_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setDataRateTx(dataTx);

					try {
						respTimeRx = (Double) resultSet
								.getObject("MET_READ_RESP_TIME_NAME");
					} catch (SQLException ex) {
					}
					perf.setResponseTimeRx(respTimeRx);

					try {
						respTimeTx = (Double) resultSet
								.getObject("MET_WRITE_RESP_TIME_NAME");
					} catch (SQLException ex) {
					}
					perf.setResponseTimeTx(respTimeTx);

					// no metrics available: add a placeholder perf entity
					// with unknown status
					if (ioRateRx == null
							&& ioRateWx == null
							&& dataTx == null
							&& dataRx == null
							&& respTimeRx == null
							&& respTimeTx == null
							&& hitsTx == null && hitsRx == null) {
						// The placeholder entity is keyed by "volumeperf:" plus svId, but it is
						// registered in entityMap under "volumeperf:volume:" plus svId, so lookups
						// must use the longer form.
						GraphVDiskPerf volumePerf = new GraphVDiskPerf(
								"volumeperf:" + svId);
						volumePerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						// map volume to component
						GraphVolume2VDiskPerf volume2perf = new GraphVolume2VDiskPerf(
								"volume2volumeperf:" + volumeKey);
						volume2perf.setVolumeID((GraphVolume.ID) gVolume
								.getEntityID());
						volume2perf
								.setVDiskPerfID((GraphVDiskPerf.ID) volumePerf
										.getEntityID());

						model.put(volumePerf);
						model.put(volume2perf);

						// Only the unknown-status placeholder entities are recorded in entityMap;
						// the normal-status entities go only into the model.
						entityMap.put("volumeperf:" + volumeKey, volumePerf);
						entityMap.put("volume2volumeperf:" + volumeKey,
								volume2perf);

					} else {
						// A single non-null metric is enough to mark the performance entity as
						// normal.
						perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
						model.put(perf);

						// The performance entity reuses the volume's entity id as its own id, and
						// this link is keyed on that same id.
						GraphVolume2VDiskPerf port2perf = new GraphVolume2VDiskPerf(
								"volume2volumeperf:"
										+ gVolume.getEntityID().getID());
						port2perf.setVolumeID((GraphVolume.ID) gVolume
								.getEntityID());
						port2perf.setVDiskPerfID((GraphVDiskPerf.ID) perf
								.getEntityID());
						model.put(port2perf);
					}

				} else {
					// create a complete non-SVC volume performance info
					GraphVolumePerf perf = new GraphVolumePerf(
							(String) gVolume.getEntityID().getID());

					// Every type that reaches this branch is already in this list, so cache hits
					// are always read here. The SVC branch reads them without any check.
					if (("DS4000".equals(stype)) || ("DS5000".equals(stype))
							|| "ESS".equals(stype)
							|| "DS6000".equals(stype)
							|| "DS8000".equals(stype)
							|| "NetApp".equals(stype)
							|| "XIV".equals(stype)) {
						try {
							hitsRx = (Integer) resultSet
									.getObject("MET_READ_HITS_PERC_NAME");
						} catch (SQLException ex) {
						}
						// The same percentage-to-fraction conversion as in the SVC branch: 40
						// becomes 0.4.
						perf.setCacheHitRx(hitsRx != null ? new Double(hitsRx
								.intValue() / 100.0) : null);
					}
					if (("DS4000".equals(stype)) || ("DS5000".equals(stype))
							|| "ESS".equals(stype)
							|| "DS6000".equals(stype)
							|| "DS8000".equals(stype)
							|| "NetApp".equals(stype)
							|| "XIV".equals(stype)) {
						try {
							hitsTx = (Integer) resultSet
									.getObject("MET_WRITE_HITS_PERC_NAME");
						} catch (SQLException ex) {
						}
						perf.setCacheHitTx(hitsTx != null ? new Double(hitsTx
								.intValue() / 100.0) : null);
					}

					try {
						ioRateRx = (Double) resultSet
								.getObject("MET_READ_IO_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setIORateRx(ioRateRx);

					try {
						ioRateWx = (Double) resultSet
								.getObject("MET_WRITE_IO_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setIORateTx(ioRateWx);

					try {
						dataRx = (Double) resultSet
								.getObject("MET_READ_KB_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setDataRateRx(dataRx);

					Double dataTx = null;
					try {
						dataTx = (Double) resultSet
								.getObject("MET_WRITE_KB_RATE_NAME");
					} catch (SQLException ex) {
					}
					perf.setDataRateTx(dataTx);

					// NetApp is left out of this list, so for NetApp volumes response times are
					// never read, stay null, and the setters are not called.
					if ("ESS".equals(stype)
							|| "DS6000".equals(stype)
							|| "DS8000".equals(stype)
							|| ("DS4000".equals(stype))
							|| ("DS5000".equals(stype))
							|| "XIV".equals(stype)) {
						try {
							respTimeRx = (Double) resultSet
									.getObject("MET_READ_RESP_TIME_NAME");
						} catch (SQLException ex) {
						}

						// discard negative response times
						if (((respTimeRx != null) && (respTimeRx
								.doubleValue() < 0.0))) {
							respTimeRx = null;
						}

						perf.setResponseTimeRx(respTimeRx);
					}

					if ("ESS".equals(stype)
							|| "DS6000".equals(stype)
							|| "DS8000".equals(stype)
							|| ("DS4000".equals(stype))
							|| ("DS5000".equals(stype))
							|| "XIV".equals(stype)) {
						try {
							respTimeTx = (Double) resultSet
									.getObject("MET_WRITE_RESP_TIME_NAME");
						} catch (SQLException ex) {
						}

						// discard negative response times
						if (((respTimeTx != null) && (respTimeTx
								.doubleValue() < 0.0))) {
							respTimeTx = null;
						}
						perf.setResponseTimeTx(respTimeTx);
					}

					// no metrics available: add a placeholder perf entity
					// with unknown status
					if (ioRateRx == null
							&& ioRateWx == null
							&& dataTx == null
							&& dataRx == null
							&& respTimeRx == null
							&& respTimeTx == null
							&& hitsTx == null && hitsRx == null) {
						// This placeholder follows the same rules as the SVC one: keyed by
						// "volumeperf:" plus svId, with a STATUS_UNKNOWN health status.
						GraphVolumePerf volumePerf = new GraphVolumePerf(
								"volumeperf:" + svId);
						volumePerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						// map volume to component
						GraphVolume2VolumePerf volume2perf = new GraphVolume2VolumePerf(
								"volume2volumeperf:" + volumeKey);
						volume2perf.setVolumeID((GraphVolume.ID) gVolume
								.getEntityID());
						volume2perf
								.setVolumePerfID((GraphVolumePerf.ID) volumePerf
										.getEntityID());

						model.put(volumePerf);
						model.put(volume2perf);

						// These keys are the ones other code uses to find the placeholder and its
						// link for this volume.
						entityMap.put("volumeperf:" + volumeKey, volumePerf);
						entityMap.put("volume2volumeperf:" + volumeKey,
								volume2perf);

					} else {
						perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
						model.put(perf);

						GraphVolume2VolumePerf port2perf = new GraphVolume2VolumePerf(
								"volume2volumeperf:"
										+ gVolume.getEntityID().getID());
						port2perf.setVolumeID((GraphVolume.ID) gVolume
								.getEntityID());
						port2perf.setVolumePerfID((GraphVolumePerf.ID) perf
								.getEntityID());
						model.put(port2perf);
					}

				}
			}
		} finally {
			// The result set is closed before the statement. Close failures are only traced, so
			// they never hide an exception from the query itself.
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException ignore) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, ignore);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException ignore) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, ignore);
			}
		}

		// The exit trace is written only on the normal path; the early return for types without a
		// query and any exception thrown from the try block skip it.
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, "");
	}

    //
    // This method calculates all the hops on all the physical data paths.
    //
    private void getPhysicalPaths_helper1(Hashtable switchPair,
                                          GraphModel    model,
                                          HashMap       entityMap)
    {
		if (TraceLogger.enableTrace) {
		    TraceLogger.entry(className, "getPhysicalPaths_helper1", "");
		}
	    //
	    // Go through the list of switch pairs
	    //
	    Enumeration keys = switchPair.keys();
	    while (keys.hasMoreElements())
	    {
		    //
		    // Get the list of switches between which we want to determine the paths.
		    //
		    String key = (String)keys.nextElement();
			StringTokenizer st = new StringTokenizer(key, ",");
			// Each key must contain at least two comma-separated tokens, or nextToken throws. Any
			// tokens after the second are ignored.
			String startSwitchKey = st.nextToken().trim();
			String endSwitchKey = st.nextToken().trim();
		    // Both keys must map to GraphSwitch entries in entityMap; a missing entry throws a
		    // NullPointerException.
		    GraphSwitch.ID gStartSwitch = (GraphSwitch.ID)((GraphSwitch)entityMap.get(startSwitchKey)).getEntityID();
		    GraphSwitch.ID gEndSwitch   = (GraphSwitch.ID)((GraphSwitch)entityMap.get(endSwitchKey)).getEntityID();

		    //
		    // Construct the vectors of hops that lead from the start switch to the
		    // end switch.
		    //
		    Vector      hopList = new Vector();
		    Hashtable switchList = new Hashtable();
		    // The start switch is marked as visited so that no path returns to it.
		    switchList.put(gStartSwitch, gStartSwitch);

			getPhysicalPaths_helper2(gStartSwitch,
			                         gStartSwitch,
			                         gEndSwitch,
			                         model,
			                         switchPair,
			                         hopList,
			                         switchList,
			                         entityMap);
	    }
	    if (TraceLogger.enableTrace) {
	        TraceLogger.exit(className, "getPhysicalPaths_helper1", "");
	    }
    }
      
    /**
     * Depth-first search over switch-to-switch links from gFromSwitch, with backtracking. hopList
     * and visitedSwitchList are shared across the recursion, and each level restores them before
     * moving to the next link. Every simple path that reaches gEndSwitch is copied into the vector
     * stored under "start,end" in switchPairs.
     */
    private void getPhysicalPaths_helper2(GraphSwitch.ID             gStartSwitch,
                                          GraphSwitch.ID             gFromSwitch,
                                          GraphSwitch.ID             gEndSwitch,
                                          GraphModel    model,
                                          Hashtable            switchPairs,
                                          Vector        hopList,
                                          Hashtable            visitedSwitchList,
                                          HashMap       entityMap)
    {

        //
        // Find the switches connected to from switch
        //
       	Enumeration      switch2switchEnum = model.reference(GraphSwitch2Switch.TYPE, gFromSwitch);
        GraphSwitch2Switch  gSwitch2Switch;
        GraphSwitch.ID              gToSwitch;
        while (switch2switchEnum.hasMoreElements())
        {
        	gSwitch2Switch = (GraphSwitch2Switch)switch2switchEnum.nextElement();

        	gToSwitch = (GraphSwitch.ID)gSwitch2Switch.getToID();
            // A link can be stored with either end as its to-ID. If the to-ID is the switch we
            // came from, the far end is the link's from-ID.
            if (gToSwitch.equals(gFromSwitch)) gToSwitch = (GraphSwitch.ID)gSwitch2Switch.getFromID();

            //
            // If the connected switch has not already been visited we want to
            // construct a hop from the current switch to the connected switch.
            //
            if (visitedSwitchList.get((Object)gToSwitch) == null)
            {
                //
                // Construct the key on which a hop is defined.  This is the set
                // of the from switch ID, the to switch ID, and the port-to-port key.
                //
                // Want to add a hop to the vector.
                //
                String port2portKey = (String)gSwitch2Switch.getEntityID().getID();
    			// Keeps only the text after the last comma of the link ID. For example, "s1,s2,p7"
    			// gives "p7", which is used as the port-to-port part of the hop key.
    			port2portKey = port2portKey.substring(port2portKey.lastIndexOf(',') + 1);

                String hopKey = "hop:" + gFromSwitch.getID() + ',' + gToSwitch.getID() + ',' + port2portKey;

    			GraphDataPathHop hop = new GraphDataPathHop(hopKey);
                // The port-to-port entity is looked up under the link ID plus "p2p". If no entry
                // exists, the next line throws a NullPointerException.
                GraphFCPort2FCPort gPort2port = (GraphFCPort2FCPort)entityMap.get(gSwitch2Switch.getEntityID().getID() + "p2p");
                GraphFCPort.ID      gFromPort  = gPort2port.getFCPort1ID();
                GraphFCPort.ID      gToPort    = gPort2port.getFCPort2ID();

    			hop.setLinkID(gPort2port);
    			hop.setFromParentID(gFromSwitch);
    			hop.setToParentID(gToSwitch);
    			// The port-to-port entry's port 1 lies at the link's from end. When we traverse
    			// the link backwards, the ports are swapped so the hop still runs from gFromSwitch
    			// to gToSwitch.
    			if (gToSwitch.equals((GraphSwitch.ID)gSwitch2Switch.getToID()))
    			{
    				hop.setFromEntityID(gFromPort);
    				hop.setToEntityID(gToPort);
    			}
    			else
    			{
    				hop.setFromEntityID(gToPort);
    				hop.setToEntityID(gFromPort);
    			}
                hopList.add(hop);
                // Marking the switch as visited keeps the search from looping back through it on
                // this path.
                visitedSwitchList.put(gToSwitch, gToSwitch);
                  
                //
                // Check if we have reached our destination.  If yes, add
                // the list of hops to the physical path vector.
                //    
                if (gToSwitch.getID().equals(gEndSwitch.getID()))
                {
                    // The key is rebuilt the same way the caller split it, "startID,endID" with no
                    // spaces. Only pairs stored in that form collect paths.
                    String key = (String)gStartSwitch.getID() + ',' + gToSwitch.getID();
                    Vector physicalPathList = (Vector)switchPairs.get(key);
                    if (physicalPathList != null)
                    {
                        // Always insert a new copy of the hop list.
                        Vector newPhysicalPath = (Vector)hopList.clone();
                        physicalPathList.add(newPhysicalPath);
                    }
                }
                else
                {
                    //
                    // Didn't reach the end.  Recursive call.
                    //
                    getPhysicalPaths_helper2(gStartSwitch,
                                             gToSwitch,
                                             gEndSwitch,
                                             model,
                                             switchPairs,
                                             hopList,
                                             visitedSwitchList,
                                             entityMap);
                }             	

    			//
    			// Remove the last hop.
    			//
    			hopList.remove(hopList.size() - 1);
                visitedSwitchList.remove(gToSwitch);
            }                          
        }
    }

    /**
     * Records both parent switches and both endpoint ports of a hop in the filter. Each ID is
     * stored as its own key, so repeated hops add nothing new. A null hop is ignored.
     */
    private void filterDataPath(GraphDataPathHop hop)
    {
    	if (hop != null)
    	{
			GraphEntity.ID fromParent = hop.getFromParentID();
			filter.put(fromParent, fromParent);
			GraphEntity.ID fromEntity = hop.getFromEntityID();
			filter.put(fromEntity, fromEntity);
			GraphEntity.ID toParent = hop.getToParentID();
			filter.put(toParent, toParent);
			GraphEntity.ID toEntity = hop.getToEntityID();
			filter.put(toEntity, toEntity);
    	}
    }

  /**
   * This public method generates the physical data paths for the focus entity and adds them
   * to the model.
   *
   * @param con - SQL Connection
   * @param model - Graph model to which to add entities and links
   * @param entityMap - Map of entity name to Graph entity or link
   * @param focusType - FocusType ID
   * @param focusId - Focus ID
   *
   * @exception SQLException Database error
   * @exception DataPathLimitExceededException more data paths than the configured limit
   */
  public void getPhysicalPaths(Connection con, GraphModel model, HashMap entityMap,
      int focusType, Integer focusId) throws SQLException, DataPathLimitExceededException {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(className, "getPhysicalPaths", "");
    }

    // Both queries reuse stmt, resultSet and query. The first finally closes them before they are
    // reassigned for the second query.
    PreparedStatement stmt = null;
    ResultSet resultSet = null;
    String query = null;

    // Focus types 1 to 4 select the join column for an initiator, disk, subsystem or volume. Only
    // the initiator and subsystem cases also match the prefix column. The disk and volume cases
    // match on entity id alone.
    switch (focusType) {
      case 1:
        // focus on an initiator
        query =
            "SELECT DISTINCT " +
                "   DATAPATH.SWITCH_PREFIX_ID1 SWITCH_PREFIX_ID1, " +
                "   DATAPATH.SWITCH_ID1 SWITCH_ID1, " +
                "   DATAPATH.SWITCH_PREFIX_ID2 SWITCH_PREFIX_ID2, " +
                "   DATAPATH.SWITCH_ID2 SWITCH_ID2 " +
                "FROM  " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
        break;
      case 2:
        // focus on a disk
        query =
            "SELECT DISTINCT " +
                "   DATAPATH.SWITCH_PREFIX_ID1 SWITCH_PREFIX_ID1, " +
                "   DATAPATH.SWITCH_ID1 SWITCH_ID1, " +
                "   DATAPATH.SWITCH_PREFIX_ID2 SWITCH_PREFIX_ID2, " +
                "   DATAPATH.SWITCH_ID2 SWITCH_ID2 " +
                "FROM  " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.DISK_ID ";
        break;
      case 3:
        // focus on a subsystem
        query =
            "SELECT DISTINCT " +
                "   DATAPATH.SWITCH_PREFIX_ID1 SWITCH_PREFIX_ID1, " +
                "   DATAPATH.SWITCH_ID1 SWITCH_ID1, " +
                "   DATAPATH.SWITCH_PREFIX_ID2 SWITCH_PREFIX_ID2, " +
                "   DATAPATH.SWITCH_ID2 SWITCH_ID2 " +
                "FROM  " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
        break;
      case 4:
        // focus on a volume
        query =
            "SELECT DISTINCT " +
                "   DATAPATH.SWITCH_PREFIX_ID1 SWITCH_PREFIX_ID1, " +
                "   DATAPATH.SWITCH_ID1 SWITCH_ID1, " +
                "   DATAPATH.SWITCH_PREFIX_ID2 SWITCH_PREFIX_ID2, " +
                "   DATAPATH.SWITCH_ID2 SWITCH_ID2 " +
                "FROM  " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
        break;
      default:
        break;
    }

    // Maps "prefix1id1,prefix2id2" to a Vector. Line 425 later reads that Vector as a list of hop
    // lists for the switch pair.
    Hashtable switchPair = new Hashtable();
    try {
      stmt = con.prepareStatement(query);
      // focusId is bound as an Integer object and matched against TMP.ID.
      stmt.setObject(1, focusId);
      resultSet = stmt.executeQuery();
      while (resultSet.next()) {
        String switchPrefixId1 = (String) resultSet.getObject("SWITCH_PREFIX_ID1");
        Integer switchId1 = (Integer) resultSet.getObject("SWITCH_ID1");
        String switchPrefixId2 = (String) resultSet.getObject("SWITCH_PREFIX_ID2");
        Integer switchId2 = (Integer) resultSet.getObject("SWITCH_ID2");
        // A row whose two switches are the same has no switch-to-switch segment, so that pair gets
        // no entry.
        if (switchPrefixId1.equals(switchPrefixId2) && switchId1.equals(switchId2)) {
          continue;
        }

        // Prefix and id are joined with no separator, and the two switches are joined with a
        // comma. For example, prefixes P and Q with ids 3 and 9 give "P3,Q9". The same format is
        // used for the lookup at line 425.
        String key = switchPrefixId1 + switchId1 + ',' + switchPrefixId2
            + switchId2;
        // Duplicate pairs overwrite each other, so each switch pair has exactly one entry.
        switchPair.put(key, new Vector());
      }
    } finally {
      // A failure while closing is only traced. This keeps a query exception from being hidden by
      // a close exception.
      try {
        if (resultSet != null) {
          resultSet.close();
        }
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(className, "getPhysicalPaths", e);
        }
      }
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(className, "getPhysicalPaths", e);
        }
      }
    }

    // This must run before the second query, because the per-row loop reads switchPair.
    getPhysicalPaths_helper1(switchPair, model, entityMap);

    switch (focusType) {
      case 1:
        query =
            "SELECT " +
                "\tDATAPATH.INITIATOR_PREFIX_ID, " +
                "\tDATAPATH.INITIATOR_ID, " +
                "\tDATAPATH.DISK_ID, " +
                "\tDATAPATH.PATH, " +
                "\tDATAPATH.CONTROLLER_ID, " +
                "\tDATAPATH.INITIATOR_PORT_ID, " +
                "\tDATAPATH.PORT2PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID1, " +
                "\tDATAPATH.SWITCH_ID1, " +
                "\tDATAPATH.SWITCH_PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID2, " +
                "\tDATAPATH.SWITCH_ID2, " +
                "\tDATAPATH.SWITCH_PORT_ID2, " +
                "\tDATAPATH.PORT2PORT_ID2, " +
                "\tDATAPATH.TARGET_PORT_ID, " +
                "\tDATAPATH.VOLUME_ID, " +
                "\tDATAPATH.SUBSYSTEM_PREFIX_ID, " +
                "\tDATAPATH.SUBSYSTEM_ID " +
                "FROM " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
        break;
      case 2:
        query =
            "SELECT " +
                "\tDATAPATH.INITIATOR_PREFIX_ID, " +
                "\tDATAPATH.INITIATOR_ID, " +
                "\tDATAPATH.DISK_ID, " +
                "\tDATAPATH.PATH, " +
                "\tDATAPATH.CONTROLLER_ID, " +
                "\tDATAPATH.INITIATOR_PORT_ID, " +
                "\tDATAPATH.PORT2PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID1, " +
                "\tDATAPATH.SWITCH_ID1, " +
                "\tDATAPATH.SWITCH_PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID2, " +
                "\tDATAPATH.SWITCH_ID2, " +
                "\tDATAPATH.SWITCH_PORT_ID2, " +
                "\tDATAPATH.PORT2PORT_ID2, " +
                "\tDATAPATH.TARGET_PORT_ID, " +
                "\tDATAPATH.VOLUME_ID, " +
                "\tDATAPATH.SUBSYSTEM_PREFIX_ID, " +
                "\tDATAPATH.SUBSYSTEM_ID " +
                "FROM " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.DISK_ID ";
        break;
      case 3:
        query =
            "SELECT " +
                "\tDATAPATH.INITIATOR_PREFIX_ID, " +
                "\tDATAPATH.INITIATOR_ID, " +
                "\tDATAPATH.DISK_ID, " +
                "\tDATAPATH.PATH, " +
                "\tDATAPATH.CONTROLLER_ID, " +
                "\tDATAPATH.INITIATOR_PORT_ID, " +
                "\tDATAPATH.PORT2PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID1, " +
                "\tDATAPATH.SWITCH_ID1, " +
                "\tDATAPATH.SWITCH_PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID2, " +
                "\tDATAPATH.SWITCH_ID2, " +
                "\tDATAPATH.SWITCH_PORT_ID2, " +
                "\tDATAPATH.PORT2PORT_ID2, " +
                "\tDATAPATH.TARGET_PORT_ID, " +
                "\tDATAPATH.VOLUME_ID, " +
                "\tDATAPATH.SUBSYSTEM_PREFIX_ID, " +
                "\tDATAPATH.SUBSYSTEM_ID " +
                "FROM " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
        break;
      case 4:
        query =
            "SELECT " +
                "\tDATAPATH.INITIATOR_PREFIX_ID, " +
                "\tDATAPATH.INITIATOR_ID, " +
                "\tDATAPATH.DISK_ID, " +
                "\tDATAPATH.PATH, " +
                "\tDATAPATH.CONTROLLER_ID, " +
                "\tDATAPATH.INITIATOR_PORT_ID, " +
                "\tDATAPATH.PORT2PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID1, " +
                "\tDATAPATH.SWITCH_ID1, " +
                "\tDATAPATH.SWITCH_PORT_ID1, " +
                "\tDATAPATH.SWITCH_PREFIX_ID2, " +
                "\tDATAPATH.SWITCH_ID2, " +
                "\tDATAPATH.SWITCH_PORT_ID2, " +
                "\tDATAPATH.PORT2PORT_ID2, " +
                "\tDATAPATH.TARGET_PORT_ID, " +
                "\tDATAPATH.VOLUME_ID, " +
                "\tDATAPATH.SUBSYSTEM_PREFIX_ID, " +
                "\tDATAPATH.SUBSYSTEM_ID " +
                "FROM " +
                "\tT_VIEW_VDISKDATAPATH DATAPATH, " +
                "\tT_RES_TMP_TOPOLOGY_ENTITY TMP " +
                "WHERE " +
                "\tTMP.ID = ? and DATAPATH.ID = TMP.ID and " +
                "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
        break;
      default:
        break;
    }

    // The limit is read once, before the per-row query runs.
    int dataPathLimit = getDataPathLimit(con);
    int numDataPaths = 0;
    try {
      stmt = con.prepareStatement(query);
      stmt.setObject(1, focusId);
      resultSet = stmt.executeQuery();

      // Each row is one initiator-port to target-port route for one disk and volume. A row can
      // yield several GraphDataPath entries, one for each inter-switch hop list.
      while (resultSet.next()) {
        // Result Set Column Data
        String initiatorPrefixId = (String) resultSet.getObject("INITIATOR_PREFIX_ID");
        Integer initiatorId = (Integer) resultSet.getObject("INITIATOR_ID");
        Integer diskId = (Integer) resultSet.getObject("DISK_ID");
        String path = (String) resultSet.getObject("PATH");
        Integer controllerId = (Integer) resultSet.getObject("CONTROLLER_ID");
        Integer initiatorPortId = (Integer) resultSet.getObject("INITIATOR_PORT_ID");
        Integer volumeId = (Integer) resultSet.getObject("VOLUME_ID");
        // This runs before the disk keys at lines 339 and 348 are built, so the keys and displayed
        // path come from the mapped disk.
        ViewerServerL2.DiskInfo vpathDisk = (ViewerServerL2.DiskInfo) diskToVPathMapOnWindows.get("" + initiatorId + ',' + volumeId);
        if (vpathDisk != null) {
          diskId = vpathDisk.diskId;
          path = vpathDisk.gDisk.getDisplayName();
          controllerId = vpathDisk.controllerId;
        }
        String iswitchPrefixId = (String) resultSet.getObject("SWITCH_PREFIX_ID1");
        Integer iswitchId = (Integer) resultSet.getObject("SWITCH_ID1");
        Integer iSwitchPort = (Integer) resultSet.getObject("SWITCH_PORT_ID1");
        Integer igPort2portId = (Integer) resultSet.getObject("PORT2PORT_ID1");
        String tswitchPrefixId = (String) resultSet.getObject("SWITCH_PREFIX_ID2");
        Integer tswitchId = (Integer) resultSet.getObject("SWITCH_ID2");
        Integer tSwitchPort = (Integer) resultSet.getObject("SWITCH_PORT_ID2");
        Integer tgPort2portId = (Integer) resultSet.getObject("PORT2PORT_ID2");
        String subsystemPrefixId = (String) resultSet.getObject("SUBSYSTEM_PREFIX_ID");
        Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
        Integer targetPortId = (Integer) resultSet.getObject("TARGET_PORT_ID");
        // The prefix and id are concatenated, for example "server:" and 7 give "server:7". This
        // matches the keys already in entityMap.
        String initiatorKey = initiatorPrefixId + initiatorId;
        GraphEntity igInitiator = null;
        // Only the "server:" and "subsystem:" prefixes are handled. For any other prefix, the
        // initiator, disk key and data-path key stay null.
        if (initiatorPrefixId.equals("server:")) {
          igInitiator = (GraphComputer) entityMap.get(initiatorKey);
        } else if (initiatorPrefixId.equals("subsystem:")) {
          igInitiator = (GraphSubsystem) entityMap.get(initiatorKey);
        }
        String subsystemKey = subsystemPrefixId + subsystemId;
        GraphSubsystem gSubsystem = (GraphSubsystem) entityMap.get(subsystemKey);
        String igSwitchKey = iswitchPrefixId + iswitchId;
        GraphSwitch igSwitch = (GraphSwitch) entityMap.get(igSwitchKey);
        GraphFCPort igPort = (GraphFCPort) entityMap.get("Port:" + iSwitchPort);
        GraphFCPort iPort = (GraphFCPort) entityMap.get("Port:" + initiatorPortId);
        GraphFCPort2FCPort igPort2port = (GraphFCPort2FCPort) entityMap.get("port2port:" + initiatorKey + ',' + igSwitchKey + ',' + igPort2portId);
        String tgSwitchKey = tswitchPrefixId + tswitchId;
        GraphSwitch tgSwitch = (GraphSwitch) entityMap.get(tgSwitchKey);
        GraphFCPort tgPort = (GraphFCPort) entityMap.get("Port:" + tSwitchPort);
        GraphFCPort tPort = (GraphFCPort) entityMap.get("Port:" + targetPortId);
        GraphFCPort2FCPort tgPort2port = (GraphFCPort2FCPort) entityMap.get("port2port:" + subsystemKey + ',' + tgSwitchKey + ',' + tgPort2portId);
        String gDiskKey = null;
        // A host disk is identified by disk, controller and path, for example
        // "hostdisk:5,2,/dev/sda". A subsystem-side disk is identified by its id alone.
        if (initiatorPrefixId.equals("server:")) {
          gDiskKey = "hostdisk:" + diskId + ',' + controllerId + ',' + path;
        } else if (initiatorPrefixId.equals("subsystem:")) {
          gDiskKey = "disk:" + diskId;
        }
        GraphDisk gDisk = (GraphDisk) entityMap.get(gDiskKey);
        String gVolumeKey = "volume:" + volumeId;
        GraphVolume gVolume = (GraphVolume) entityMap.get(gVolumeKey);
        String disk2portKey = null;
        if (initiatorPrefixId.equals("server:")) {
          disk2portKey = "hostdisk2port:" + diskId + ',' + controllerId + ',' + path + ',' + initiatorPortId;
        } else if (initiatorPrefixId.equals("subsystem:")) {
          disk2portKey = "mdisk2port:" + diskId + ',' + initiatorPortId;
        }
        GraphDisk2FCPort gDisk2port = new GraphDisk2FCPort(disk2portKey);
        gDisk2port.setDiskID(gDisk);
        gDisk2port.setFCPortID(iPort);
        // The link object is built on every row, but it is added to the model and map only the
        // first time its key is seen. Later rows share the stored link, and the hop created below
        // still points at the freshly built instance.
        if (entityMap.get(disk2portKey) == null) {
          model.put(gDisk2port);
          entityMap.put(disk2portKey, gDisk2port);
        }
        String volume2portKey = "lun2port:" + volumeId + ',' + targetPortId;
        GraphVolume2FCPort gVolume2port = new GraphVolume2FCPort(volume2portKey);
        gVolume2port.setVolumeID(gVolume);
        gVolume2port.setFCPortID(tPort);
        if (entityMap.get(volume2portKey) == null) {
          model.put(gVolume2port);
          entityMap.put(volume2portKey, gVolume2port);
        }

        // Create a hop between the disk and the iPort.
        GraphDataPathHop dHop = null;
        if (gDisk != null && igPort != null) {
          // The initiator key appears twice because the disk and its port share the same parent.
          String dHopKey = "hop:" + initiatorKey + ',' + initiatorKey + ',' + disk2portKey;
          dHop = new GraphDataPathHop(dHopKey);
          dHop.setFromParentID(igInitiator);
          dHop.setFromEntityID(gDisk);
          dHop.setLinkID(gDisk2port);
          dHop.setToParentID(igInitiator);
          dHop.setToEntityID(iPort);
          model.put(dHop);
          filterDataPath(dHop);
        }

        // Create a hop between the iPort and the initiator-side switch port.
        GraphDataPathHop iHop = null;
        if (igPort != null && igSwitch != null) {
          String iHopKey = "hop:" + initiatorKey + ',' + igSwitchKey + ',' + igPort2portId;
          iHop = new GraphDataPathHop(iHopKey);
          iHop.setFromParentID(igInitiator);
          iHop.setFromEntityID(iPort);
          iHop.setLinkID(igPort2port);
          iHop.setToParentID(igSwitch);
          iHop.setToEntityID(igPort);
          model.put(iHop);
          filterDataPath(iHop);
        }

        // Create a hop between the tgPort and the tPort.
        GraphDataPathHop tHop = null;
        if (tgPort != null && tgSwitch != null) {
          String tHopKey = "hop:" + tgSwitchKey + ',' + subsystemKey + ',' + tgPort2portId;
          tHop = new GraphDataPathHop(tHopKey);
          tHop.setFromParentID(tgSwitch);
          tHop.setFromEntityID(tgPort);
          tHop.setLinkID(tgPort2port);
          tHop.setToParentID(gSubsystem);
          tHop.setToEntityID(tPort);
          model.put(tHop);
          filterDataPath(tHop);
        }

        // Create a hop between the tPort and the gVolume.
        GraphDataPathHop vHop = null;
        // This hop is created only when the target-side switch port is known, even though it links
        // the target port to the volume.
        if (gVolume != null && tgPort != null) {
          String vHopKey = "hop:" + subsystemKey + ',' + subsystemKey + ',' + volume2portKey;
          vHop = new GraphDataPathHop(vHopKey);
          vHop.setFromParentID(gSubsystem);
          vHop.setFromEntityID(tPort);
          vHop.setLinkID(gVolume2port);
          vHop.setToParentID(gSubsystem);
          vHop.setToEntityID(gVolume);
          model.put(vHop);
          filterDataPath(vHop);
        }

        // Create a DataPath.
        Vector physicalPaths = (Vector) switchPair.get(igSwitchKey + ',' + tgSwitchKey);
        // m stays -1 when there is no hop list for this switch pair. It then serves as the "-1"
        // key suffix and is tested again at line 546.
        int m = -1;
        Vector pathsVec = new Vector();
        if (physicalPaths != null && physicalPaths.size() > 0) {
          for (m = 0; m < physicalPaths.size(); m++) {
            Vector hopList = (Vector) physicalPaths.elementAt(m);

            Vector paths = new Vector();
            // Collect all Hops for this DataPath.
            if (dHop != null) {
              paths.add(dHop.getEntityID());
            }
            if (iHop != null) {
              paths.add(iHop.getEntityID());
            }

            int total = hopList.size();
            for (int n = 0; n < total; n++) {
              GraphDataPathHop hop = (GraphDataPathHop) hopList.elementAt(n);
              // Shared inter-switch hops are put into the model and filtered once for every row
              // that uses them.
              filterDataPath(hop);
              paths.add(hop.getEntityID());
              model.put(hop);
            }

            if (tHop != null) {
              paths.add(tHop.getEntityID());
            }
            if (vHop != null) {
              paths.add(vHop.getEntityID());
            }

            pathsVec.add(paths);
            String datapathKey = null;
            if (initiatorPrefixId.equals("server:")) {
              // Appending m keeps data paths that share endpoints but take different inter-switch
              // routes distinct. For example, keys end in ",0" and ",1" for two routes.
              datapathKey = "datapath:" + diskId + ',' + controllerId + ',' + path + ',' + initiatorPortId + ',' + targetPortId + ',' + volumeId + ',' + m;
            } else if (initiatorPrefixId.equals("subsystem:")) {
              datapathKey = "datapath:" + diskId + ',' + initiatorPortId + ',' + targetPortId + ',' + volumeId + ',' + m;
            }
            GraphDataPath datapath = new GraphDataPath(datapathKey);
            datapath.setInitiatorParentID(igInitiator);
            datapath.setInitiatorDiskID(gDisk);
            datapath.setInitiatorFCPortID(iPort);
            datapath.setTargetParentID(gSubsystem);
            datapath.setTargetVolumeID(gVolume);
            datapath.setTargetFCPortID(tPort);
            datapath.setDataPathHopIDs(paths);
            numDataPaths++;
            model.put(datapath);
          }
        } else {
          // Without inter-switch hops, the path has at most four hops and its key ends in "-1".
          Vector paths = new Vector();
          // Collect all Hops for this DataPath.
          if (dHop != null) {
            paths.add(dHop.getEntityID());
          }
          if (iHop != null) {
            paths.add(iHop.getEntityID());
          }
          if (tHop != null) {
            paths.add(tHop.getEntityID());
          }
          if (vHop != null) {
            paths.add(vHop.getEntityID());
          }
          // pathsVec records each hop list in creation order, so the mapped-disk copies below can
          // reuse them.
          pathsVec.add(paths);
          String datapathKey = null;
          if (initiatorPrefixId.equals("server:")) {
            datapathKey = "datapath:" + diskId + ',' + controllerId + ',' + path + ',' + initiatorPortId + ',' + targetPortId + ',' + volumeId + ',' + "-1";
          } else if (initiatorPrefixId.equals("subsystem:")) {
            datapathKey = "datapath:" + diskId + ',' + initiatorPortId + ',' + targetPortId + ',' + volumeId + ',' + "-1";
          }
          GraphDataPath datapath = new GraphDataPath(datapathKey);
          datapath.setInitiatorParentID(igInitiator);
          datapath.setInitiatorDiskID(gDisk);
          datapath.setInitiatorFCPortID(iPort);
          datapath.setTargetParentID(gSubsystem);
          datapath.setTargetVolumeID(gVolume);
          datapath.setTargetFCPortID(tPort);
          datapath.setDataPathHopIDs(paths);
          numDataPaths++;
          model.put(datapath);
        }

        // Repeat the data paths for the vpath disk mapped to this initiator and volume.
        if (initiatorPrefixId.equals("server:")) {
          ViewerServerL2.DiskInfo vpathDiskInfo = (ViewerServerL2.DiskInfo) diskToVPathMapOnUnix.get("" + initiatorId + ',' + volumeId);
          if (vpathDiskInfo != null) {
            gDisk = vpathDiskInfo.gDisk;
            // The key is built the same way as at line 348, using the mapped disk's id, controller
            // and display name.
            disk2portKey = "hostdisk2port:" + vpathDiskInfo.diskId + ',' + vpathDiskInfo.controllerId + ',' + gDisk.getDisplayName() + ',' + initiatorPortId;
            gDisk2port = new GraphDisk2FCPort(disk2portKey);
            gDisk2port.setDiskID(gDisk);
            gDisk2port.setFCPortID(iPort);
            if (entityMap.get(disk2portKey) == null) {
              model.put(gDisk2port);
              entityMap.put(disk2portKey, gDisk2port);
            }

            for (int l = 0; l < pathsVec.size(); l++) {
              Vector scsiDiskPaths = (Vector) pathsVec.get(l);
              // The list is cloned so that hop lists already given to the first set of data paths
              // are not changed.
              Vector paths = (Vector) scsiDiskPaths.clone();
              if (dHop != null) {
                // The original disk hop was inserted first, so removing index 0 drops it before
                // the mapped disk's hop is prepended.
                paths.remove(0);
              }

              dHop = null;
              if (igPort != null) {
                String dHopKey = "hop:" + initiatorKey + ',' + initiatorKey + ',' + disk2portKey;
                dHop = new GraphDataPathHop(dHopKey);
                dHop.setFromParentID(igInitiator);
                dHop.setFromEntityID(gDisk);
                dHop.setLinkID(gDisk2port);
                dHop.setToParentID(igInitiator);
                dHop.setToEntityID(iPort);
                model.put(dHop);
                filterDataPath(dHop);
              }

              if (dHop != null) {
                paths.add(0, dHop.getEntityID());
              }

              // This matches the first set's key suffixes: "-1" when there was no inter-switch
              // route, otherwise the route index l.
              String datapathKey = "datapath:" + vpathDiskInfo.diskId + ',' + vpathDiskInfo.controllerId + ',' + gDisk.getDisplayName() + ',' + initiatorPortId + ',' + targetPortId + ',' + volumeId + ',' + (m == -1 ? m : l);
              GraphDataPath datapath = new GraphDataPath(datapathKey);
              datapath.setInitiatorParentID(igInitiator);
              datapath.setInitiatorDiskID(vpathDiskInfo.gDisk);
              datapath.setInitiatorFCPortID(iPort);
              datapath.setTargetParentID(gSubsystem);
              datapath.setTargetVolumeID(gVolume);
              datapath.setTargetFCPortID(tPort);
              datapath.setDataPathHopIDs(paths);
              numDataPaths++;
              model.put(datapath);
            }
          }
        }

        // The limit is checked only after a whole row has been processed. The model may therefore
        // already hold more data paths than the limit when the exception is thrown.
        if (numDataPaths > dataPathLimit) {
          if (TraceLogger.enableTrace) {
            // The trace exit is written here because the throw skips the normal exit trace at the
            // end of the method.
            TraceLogger.exit(className, "getPhysicalPaths", "numDataPaths=" + numDataPaths);
          }

          throw new DataPathLimitExceededException();
        }
      }
    } finally {
      // close Database resources
      try {
        if (resultSet != null) {
          resultSet.close();
        }
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(className, "getPhysicalPaths", e);
        }
      }
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(className, "getPhysicalPaths", e);
        }
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(className, "getPhysicalPaths", "");
    }
  }

  /**
   * This is a non-static inner class, so creating it needs an enclosing ViewerDataPathExplorer
   * instance.
   */
  class DataPathLimitExceededException extends Exception {

    static final long serialVersionUID = -7306051849061666457L;
  }

	/**
	 * Builds the fabric, zone, zone set, zone set to zone and zone member queries for
	 * the data paths of the focused entity and loads the matching zones into the model.
	 */
	public void getZones(Connection con, GraphModel model, HashMap entityMap, int focusType, Integer focusId) throws SQLException {
		final String methodName = "getZones";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "");
		String fabrics = null;
		String zones = null;
		String zset = null;
		String zset2zone = null;
		String zone2member = null;
		
		switch(focusType) {
		// data paths of an initiator
		case 1:
		    // The derived table joins T_VIEW_VDISKDATAPATH to itself by UNION. The first branch
		    // sets PORT_ID to the initiator port of each path, and the second sets it to the
		    // target port. A path therefore matches zones through either of its ends. UNION, not
		    // UNION ALL, drops rows that are identical in both branches. An example is a path
		    // whose initiator and target port IDs are equal.
		    fabrics = "SELECT DISTINCT " +
						"		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " + 
						"		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
						"			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
						"			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
						"			ELSE T_RES_FABRIC.FABRIC_WWN " +
						"		END DISPLAY_NAME, " +
						"		T_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
						"		T_RES_FABRIC.NAME NAME, " +
						"		T_RES_FABRIC.ACTIVE ACTIVE, " +
						"		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
						"		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
						"			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
						"			ELSE PARENT.FABRIC_WWN " +
						"		END PARENT_DISPLAY_NAME, " +						
						"		T_RES_FABRIC.DETECTABLE DETECTABLE, " +
						"		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
						"		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " + 
						" FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
						"(SELECT DATAPATH.*, " +
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " +
						" SELECT DATAPATH.*, " +
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" ) DATAPATH, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE, " +
						"   T_RES_ZONE T_RES_ZONE, " +
						"   T_RES_FABRIC T_RES_FABRIC " +
						"   left outer join T_RES_FABRIC PARENT on " +
						"	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " + 
						" , " +
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " +
						"   TMP.ID = ? and " +
						"   TMP.ID = DATAPATH.ID and " +
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
						"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
						"   T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN and " +
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
			
			// Zones are those holding a port that lies on a matching path. FABRIC_ID comes from
			// the inner join to T_RES_FABRIC. Because of that join, a zone whose FABRIC_WWN has no
			// fabric row is left out. ZONE_NAME is returned twice, once as ZONE_NAME and once as
			// DISPLAY_NAME.
			zones = "SELECT DISTINCT " +  
						"   T_RES_ZONE.ZONE_ID ZONE_ID, " + 
						"	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " + 
						"	T_RES_ZONE.ACTIVE ACTIVE," +
						"	T_RES_ZONE.ZONE_NAME ZONE_NAME, " + 
						"	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " + 
						"	T_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
						"	T_RES_ZONE.ZONE_NAME DISPLAY_NAME ," + 
						"	FABRIC.FABRIC_ID FABRIC_ID  " + 
						"FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						"(SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " + 
						"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
						"   T_RES_ZONE T_RES_ZONE, " + 
						"   T_RES_FABRIC FABRIC, " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
						"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " + 
						"   T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
			
			// Zone sets are found through T_VIEW_PORT2ZSET, directly from the path ports, not
			// through the zones query. The first column has no alias, so it appears under its own
			// name, ZSET_ID. ZSET_NAME doubles as DISPLAY_NAME.
			zset = "SELECT DISTINCT " +  
						"   T_RES_ZSET.ZSET_ID, " + 
						"	T_RES_ZSET.ACTIVE ACTIVE," +
						"	T_RES_ZSET.ZSET_NAME ZSET_NAME, " + 
						"	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, " + 
						"	T_RES_ZSET.DESCRIPTION DESCRIPTION,  " +
						"  T_RES_ZSET.ZSET_NAME DISPLAY_NAME ," + 
						"	FABRIC.FABRIC_ID FABRIC_ID" + 
						" FROM " + 
						" T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						" (SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " +
						" T_VIEW_PORT2ZSET PORT2ZSET, " +
						"  T_RES_ZSET T_RES_ZSET, " +
						"  T_RES_FABRIC FABRIC, " +
						"  T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"  TMP.ID = ? and " + 
						"  TMP.ID = DATAPATH.ID and " + 
						"  ENTITY_TO_PORT.PORT_ID = PORT2ZSET.PORT_ID and " + 
						"  PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and " + 
						"  T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
			
			// This query has no DISTINCT, unlike the others. A zone set and zone pair comes back
			// once for each joined path and port row that reaches that zone. The pair is limited
			// to zones that hold a path port, so zones in the set that hold no path port are not
			// listed.
			zset2zone = "SELECT " + 
						"	 ZSET2ZONE.ZSET_ID ZSET_ID," +
						"	 ZSET2ZONE.ZONE_ID ZONE_ID" +
						" FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						"(SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " + 
						"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
						"   T_RES_ZSET2ZONE ZSET2ZONE, " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
						"   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
			
			// PORT2ZONE1 finds the zones that hold a path port, and PORT2ZONE2 then lists every
			// member of those zones. The result includes ports that are not on any path. For
			// example, a zone with one path port and three other members gives four member rows.
			zone2member = "SELECT DISTINCT " +  
						"   PORT2ZONE2.ZONE_ID ZONE_ID , " + 
						"  PORT2ZONE2.PORT_ID PORT_ID, " +
						"  ENTITY_TO_PORT2.TYPE, " + 
						"   ENTITY_TO_PORT2.PREFIX_ID, " + 
						"   ENTITY_TO_PORT2.ENTITY_ID, " + 
						"   ENTITY_TO_PORT2.DISPLAY_NAME, " + 
						"   ENTITY_TO_PORT2.PORT_DISPLAY_NAME, " + 
						"   PORT2ZONE2.MEMBER_NAME, " + 
						"   PORT2ZONE2.ZONE_MEMBER_ID, " + 
						"   ENTITY_TO_PORT2.PORT_NUMBER" +
						" FROM " + 
						"    T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
						"(SELECT DATAPATH.*, " +
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " +
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" UNION " +
						" SELECT DATAPATH.*, " +
						"   DATAPATH.TARGET_PORT_ID PORT_ID " +
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" ) DATAPATH, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE1, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE2 " +
						"   left outer join T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT2 on " + 
						"	 PORT2ZONE2.PORT_ID = ENTITY_TO_PORT2.PORT_ID " +
						"   left outer join T_RES_PORT PORT on  " +
						"	 PORT2ZONE2.PORT_ID = PORT.PORT_ID " + 
						" , " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE1.PORT_ID and " + 
						"   PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.INITIATOR_ID ";
		
		    // Each case must end in a break. Without it, the next case would overwrite all five
		    // strings with queries for another entity type.
		    break;
		    
		    // data paths of a volume
		    case 4:
		    	
		    	// For a volume, TMP matches only on ENTITY_ID = VOLUME_ID. No prefix is compared,
		    	// unlike the initiator and subsystem cases.
		    	fabrics = "SELECT DISTINCT " +
						"		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " + 
						"		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
						"			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
						"			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
						"			ELSE T_RES_FABRIC.FABRIC_WWN " +
						"		END DISPLAY_NAME, " +
						"		T_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
						"		T_RES_FABRIC.NAME NAME, " +
						"		T_RES_FABRIC.ACTIVE ACTIVE, " +
						"		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
						"		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
						"			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
						"			ELSE PARENT.FABRIC_WWN " +
						"		END PARENT_DISPLAY_NAME, " +						
						"		T_RES_FABRIC.DETECTABLE DETECTABLE, " +
						"		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
						"		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " + 
						" FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
						"(SELECT DATAPATH.*, " +
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " +
						" SELECT DATAPATH.*, " +
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" ) DATAPATH, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE, " +
						"   T_RES_ZONE T_RES_ZONE, " +
						"   T_RES_FABRIC T_RES_FABRIC " +
						"   left outer join T_RES_FABRIC PARENT on " +
						"	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " + 
						" , " +
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " +
						"   TMP.ID = ? and " +
						"   TMP.ID = DATAPATH.ID and " +
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
						"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
						"   T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN and " +
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
			
			// These are the same zone columns and joins as in the initiator case. Only the final
			// match on the volume differs.
			zones = "SELECT DISTINCT " +  
						"   T_RES_ZONE.ZONE_ID ZONE_ID, " + 
						"	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " + 
						"	T_RES_ZONE.ACTIVE ACTIVE," +
						"	T_RES_ZONE.ZONE_NAME ZONE_NAME, " + 
						"	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " + 
						"	T_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
						"	T_RES_ZONE.ZONE_NAME DISPLAY_NAME ," + 
						"	FABRIC.FABRIC_ID FABRIC_ID  " + 
						"FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						"(SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " + 
						"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
						"   T_RES_ZONE T_RES_ZONE, " + 
						"   T_RES_FABRIC FABRIC, " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
						"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " + 
						"   T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
			
			// This is the same zone set query as in the initiator case, keyed on VOLUME_ID with no
			// prefix.
			zset = "SELECT DISTINCT " +  
						"   T_RES_ZSET.ZSET_ID, " + 
						"	T_RES_ZSET.ACTIVE ACTIVE," +
						"	T_RES_ZSET.ZSET_NAME ZSET_NAME, " + 
						"	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, " + 
						"	T_RES_ZSET.DESCRIPTION DESCRIPTION,  " +
						"  T_RES_ZSET.ZSET_NAME DISPLAY_NAME ," + 
						"	FABRIC.FABRIC_ID FABRIC_ID" + 
						" FROM " + 
						" T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						" (SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " +
						" T_VIEW_PORT2ZSET PORT2ZSET, " +
						"  T_RES_ZSET T_RES_ZSET, " +
						"  T_RES_FABRIC FABRIC, " +
						"  T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"  TMP.ID = ? and " + 
						"  TMP.ID = DATAPATH.ID and " + 
						"  ENTITY_TO_PORT.PORT_ID = PORT2ZSET.PORT_ID and " + 
						"  PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and " + 
						"  T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
			
			// There is no DISTINCT here, as in the other zone set to zone queries.
			zset2zone = "SELECT " + 
						"	 ZSET2ZONE.ZSET_ID ZSET_ID," +
						"	 ZSET2ZONE.ZONE_ID ZONE_ID" + 
						" FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						"(SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " + 
						"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
						"   T_RES_ZSET2ZONE ZSET2ZONE, " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
						"   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
			
			// This query lists every member of each zone that holds a port on one of the volume's
			// paths. Members without an entity mapping come back with null entity columns.
			zone2member = "SELECT DISTINCT " +  
						"   PORT2ZONE2.ZONE_ID ZONE_ID , " + 
						"  PORT2ZONE2.PORT_ID PORT_ID, " +
						"  ENTITY_TO_PORT2.TYPE, " + 
						"   ENTITY_TO_PORT2.PREFIX_ID, " + 
						"   ENTITY_TO_PORT2.ENTITY_ID, " + 
						"   ENTITY_TO_PORT2.DISPLAY_NAME, " + 
						"   ENTITY_TO_PORT2.PORT_DISPLAY_NAME, " + 
						"   PORT2ZONE2.MEMBER_NAME, " + 
						"   PORT2ZONE2.ZONE_MEMBER_ID, " + 
						"   ENTITY_TO_PORT2.PORT_NUMBER" +
						" FROM " + 
						"    T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
						"(SELECT DATAPATH.*, " +
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " +
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" UNION " +
						" SELECT DATAPATH.*, " +
						"   DATAPATH.TARGET_PORT_ID PORT_ID " +
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" ) DATAPATH, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE1, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE2 " +
						"   left outer join T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT2 on " + 
						"	 PORT2ZONE2.PORT_ID = ENTITY_TO_PORT2.PORT_ID " +
						"   left outer join T_RES_PORT PORT on  " +
						"	 PORT2ZONE2.PORT_ID = PORT.PORT_ID " + 
						" , " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE1.PORT_ID and " + 
						"   PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.ENTITY_ID = DATAPATH.VOLUME_ID ";
		    
		    break;
		    
		    // data paths of a subsystem
		    case 3:
		    	
		    	// For a subsystem, TMP must match on both SUBSYSTEM_PREFIX_ID and SUBSYSTEM_ID.
		    	fabrics = "SELECT DISTINCT " +
						"		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " + 
						"		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
						"			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
						"			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
						"			ELSE T_RES_FABRIC.FABRIC_WWN " +
						"		END DISPLAY_NAME, " +
						"		T_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
						"		T_RES_FABRIC.NAME NAME, " +
						"		T_RES_FABRIC.ACTIVE ACTIVE, " +
						"		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
						"		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
						"			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
						"			ELSE PARENT.FABRIC_WWN " +
						"		END PARENT_DISPLAY_NAME, " +						
						"		T_RES_FABRIC.DETECTABLE DETECTABLE, " +
						"		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
						"		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
						"		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
						"		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
						"		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " + 
						" FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
						"(SELECT DATAPATH.*, " +
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " +
						" SELECT DATAPATH.*, " +
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" ) DATAPATH, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE, " +
						"   T_RES_ZONE T_RES_ZONE, " +
						"   T_RES_FABRIC T_RES_FABRIC " +
						"   left outer join T_RES_FABRIC PARENT on " +
						"	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " + 
						" , " +
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " +
						"   TMP.ID = ? and " +
						"   TMP.ID = DATAPATH.ID and " +
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
						"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
						"   T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN and " +
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
			
			// These are the same zone columns as the other cases, limited to paths of the
			// subsystem by prefix and ID.
			zones = "SELECT DISTINCT " +  
						"   T_RES_ZONE.ZONE_ID ZONE_ID, " + 
						"	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " + 
						"	T_RES_ZONE.ACTIVE ACTIVE," +
						"	T_RES_ZONE.ZONE_NAME ZONE_NAME, " + 
						"	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " + 
						"	T_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
						"	T_RES_ZONE.ZONE_NAME DISPLAY_NAME ," + 
						"	FABRIC.FABRIC_ID FABRIC_ID  " + 
						"FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						"(SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " + 
						"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
						"   T_RES_ZONE T_RES_ZONE, " + 
						"   T_RES_FABRIC FABRIC, " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
						"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " + 
						"   T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
			
			// The zone sets come from the subsystem's path ports through T_VIEW_PORT2ZSET.
			zset = "SELECT DISTINCT " +  
						"   T_RES_ZSET.ZSET_ID, " + 
						"	T_RES_ZSET.ACTIVE ACTIVE," +
						"	T_RES_ZSET.ZSET_NAME ZSET_NAME, " + 
						"	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, " + 
						"	T_RES_ZSET.DESCRIPTION DESCRIPTION,  " +
						"  T_RES_ZSET.ZSET_NAME DISPLAY_NAME ," + 
						"	FABRIC.FABRIC_ID FABRIC_ID" + 
						" FROM " + 
						" T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						" (SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " +
						" T_VIEW_PORT2ZSET PORT2ZSET, " +
						"  T_RES_ZSET T_RES_ZSET, " +
						"  T_RES_FABRIC FABRIC, " +
						"  T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"  TMP.ID = ? and " + 
						"  TMP.ID = DATAPATH.ID and " + 
						"  ENTITY_TO_PORT.PORT_ID = PORT2ZSET.PORT_ID and " + 
						"  PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and " + 
						"  T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
			
			// There is no DISTINCT, so pairs repeat once for each joined path and port row.
			zset2zone = "SELECT " + 
						"	 ZSET2ZONE.ZSET_ID ZSET_ID," +
						"	 ZSET2ZONE.ZONE_ID ZONE_ID" +
						" FROM " +
						"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
						"(SELECT DATAPATH.*, " + 
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" UNION " + 
						" SELECT DATAPATH.*, " + 
						"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
						" FROM " + 
						"   T_VIEW_VDISKDATAPATH DATAPATH " + 
						" ) DATAPATH, " + 
						"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
						"   T_RES_ZSET2ZONE ZSET2ZONE, " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
						"   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
			
			// This query lists every member of each zone that touches the subsystem's paths.
			// Members without an entity mapping have null entity columns.
			zone2member = "SELECT DISTINCT " +  
						"   PORT2ZONE2.ZONE_ID ZONE_ID , " + 
						"  PORT2ZONE2.PORT_ID PORT_ID, " +
						"  ENTITY_TO_PORT2.TYPE, " + 
						"   ENTITY_TO_PORT2.PREFIX_ID, " + 
						"   ENTITY_TO_PORT2.ENTITY_ID, " + 
						"   ENTITY_TO_PORT2.DISPLAY_NAME, " + 
						"   ENTITY_TO_PORT2.PORT_DISPLAY_NAME, " + 
						"   PORT2ZONE2.MEMBER_NAME, " + 
						"   PORT2ZONE2.ZONE_MEMBER_ID, " + 
						"   ENTITY_TO_PORT2.PORT_NUMBER" +
						" FROM " + 
						"    T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
						"(SELECT DATAPATH.*, " +
						"   DATAPATH.INITIATOR_PORT_ID PORT_ID " +
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" UNION " +
						" SELECT DATAPATH.*, " +
						"   DATAPATH.TARGET_PORT_ID PORT_ID " +
						" FROM " +
						"   T_VIEW_VDISKDATAPATH DATAPATH " +
						" ) DATAPATH, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE1, " +
						"   T_VIEW_PORT2ZONE PORT2ZONE2 " +
						"   left outer join T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT2 on " + 
						"	 PORT2ZONE2.PORT_ID = ENTITY_TO_PORT2.PORT_ID " +
						"   left outer join T_RES_PORT PORT on  " +
						"	 PORT2ZONE2.PORT_ID = PORT.PORT_ID " + 
						" , " + 
						"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
						" WHERE " + 
						"   TMP.ID = ? and " + 
						"   TMP.ID = DATAPATH.ID and " + 
						"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE1.PORT_ID and " + 
						"   PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID and " + 
						"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
						"	TMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and " +
						"	TMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID ";
		    
		    break;
		// data paths of a disk
		case 2:
			
			// For a disk, TMP matches only on ENTITY_ID = DISK_ID, with no prefix compared.
			fabrics = "SELECT DISTINCT " +
				"		T_RES_FABRIC.FABRIC_WWN FABRIC_WWN, " + 
				"		CASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME " +
				"			WHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) " +
				"			WHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) " +
				"			ELSE T_RES_FABRIC.FABRIC_WWN " +
				"		END DISPLAY_NAME, " +
				"		T_RES_FABRIC.FABRIC_ID FABRIC_ID, " +
				"		T_RES_FABRIC.NAME NAME, " +
				"		T_RES_FABRIC.ACTIVE ACTIVE, " +
				"		T_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, " +
				"		CASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME " +
				"			WHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) " +
				"			ELSE PARENT.FABRIC_WWN " +
				"		END PARENT_DISPLAY_NAME, " +						
				"		T_RES_FABRIC.DETECTABLE DETECTABLE, " +
				"		T_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, " +
				"		T_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
				"		T_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, " +
				"		T_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, " +
				"		T_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 " + 
				" FROM " +
				"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
				"(SELECT DATAPATH.*, " +
				"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
				" FROM " +
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" UNION " +
				" SELECT DATAPATH.*, " +
				"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
				" FROM " +
				"   T_VIEW_VDISKDATAPATH DATAPATH " +
				" ) DATAPATH, " +
				"   T_VIEW_PORT2ZONE PORT2ZONE, " +
				"   T_RES_ZONE T_RES_ZONE, " +
				"   T_RES_FABRIC T_RES_FABRIC " +
				"   left outer join T_RES_FABRIC PARENT on " +
				"	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " + 
				" , " +
				"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
				" WHERE " +
				"   TMP.ID = ? and " +
				"   TMP.ID = DATAPATH.ID and " +
				"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " +
				"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
				"   T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN and " +
				"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
				"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";
	
			// These are the same zone columns as the other cases. Rows are keyed on DISK_ID only.
			zones = "SELECT DISTINCT " +  
				"   T_RES_ZONE.ZONE_ID ZONE_ID, " + 
				"	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " + 
				"	T_RES_ZONE.ACTIVE ACTIVE," +
				"	T_RES_ZONE.ZONE_NAME ZONE_NAME, " + 
				"	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " + 
				"	T_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
				"	T_RES_ZONE.ZONE_NAME DISPLAY_NAME ," + 
				"	FABRIC.FABRIC_ID FABRIC_ID  " + 
				"FROM " +
				"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
				"(SELECT DATAPATH.*, " + 
				"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
				" FROM " + 
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" UNION " + 
				" SELECT DATAPATH.*, " + 
				"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
				" FROM " + 
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" ) DATAPATH, " + 
				"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
				"   T_RES_ZONE T_RES_ZONE, " + 
				"   T_RES_FABRIC FABRIC, " + 
				"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
				" WHERE " + 
				"   TMP.ID = ? and " + 
				"   TMP.ID = DATAPATH.ID and " + 
				"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
				"   PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " + 
				"   T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
				"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
				"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";
	
			// These are the zone sets reached from the disk's path ports.
			zset = "SELECT DISTINCT " +  
				"   T_RES_ZSET.ZSET_ID, " + 
				"	T_RES_ZSET.ACTIVE ACTIVE," +
				"	T_RES_ZSET.ZSET_NAME ZSET_NAME, " + 
				"	T_RES_ZSET.FABRIC_WWN FABRIC_WWN, " + 
				"	T_RES_ZSET.DESCRIPTION DESCRIPTION,  " +
				"  T_RES_ZSET.ZSET_NAME DISPLAY_NAME ," + 
				"	FABRIC.FABRIC_ID FABRIC_ID" + 
				" FROM " + 
				" T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
				" (SELECT DATAPATH.*, " + 
				"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
				" FROM " + 
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" UNION " + 
				" SELECT DATAPATH.*, " + 
				"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
				" FROM " + 
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" ) DATAPATH, " +
				" T_VIEW_PORT2ZSET PORT2ZSET, " +
				"  T_RES_ZSET T_RES_ZSET, " +
				"  T_RES_FABRIC FABRIC, " +
				"  T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
				" WHERE " + 
				"  TMP.ID = ? and " + 
				"  TMP.ID = DATAPATH.ID and " + 
				"  ENTITY_TO_PORT.PORT_ID = PORT2ZSET.PORT_ID and " + 
				"  PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and " + 
				"  T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN and " + 
				"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
				"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";
	
			// There is no DISTINCT, so pairs repeat once for each joined path and port row.
			zset2zone = "SELECT " + 
				"	 ZSET2ZONE.ZSET_ID ZSET_ID," +
				"	 ZSET2ZONE.ZONE_ID ZONE_ID" +
				" FROM " +
				"   T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " + 
				"(SELECT DATAPATH.*, " + 
				"   DATAPATH.INITIATOR_PORT_ID PORT_ID " + 
				" FROM " + 
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" UNION " + 
				" SELECT DATAPATH.*, " + 
				"   DATAPATH.TARGET_PORT_ID PORT_ID " + 
				" FROM " + 
				"   T_VIEW_VDISKDATAPATH DATAPATH " + 
				" ) DATAPATH, " + 
				"   T_VIEW_PORT2ZONE PORT2ZONE, " + 
				"   T_RES_ZSET2ZONE ZSET2ZONE, " + 
				"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
				" WHERE " + 
				"   TMP.ID = ? and " + 
				"   TMP.ID = DATAPATH.ID and " + 
				"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE.PORT_ID and " + 
				"   PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID and " + 
				"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
				"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";

			// This query lists every member of each zone that touches the disk's paths. Members
			// without an entity mapping have null entity columns.
			zone2member = "SELECT DISTINCT " +  
				"   PORT2ZONE2.ZONE_ID ZONE_ID , " + 
				"  PORT2ZONE2.PORT_ID PORT_ID, " +
				"  ENTITY_TO_PORT2.TYPE, " + 
				"   ENTITY_TO_PORT2.PREFIX_ID, " + 
				"   ENTITY_TO_PORT2.ENTITY_ID, " + 
				"   ENTITY_TO_PORT2.DISPLAY_NAME, " + 
				"   ENTITY_TO_PORT2.PORT_DISPLAY_NAME, " + 
				"   PORT2ZONE2.MEMBER_NAME, " + 
				"   PORT2ZONE2.ZONE_MEMBER_ID, " + 
				"   ENTITY_TO_PORT2.PORT_NUMBER" +
				" FROM " + 
				"    T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT, " +
				"(SELECT DATAPATH.*, " +
				"   DATAPATH.INITIATOR_PORT_ID PORT_ID " +
				" FROM " +
				"   T_VIEW_VDISKDATAPATH DATAPATH " +
				" UNION " +
				" SELECT DATAPATH.*, " +
				"   DATAPATH.TARGET_PORT_ID PORT_ID " +
				" FROM " +
				"   T_VIEW_VDISKDATAPATH DATAPATH " +
				" ) DATAPATH, " +
				"   T_VIEW_PORT2ZONE PORT2ZONE1, " +
				"   T_VIEW_PORT2ZONE PORT2ZONE2 " +
				"   left outer join T_VIEW_ENTITY_TO_PORT ENTITY_TO_PORT2 on " + 
				"	 PORT2ZONE2.PORT_ID = ENTITY_TO_PORT2.PORT_ID " +
				"   left outer join T_RES_PORT PORT on  " +
				"	 PORT2ZONE2.PORT_ID = PORT.PORT_ID " + 
				" , " + 
				"   T_RES_TMP_TOPOLOGY_ENTITY TMP " + 
				" WHERE " + 
				"   TMP.ID = ? and " + 
				"   TMP.ID = DATAPATH.ID and " + 
				"   ENTITY_TO_PORT.PORT_ID = PORT2ZONE1.PORT_ID and " + 
				"   PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID and " + 
				"   DATAPATH.PORT_ID = ENTITY_TO_PORT.PORT_ID and " + 
				"	TMP.ENTITY_ID = DATAPATH.DISK_ID ";
	    
	    break;
		}
		
		// The array order is positional: fabrics, zones, zone sets, zone set to zone, then zone
		// members. All four cases fill the same slots, so a query must never be moved to another
		// index. The column aliases in each slot are the same in every case, and they should stay
		// that way.
		getZonesFromEntitiesConnectedToEntity(con, model, entityMap, new Object[] { focusId },
			new String[] { fabrics, zones, zset, zset2zone, zone2member }, ViewerConstants.INVALID_SNAPSHOT_ID);
		
        // The exit trace is written only when the loader returns normally. An SQLException from
        // the loader skips it.
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
	}

	
	public void getSwitchPortStats(Connection con, GraphModel model, HashMap entityMap, int focusType, Integer focusId) throws SQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className,"getSwitchPortStats","");
		Enumeration switchEnum = model.enumerate(GraphSwitch.TYPE);
		while (switchEnum.hasMoreElements() )
		{
			GraphSwitch gSwitch = (GraphSwitch) switchEnum.nextElement();
			String switchId = getSwitchID(gSwitch);
			Enumeration portEnum = model.associator(GraphSwitch2FCPort.TYPE, gSwitch.getEntityID());
			while (portEnum.hasMoreElements() )
			{
				GraphFCPort gFCPort = (GraphFCPort) portEnum.nextElement();
				String entityId = (String)gFCPort.getEntityID().getID();
				// The port ID is the text after the last ':' in the entity ID. An ID with no ':'
				// is parsed whole, and a non-numeric tail throws NumberFormatException out of the
				// whole loop.
				Integer portId = new Integer(entityId.substring(entityId.lastIndexOf(':')+1));
				
				PreparedStatement stmt = null ;
				ResultSet resultSet = null;
				try
				{
					// query for performance metrics
					String query = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 6, 14),
							"SELECT      CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE  ",
							"    , CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS  FROM   \t T_RES_PORT T_RES_PORT left outer join (SELECT          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         PORT.PORT_ID PORT_ID     FROM          T_PRF_TIMEINDEX TS, T_PRF_SWITCH_PORT S,         T_RES_PORT PORT      WHERE      TS.COMP_TYPE = 14 and      TS.SUMM_TYPE = 1 and          TS.TIME_ID = S.TIME_ID and          S.ELEMENT_ID = PORT.PORT_ID      GROUP BY PORT.PORT_ID)  TS2PORT on      T_RES_PORT.PORT_ID = TS2PORT.PORT_ID  left outer join     (      SELECT TS.*       FROM \t     T_PRF_TIMEINDEX TS       WHERE   \t\t TS.COMP_TYPE = 14 and TS.SUMM_TYPE=1 and (TS.DEV_ID=? or TS.DEV_ID = \t   \t\t(SELECT SWITCH1.SWITCH_ID \t\t\t\t FROM \t\t\t\t\tT_RES_SWITCH SWITCH1, T_RES_SWITCH SWITCH2 \t\t         WHERE \t\t\t\t\tSWITCH1.SWITCH_WWN = SWITCH2.PARENT_SWITCH_WWN and \t\t\t\t\tSWITCH2.SWITCH_ID = ?             ))      ) TS on     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001)     left outer join T_PRF_SWITCH_PORT S on  \t TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = T_RES_PORT.PORT_ID    left outer join  (        SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.DEV_TYPE= 6 and           TIMEINDEX.COMP_TYPE = 14 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE  \t? = T_RES_PORT.PORT_ID  ",
							false,null);
					stmt = con.prepareStatement(query);
					// The query takes three parameters in this order: the switch ID twice, then
					// the port ID. The first two match a performance time index recorded either
					// against this switch or against the switch whose WWN is its parent WWN.
					stmt.setObject(1,switchId);
					stmt.setObject(2,switchId);
					stmt.setObject(3,portId);
					resultSet = stmt.executeQuery();
					while (resultSet.next())
					{
						Integer port_id = (Integer)resultSet.getObject("PORT_ID");
						if (port_id == null)
						{
							if (TraceLogger.enableTrace)
								TraceLogger.traceMessage(1,className,"getSwitchPortStats","Port WWN is NULL");
							continue;
						}
						GraphSwitchFCPortPerf perf = new GraphSwitchFCPortPerf((String) gFCPort.getEntityID().getID());
						Double packetRx = null;
						// Metric columns exist only when the metric list returned for device type
						// 6, component type 14 includes them. A missing column raises
						// SQLException, which is treated as a null value, so the perf bean gets
						// null rather than failing.
						try{
							packetRx = (Double)resultSet.getObject("MET_PORT_RECV_PKT_RATE_NAME");
						}catch(SQLException e){ 
							// getting a SQLException here means that the column does not exist
							// do nothing, assume the value was NULL
						}
						perf.setPacketRateRx(packetRx); 
						
						Double packetTx = null;
						try{
							packetTx = (Double)resultSet.getObject("MET_PORT_SEND_PKT_RATE_NAME");
						}catch(SQLException e){ 
							// getting a SQLException here means that the column does not exist
							// do nothing, assume the value was NULL
						}
						perf.setPacketRateTx(packetTx);
						
						Double dataTx = null;
						try{
							dataTx = (Double)resultSet.getObject("MET_PORT_SEND_DATA_RATE_NAME");
						}catch(SQLException e){ 
							// getting a SQLException here means that the column does not exist
							// do nothing, assume the value was NULL
						}
						perf.setDataRateTx(dataTx);
						
						Double dataRx = null;
						try{
							dataRx = (Double)resultSet.getObject("MET_PORT_RECV_DATA_RATE_NAME");
						}catch(SQLException e){ 
							// getting a SQLException here means that the column does not exist
							// do nothing, assume the value was NULL
						}
						perf.setDataRateRx(dataRx);
						
						
						Double errFrame = null;
						try{
							errFrame = (Double)resultSet.getObject("MET_ERR_FRAME_RATE_NAME");
						}catch(SQLException e){ 
							// getting a SQLException here means that the column does not exist
							// do nothing, assume the value was NULL
						}
						perf.setErrorFrameRate(errFrame);
						
						Double lnkFail = null;
						try{
							lnkFail = (Double)resultSet.getObject("MET_LNK_FAIL_RATE_NAME");
						}catch(SQLException e){ 
							// getting a SQLException here means that the column does not exist
							// do nothing, assume the value was NULL
						}
						perf.setLinkFailureRate(lnkFail);
						
						// The query maps the worst exception bound per port to 0, 1 or 2: bound
						// type 1 or 4 gives 2, any other bound gives 1, and no exception gives 0.
						// Any other value leaves the health status unset.
						Integer perfStatus = (Integer) resultSet.getObject("PERF_STATUS");
						if (perfStatus == null)
							perf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						else if (perfStatus.intValue() == 0)
							perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
						else if (perfStatus.intValue() == 1)
							perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
						else if (perfStatus.intValue() == 2)
							perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
						
						model.put(perf);
						
						// The link ID is derived from the port ID, so each port gets at most one
						// port-to-perf link. For example, port ID "p:5" gives "port2portperf:p:5".
						GraphFCPort2SwitchFCPortPerf port2perf = new GraphFCPort2SwitchFCPortPerf("port2portperf:"+gFCPort.getEntityID().getID());
						port2perf.setFCPortID( (GraphFCPort.ID) gFCPort.getEntityID());
						port2perf.setSwitchFCPortPerfID( (GraphSwitchFCPortPerf.ID) perf.getEntityID());
						model.put(port2perf);
					}
				}
				finally
				{
					// Each close is guarded on its own, so a failure closing the result set still
					// lets the statement close. Close errors are only traced and never replace an
					// exception already propagating.
					try
					{
						if (resultSet != null)
							resultSet.close();
					}
					catch (SQLException e)
					{
						if (TraceLogger.enableTrace)
							TraceLogger.exception(className,"getSwitchPortStats",e);
					}
					try
					{
						if (stmt != null)
							stmt.close();
					}
					catch (SQLException e)
					{
						if (TraceLogger.enableTrace)
							TraceLogger.exception(className,"getSwitchPortStats",e);
					}
				} // end of finally block
			} // while (portEnum.hasMoreElements() )
		} // while switchEnum.hasMoreElements()
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className,"getSwitchPortStats","");
	}

	/**
	 * Returns the text after the last ':' of the switch entity ID. For example, "sw:42" gives
	 * "42". This is bound as the DEV_ID parameter of the port stats query.
	 */
	private String getSwitchID(GraphSwitch gSwitch)
	{
		String swId = (String) gSwitch.getEntityID().getID();
		String switchId = swId.substring(swId.lastIndexOf(':')+1);
		
		return switchId;
	}
	
	/**
	 * Removes fabrics that have no fabric-to-switch reference, then switches that have no
	 * switch-to-port reference. Running it after filterOutEntities lets switches whose ports were
	 * all filtered out be dropped here.
	 */
	private void filterOutEmptyEntities(GraphModel model)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "filterOutEmptyEntities", "");
		Enumeration fabricEnum = model.enumerate(GraphFabric.TYPE);
		while (fabricEnum.hasMoreElements())
		{
			GraphFabric gFabric = (GraphFabric) fabricEnum.nextElement();
			GraphEntity.ID id = gFabric.getEntityID();
			Enumeration fabric2switchEnum = model.reference(GraphFabric2Switch.TYPE, id);			
			if ( ! fabric2switchEnum.hasMoreElements() )
			{
				model.remove( id );
			}
		}// end of while fabricEnum
			
		Enumeration switchEnum = model.enumerate(GraphSwitch.TYPE);
		while (switchEnum.hasMoreElements())
		{
			GraphSwitch gSwitch = (GraphSwitch) switchEnum.nextElement();
			GraphEntity.ID id = gSwitch.getEntityID();
			Enumeration switch2portEnum = model.reference(GraphSwitch2FCPort.TYPE, id);			
			if ( ! switch2portEnum.hasMoreElements() )
			{
				model.remove( id );
			}
		}// end of while switchEnum
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "filterOutEmptyEntities", "");
	}
// end of filterOutEmptyEntities

	/**
	 * Keeps only switches and ports whose entity IDs are keys in the filter table. A switch is
	 * removed together with its switch-to-port links. With an empty filter, every switch and port
	 * is removed.
	 */
	private void filterOutEntities(GraphModel model)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "filterOutEntities", "");
		Enumeration switchEnum = model.enumerate(GraphSwitch.TYPE);
		while (switchEnum.hasMoreElements())
		{
			GraphSwitch gSwitch = (GraphSwitch) switchEnum.nextElement();
			GraphEntity.ID id = gSwitch.getEntityID();
			if (filter.get(id) == null){
				Enumeration switch2portEnum = model.reference(GraphSwitch2FCPort.TYPE, id);
				while (switch2portEnum.hasMoreElements()){
					GraphSwitch2FCPort switch2port = (GraphSwitch2FCPort) switch2portEnum.nextElement();
					model.remove( switch2port.getEntityID() );
				}
				model.remove( id );
			}
		}
		Enumeration portEnum = model.enumerate(GraphFCPort.TYPE);
		while(portEnum.hasMoreElements() ){
			GraphFCPort gPort = (GraphFCPort) portEnum.nextElement();
			GraphEntity.ID id = gPort.getEntityID();
			if (filter.get(id) == null)
				model.remove( id );
		}
		Enumeration zoneEnum = model.enumerate(GraphZone.TYPE);
		while (zoneEnum.hasMoreElements()){
			GraphZone zone = (GraphZone) zoneEnum.nextElement();
			// A zone survives only if at least one member has both a parent ID and an FC port ID.
			boolean removeZone = true;
			Enumeration zonememberEnum = model.associator( GraphZone2ZoneMember.TYPE, zone.getEntityID());
			while (zonememberEnum.hasMoreElements()){
				GraphZoneMember member = (GraphZoneMember)zonememberEnum.nextElement();
				if (member.getParentID() != null && member.getFCPortID() != null){
					removeZone = false;
				}
			}
			if (removeZone)
				model.remove(zone.getEntityID());
			// After a zone is removed, any zone set it belonged to that has no zones left is
			// removed too.
			Enumeration zoneSetEnum = model.associator( GraphZoneSet2Zone.TYPE, zone.getEntityID());
			while (zoneSetEnum.hasMoreElements()){
				GraphZoneSet zset = (GraphZoneSet)zoneSetEnum.nextElement();
				Enumeration zonesEnum = model.associator( GraphZoneSet2Zone.TYPE, zset.getEntityID());
				if (! zonesEnum.hasMoreElements())
					model.remove(zset.getEntityID());
			}
			
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "filterOutEntities", "");
	}
	


	/**
	 * Builds the data-path view for the focus entities in the request. Temporary host and vdisk
	 * data-path rows keyed by the operation ID are cleared before the build and again in the
	 * finally block, so they do not outlive the request.
	 */
	public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp, int operationId) throws SQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getView", "operationId="+operationId);
        long start = System.currentTimeMillis() ;
		HashMap entityMap = new HashMap();

		GraphModelDataPath.ID multiNodeModelID = (GraphModelDataPath.ID) rqst.getModelID();
		GraphModel gModel = new GraphModelDataPath(multiNodeModelID);

		// parse the src type
		String srcType = multiNodeModelID.getSrcType();
		// Maps the source type string to a code from 1 to 4. An unrecognized or null string leaves
		// the code at -1, which is still passed to every query step.
		int type = -1;
		if ("DPSrcType-Initiator".equals(srcType))
			type = 1;
		else if ("DPSrcType-Disk".equals(srcType))
			type = 2;
		else if ("DPSrcType-Target".equals(srcType))
			type = 3;
		else if ("DPSrcType-Volume".equals(srcType))
			type = 4;

		removeTmpHosts(con, operationId);

        long end = System.currentTimeMillis() ;

		boolean includePerformance = (rqst.getModelID()).isNeedPerfData();	

		try
		{
			Integer focusId = new Integer(operationId);
			setTmpEntity(con,multiNodeModelID.getChildFocusEntityIDs(),operationId);
			removeTmpVDiskDatapath(con, operationId);
			setTmpVDiskDatapath(con, type, operationId);
			// Commit points are placed between groups of steps, so the temporary rows written here
			// are committed before the later queries run.
			commit(con);
			
			getFabrics(con, gModel, entityMap, type, focusId);
		
			getSwitchesFromFabrics(con, gModel, entityMap, type, focusId, includePerformance);				

			getISC(con, gModel, entityMap, type, focusId);
			commit(con);
			
			getInitaitorHosts(con, gModel, entityMap, type, focusId);
			getHBAsFromInitiatorHosts(con, gModel, entityMap, type, focusId);
			getPortsFromInitiatorHosts(con, gModel, entityMap, type, focusId);
			getDisksFromInitiatorHosts(con, gModel, entityMap, type, focusId);
			commit(con);
			
			getInitaitorSVCs(con, gModel, entityMap, type, focusId, includePerformance);
			getPortsFromInitiatorSVCs(con, gModel, entityMap, type, focusId, includePerformance);
			getDisksFromInitiatorSVCs(con, gModel, entityMap, type, focusId, includePerformance);			
			commit(con);

			getTargets(con, gModel, entityMap, type, focusId, includePerformance);
			getPortsFromTargets(con, gModel, entityMap, type, focusId, includePerformance);
			getVolumeFromTargets(con, gModel, entityMap, type, focusId, includePerformance);			
			// Port statistics are fetched only after switches and ports are in the model, because
			// the method walks the switches and ports already present.
			if (includePerformance)
				getSwitchPortStats(con, gModel, entityMap, type, focusId);
			commit(con);
            
            getPhysicalPaths(con, gModel, entityMap, type, focusId);
            
            // Zones are loaded only when the model is not empty and zone data was requested.
            if(!gModel.isEmpty() && (rqst.getModelID()).isNeedZoneData()) {
            
            	getZones(con, gModel, entityMap, type, focusId);
            
            	gModel.setWithZoneData(true);
            }
			
			// Filtering runs before empty-entity removal, so containers left empty by filtering
			// are also removed.
			filterOutEntities(gModel);
			filterOutEmptyEntities(gModel);
			

			commit(con);
			
			resp.addResponse(0, gModel);
		

        } // end of try
        catch(DataPathLimitExceededException e){
			gModel = new GraphModelDataPath(multiNodeModelID);
			resp.addResponse(3, gModel);
        }
        finally
		{
			removeTmpHosts(con, operationId);
			removeTmpVDiskDatapath(con, operationId);
			commit(con);
		} // end of finally block
	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getView", "");
	}

    /**
     * Copies the data paths that match the topology entities of this operation
     * into the temporary data path table.
     * @param      pCon            current database connection
     * @param   pFocusType      focusType for this view
     * @param   pOperationId    operation ID
     * @exception SQLException Thrown on DB error
     */
    private void setTmpVDiskDatapath(Connection pCon, int pFocusType, int pOperationId)	throws SQLException
    {
        String methodName = "setTmpVDiskDatapath";

        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");

        PreparedStatement stmt = null;
        String query = null;

        /*
         * There are 4 variants of this query.
         */
        switch(pFocusType)
        {
        // Initiators match on both PREFIX_ID and ENTITY_ID, so an entity ID repeated under another
        // prefix is not picked up.
        case 1:
            /*
             * Copy initiator related data paths
             */
            query = "insert into T_RES_TMP_VDISKDATAPATH "
                + "(ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID ) "
                + "select ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID "
                + "from "
                + "\t( "
                + "\t\tselect TMP.ID,DATAPATH1.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH1 DATAPATH1, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.PREFIX_ID = DATAPATH1.INITIATOR_PREFIX_ID and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH1.INITIATOR_ID "
                + "\t\tunion "
                + "\t\tselect TMP.ID,DATAPATH2.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH2 DATAPATH2, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.PREFIX_ID = DATAPATH2.INITIATOR_PREFIX_ID and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH2.INITIATOR_ID "
                + "\t) DATAPATH ";
            break;

        // Disks match on ENTITY_ID alone, with no prefix check, unlike the initiator and subsystem
        // cases.
        case 2:
            /*
             * Copy disk related data paths
             */
            query = "insert into T_RES_TMP_VDISKDATAPATH "
                + "(ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID ) "
                + "select ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID "
                + "from "
                + "\t( "
                + "\t\tselect TMP.ID,DATAPATH1.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH1 DATAPATH1, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH1.DISK_ID "
                + "\t\tunion "
                + "\t\tselect TMP.ID,DATAPATH2.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH2 DATAPATH2, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH2.DISK_ID "
                + "\t) DATAPATH ";
            break;

        // Subsystems match on both PREFIX_ID and ENTITY_ID, like the initiator case.
        case 3:
            /*
             * Copy subsystem related data paths
             */
            query = "insert into T_RES_TMP_VDISKDATAPATH "
                + "(ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID ) "
                + "select ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID "
                + "from "
                + "\t( "
                + "\t\tselect TMP.ID,DATAPATH1.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH1 DATAPATH1, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.PREFIX_ID = DATAPATH1.SUBSYSTEM_PREFIX_ID and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH1.SUBSYSTEM_ID "
                + "\t\tunion "
                + "\t\tselect TMP.ID,DATAPATH2.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH2 DATAPATH2, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.PREFIX_ID = DATAPATH2.SUBSYSTEM_PREFIX_ID and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH2.SUBSYSTEM_ID "
                + "\t) DATAPATH ";
            break;

        // Volumes match on ENTITY_ID alone, like the disk case.
        case 4:
            /*
             *  Copy volume related data paths
             */
            query = "insert into T_RES_TMP_VDISKDATAPATH "
                + "(ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID ) "
                + "select ID, INITIATOR_PREFIX_ID, INITIATOR_ID, CONTROLLER_ID, HBA_ID, DISK_ID, PATH, INITIATOR_PORT_ID, PORT2PORT_ID1, SWITCH_PREFIX_ID1, "
                + "SWITCH_ID1, SWITCH_PORT_ID1, FABRIC_ID, SWITCH_PREFIX_ID2, SWITCH_ID2, SWITCH_PORT_ID2, PORT2PORT_ID2, TARGET_PORT_ID, VOLUME_ID, SUBSYSTEM_PREFIX_ID, "
                + "SUBSYSTEM_ID "
                + "from "
                + "\t( "
                + "\t\tselect TMP.ID,DATAPATH1.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH1 DATAPATH1, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH1.VOLUME_ID "
                + "\t\tunion "
                + "\t\tselect TMP.ID,DATAPATH2.* "
                + "\t\tfrom "
                + "\t\t\tT_VIEW_VDISKDATAPATH2 DATAPATH2, "
                + "\t\t\tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "\t\tWHERE "
                + "\t\t\tTMP.ID = ? and "
                + "\t\t\tTMP.ENTITY_ID = DATAPATH2.VOLUME_ID "
                + "\t) DATAPATH ";
            break;
        default:
        }

        /*
         * Populate the temporary table.
         */
        try
        {
            // Any value other than 1 to 4 leaves query null, and the prepare fails before any
            // statement exists. The caller has to pass one of the four focus types.
            stmt = pCon.prepareStatement(query);
            // Both halves of the union filter on TMP.ID, so the same operation ID is bound to both
            // placeholders. If either binding is dropped, the statement fails for the unbound
            // parameter.
            stmt.setInt(1, pOperationId);
            stmt.setInt(2, pOperationId);

            stmt.executeUpdate();
            // The commit follows the insert directly, so the rows are visible to later statements
            // on other connections. It also means this connection cannot roll them back. Rows stay
            // tagged with the operation ID until removeTmpVDiskDatapath deletes them.
            commit(pCon);
        }
        finally { try { if (stmt != null) stmt.close(); } catch(SQLException ex) { if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, ex); } }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
    }

    /**
     * Remove the data paths of this operation from the temporary table.
     * @param      pCon            current database connection
     * @param      pOperationId    operation ID
     * @exception SQLException Thrown on DB error
     */
    public void removeTmpVDiskDatapath(Connection pCon, int pOperationId) throws SQLException {
        PreparedStatement stmt = null;

        try {
            stmt = pCon.prepareStatement("DELETE FROM T_RES_TMP_VDISKDATAPATH WHERE ID = ?");
            stmt.setInt(1, pOperationId);

            stmt.executeUpdate();
            // The delete is committed here as well. Calling this for an ID that has no rows
            // deletes nothing and is harmless.
            commit(pCon);
        }
        finally { try { if (stmt != null) stmt.close(); } catch(SQLException ex) { if (TraceLogger.enableTrace) TraceLogger.exception(ViewerServerL2.class.getName(),"removeTmpVDiskDatapath", ex); } }
    }

    /**
     * Retrieve Data Path limit from database.
     *
     * @param connection database connection
     * @return a data path limit
     * @throws SQLException when failed to get data from database
     */
    private static int getDataPathLimit(Connection connection) throws SQLException {
        final String methodName = "getDataPathLimit";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, " ");

        final String query = "SELECT VALUE FROM T_RES_CONFIG_DATA WHERE ATTRIBUTE='topo.dpe.datapathlimit'";
        // This default is returned when the config row is absent. It is also returned when the
        // stored value does not parse as an integer, because NumberFormatException is only traced.
        // A SQLException from the query itself still reaches the caller.
        int dataPathLimit = 20000;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            stmt = connection.prepareStatement(query);
            resultSet = stmt.executeQuery();
            // Only the first matching row is read. If there are duplicate ATTRIBUTE rows, the rest
            // are ignored.
            if (resultSet.next()) {
                // The cast assumes the VALUE column comes back as a String. A different column
                // type would throw ClassCastException, which the catch below does not handle.
                final String value = (String) resultSet.getObject("VALUE");
                // Integer.parseInt does not trim, so a value with surrounding spaces, such as "
                // 500", falls back to 20000. A null value also throws NumberFormatException and
                // falls back the same way.
                dataPathLimit = Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
        } finally {
			// The result set and the statement are closed in separate try blocks. That way a
			// failure closing one still lets the other close, and close errors are only traced and
			// never thrown.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "dataPathLimit=" + dataPathLimit);
        return dataPathLimit;
    }

    /**
     * Command-line test driver.
     */
    public static void main(String[] args) {
        Connection con = null;

        try {
            long initial = System.currentTimeMillis();

            Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance();
            con = DriverManager.getConnection("jdbc:db2://dbhost.example:50000/TPCDB", "xxxxx", "xxxxx");
            con.prepareStatement("SET SCHEMA TPC").execute();

            Vector v = new Vector();
            // The view request is built around a single subsystem entity. The model is given the
            // source type string and the vector of entity IDs.
            v.add(new GraphSubsystem("subsystem:18464").getEntityID());
            GraphModelDataPath.ID multiNodeModelID = new GraphModelDataPath.ID("DPSrcType-Initiator", v);
            // Performance and zone data are turned off so the run measures only the data path
            // query.
            multiNodeModelID.setNeedPerfData(false);
            multiNodeModelID.setNeedZoneData(false);
            
            ViewerRequest rqst = new ViewerRequestImpl(multiNodeModelID);
            ViewerResponse resp = rqst.constructResponse();

            (new ViewerDataPathExplorer()).getView(con, rqst, resp, 0);
            
            GraphModelDataPath gModel = (GraphModelDataPath)resp.getResponse();

            // A response code of 0 is treated as success. In either case the model is printed for
            // inspection.
            if (resp.getResponseCode() == 0) {
                System.out.println("Success:");
                System.out.println(gModel);
            } else {
                System.out.println("Failed:");
                System.out.println(gModel);
            }
            
            long total = System.currentTimeMillis() - initial;
            // The elapsed milliseconds are divided by 1000.0 to give fractional seconds. For
            // example, 2350 ms prints as 2.35 seconds.
            System.out.println("Total=" + total / 1000.0 + " seconds");
            
            // The response is serialized to a memory buffer only to measure its byte size. This
            // requires the response and everything it references to be Serializable.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(resp);
            oos.close();
	    
            System.out.println("Size of response = " + baos.toByteArray().length + " bytes");
	    
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If getConnection threw, con is still null here. The resulting NullPointerException
            // is swallowed by this empty catch.
            try { con.close(); } catch (Exception e) { }
        }
    }
    
}
