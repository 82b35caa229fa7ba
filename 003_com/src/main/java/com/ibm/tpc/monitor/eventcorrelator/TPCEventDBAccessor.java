package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.common.dbaccess.FabricDBConstants;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.PreparedStatement;
import java.util.Hashtable;
import com.ibm.tpc.discovery.DeviceClassConstants;
import com.ibm.tpc.infrastructure.database.DBConstants;
import java.sql.SQLException;
import com.ibm.tpc.infrastructure.database.objects.Host;
import java.util.HashMap;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.util.ArrayList;
import java.util.Iterator;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.monitor.eventcorrelator.data.ZoneAlertPopulator;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.objects.RegisteredClient;
import com.ibm.tpc.infrastructure.database.tables.TResBackendControllerTable;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.syrerio.itsrm.server.Alert;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import java.util.Random;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import java.util.HashSet;
import com.ibm.tpc.infrastructure.database.tables.TResDevicePersonalityTable;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResHypervisorTable;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * All members are static, so callers use the class directly and no lookup depends on another
 * except through the two caches and the shared loggers. Getters that fill Hashtables must not put
 * null, because Hashtable rejects null keys and values with NullPointerException; inside the
 * getters that exception is caught by the same catch block as a query error and the getter returns
 * false.
 */
public class TPCEventDBAccessor {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Vendor Inc. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Ranking values for high-level device candidates. The same numbers appear as literals in the
	 * SPECIFICITY column of the union queries in getHighLevelDeviceForPort and
	 * getHighLevelDeviceForNode, which sort ascending, so a subsystem, host or switch (1) is taken
	 * before a PE (2), a node (3) or the port itself (4); changing a value here does not change
	 * those queries.
	 */
	private static final int SPECIFICITY_SUBSYSTEM = 1;
	private static final int SPECIFICITY_HOST = 1;
	private static final int SPECIFICITY_SWITCH = 1;
	private static final int SPECIFICITY_PE = 2;
	private static final int SPECIFICITY_NODE = 3;
	private static final int SPECIFICITY_PORT = 4;

	/**
	 * The message logger receives error records from the catch blocks; the trace logger is checked
	 * with isLogging() before most detailed output so that tracing costs little when it is off.
	 * The static block further down assigns the same two values again.
	 */
	static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
	static ILogger traceLogger = EventCorrelatorFactory.traceLogger;
	
	/**
	 * Passed as the class argument to the logger calls in this class so that records can be
	 * attributed to it.
	 */
	static final String className = TPCEventDBAccessor.class.getName();

	public static String EMPTY_STRING_VALUE = "";              //default String

	/**
	 * Per-thread cache created lazily by initialValue the first time a thread calls get().
	 * isAlertDefined stores a Boolean under the condition number written as a String, for example
	 * "251"; clearThreadLocal empties the calling thread's table and getThreadLocal exposes it.
	 * Because each thread owns its table, threads never see each other's entries, and an answer
	 * stays cached for the thread until it is cleared, so a definition enabled later is not
	 * noticed by a thread that already asked.
	 */
	private static ThreadLocal threadLocal = new ThreadLocal()
	{ protected synchronized Object initialValue()
	  { return new Hashtable(); }

	};

	private static PreparedStatement portStmt = null;
	private static PreparedStatement nodeStmt = null;
	private static PreparedStatement switchStmt = null;
	private static PreparedStatement fabricStmt = null;
	private static PreparedStatement hostStmt = null;
	private static PreparedStatement hbaStmt = null;
	private static PreparedStatement peStmt = null;
	private static PreparedStatement zoneStmt = null;
	private static PreparedStatement zoneSetStmt = null;
	private static PreparedStatement HLDStmt = null;
	private static PreparedStatement nodeHLDStmt = null;
	private static PreparedStatement zoneAliasStmt = null;
	private static PreparedStatement zoneMemberStmt = null;
	private static PreparedStatement bladeStmt = null;
    private static PreparedStatement clusterStmt = null;
	
    /**
     * Each *QueryString constant below is a SQL prefix ending in "column = " so that a numeric id
     * can be appended. The matching getters further down build equivalent statements inline and
     * append an id that has been through Long.parseLong or a digit check, so only a plain number
     * follows the prefix.
     */
    private static final String portQueryString =
        "select NAME, NAME_FORMAT, DISPLAY_NAME, OPERATIONAL_STATUS, DISPLAY_ICON_TYPE, " +
        "PORT_NUMBER, TYPE, NODE_ID " +
        "FROM T_RES_PORT WHERE PORT_ID = ";

    /**
     * Node columns; PLATFORM_TYPE, RNID_TYPE and DISPLAY_ICON_TYPE are the fallbacks getNodeData
     * uses, in that order, when the type cannot be taken from the display name.
     */
    private static final String nodeQueryString =
        "select NAME, NAME_FORMAT, DISPLAY_NAME, OPERATIONAL_STATUS, PLATFORM_TYPE, " +
        "RNID_TYPE, DISPLAY_ICON_TYPE, NODE_ID " +
        "FROM T_RES_NODE WHERE NODE_ID = ";

/**
 * Switch columns; DISPLAY_NAME and LOGICAL_NAME are the label candidates and SWITCH_WWN the suffix
 * or last resort, as getSwitchData and getSwitchResourceName apply them.
 */
private static final String switchQueryString =
        "select SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME, OPERATIONAL_STATUS " +
        "FROM T_RES_SWITCH WHERE SWITCH_ID = ";    
    
    /**
     * Fabric columns; SAN_WWN is selected, but the label rules in getFabricData and getFabricLabel
     * use only DISPLAY_NAME, NAME and FABRIC_WWN.
     */
    private static final String fabricQueryString =
        "select FABRIC_WWN, DISPLAY_NAME, SAN_WWN, NAME, OPERATIONAL_STATUS FROM T_RES_FABRIC " +
        "WHERE FABRIC_ID = ";

    /**
     * Host columns; HOST_NAME is preferred over NETWORK_NAME for the label in getHostData.
     */
    private static final String hostQueryString =
        "select COMPUTER_ID, HOST_NAME, NETWORK_NAME, OPERATIONAL_STATUS " +
        "FROM T_RES_HOST WHERE COMPUTER_ID = ";

    /**
     * Adapter columns; HOST_ID links the adapter to the host that getHbaData reports as its
     * high-level device.
     */
    private static final String hbaQueryString =
        "select HBA_WWN, NAME, SERIAL_NUMBER, HOST_ID, OPERATIONAL_STATUS " +
        "FROM T_RES_HBA WHERE HBA_ID = ";

    /**
     * PE columns; VENDOR_ID is turned into a vendor name by a second query in getPEData, and
     * SCSI_TYPE is the first candidate for the reported type.
     */
    private static final String peQueryString =
        "select PE_NAME, SERIAL_NUMBER, VENDOR_ID, DISPLAY_NAME, SCSI_TYPE, PLATFORM_TYPE, " +
        "RNID_TYPE " +
        "FROM T_RES_PHY_PE WHERE PHY_PE_ID = ";

    /**
     * Zone columns; FABRIC_WWN lets getZoneData look up the owning fabric's numeric id and SAN
     * name.
     */
    private static final String zoneQueryString =
        "select FABRIC_WWN, ZONE_NAME, ZONE_TYPE, ACTIVE " +
        "FROM T_RES_ZONE WHERE ZONE_ID = ";

    /**
     * Alias columns; like zones, an alias is tied to its fabric by FABRIC_WWN.
     */
    private static final String zoneAliasQueryString =
        "select FABRIC_WWN, ALIAS_NAME, DESCRIPTION " +
        "FROM T_RES_ALIAS WHERE ALIAS_ID = ";

    /**
     * Zone set columns; ACTIVE is copied into the event under "active" and later reused by
     * getZset2ZoneData.
     */
    private static final String zoneSetQueryString =
        "select ZSET_NAME, FABRIC_WWN, ACTIVE " +
        "FROM T_RES_ZSET WHERE ZSET_ID = ";

    private static final String HLDQueryString = null;
	
	private static final String nodeHLDQueryString = null;
    
 	/**
 	 * Joins a member to its zone through the link table; a member listed in several zones yields
 	 * one row per zone, and getZoneMemberData reads only the first row it gets.
 	 */
 	private static final String zoneMemberQueryString =
		"select T1.MEMBER_NAME, T2.ZONE_ID, T1.TYPE " +
		"FROM T_RES_ZONE_MEMBER T1, T_RES_ZONE2MEMBER T2 "+
		"WHERE T1.ZONE_MEMBER_ID = T2.ZONE_MEMBER_ID "+
		"AND T1.ZONE_MEMBER_ID = ";
 	
	/**
	 * Same join as above but through the alias link table, giving the ALIAS_ID the member belongs
	 * to.
	 */
	private static final String zoneAliasMemberQueryString =
		"select T1.MEMBER_NAME, T2.ALIAS_ID, T1.TYPE " +
		"FROM T_RES_ZONE_MEMBER T1, T_RES_ALIAS2MEMBER T2 "+
		"WHERE T1.ZONE_MEMBER_ID = T2.ZONE_MEMBER_ID "+
		"AND T1.ZONE_MEMBER_ID = ";

	/**
	 * The left outer join keeps the blade row even when no switch has its SWITCH_WWN; SWITCH_ID is
	 * then null and getBladeData ends up without an owning switch.
	 */
	private static final String bladeQueryString=
		   "select T1.SERIAL_NUMBER, T1.Vendor_ID, T1.SWITCH_BLADE_TYPE_ID as TYPE, T1.OPERATIONAL_STATUS, T2.SWITCH_ID "+
		   "FROM T_RES_SWITCH_BLADE T1 left outer join T_RES_SWITCH T2 on (T1.SWITCH_WWN = T2.SWITCH_WWN) "+
		   "WHERE T1.SWITCH_BLADE_ID = ";

	/**
	 * Cluster columns; CLUSTER_TYPE becomes the event type in getClusterData.
	 */
	private static final String clusterQueryString =
		   "select CLUSTER_NAME, CLUSTER_TYPE FROM T_RES_CLUSTER WHERE CLUSTER_ID = ";

    /**
     * Rows of the redundancy table; SUBSYSTEM_ID points to the subsystem getSVCNodeData reports as
     * high-level device, and WWN is used as the type when present.
     */
    private static final String svcNodeQueryString =
        "select NAME, DISPLAY_NAME, WWN, OPERATIONAL_STATUS, SUBSYSTEM_ID from T_RES_REDUNDANCY "+
        "WHERE REDUNDANCY_ID = ";

    /**
     * Subsystem columns; TYPE is used as the event type when not null.
     */
    private static final String subsystemQueryString =
        "select NAME, DISPLAY_NAME, SERIAL_NUMBER, TYPE, OPERATIONAL_STATUS from T_RES_STORAGE_SUBSYSTEM "+
        "WHERE SUBSYSTEM_ID = ";

    /**
     * Physical volume columns; SERIAL_NUMBER is the entity name and also the third label
     * candidate.
     */
    private static final String pVolumeQueryString =
        "select SERIAL_NUMBER, NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_PHYSICAL_VOLUME "+
        "WHERE PHYSICAL_VOLUME_ID = ";

    /**
     * Pool columns; INSTANCE_ID is the second choice for the pool's entity name when NAME is null.
     */
    private static final String spoolQueryString =
        "select NAME, INSTANCE_ID, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_POOL WHERE POOL_ID = ";

    /**
     * Storage volume columns keyed by SVID.
     */
    private static final String svolumeQueryString =
        "select SERIAL_NUMBER, NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_VOLUME "+
        "WHERE SVID = ";

    /**
     * Same columns as the storage volume query, read from the snapshot table with the same SVID
     * key.
     */
    private static final String svolumeSnapshotQueryString =
        "select SERIAL_NUMBER, NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_VOLUME_SNAPSHOT "+
        "WHERE SVID = ";

    /**
     * Disk group columns; TAG serves as the label in getDiskGroupData.
     */
    private static final String diskgroupQueryString =
        "select NAME, TAG from T_RES_DISK_GROUP "+
        "WHERE DISK_GROUP_ID = ";
    
    /**
     * Joins a data path to its volume, its initiator port (TRP1), its target port (TRP2) and the
     * volume's subsystem. All joins are inner joins, so a path missing any of these rows returns
     * nothing and getDataPathData reports failure.
     */
    private static final String datapathQueryString =
        "select TRP1.NAME AS IPORTNAME, TRP2.NAME AS TPORTNAME, TRSV.NAME AS VOLNAME, "+
        "TRDP.UNKNOWN_HOST_NAME AS HOSTNAME, TRP1.PORT_ID AS IPORTID, TRSV.SVID AS VOLID, "+
        "TRSV.DISPLAY_NAME AS VOLDISNAME, TRSS.SUBSYSTEM_ID AS SSID, TRSS.DISPLAY_NAME AS SSDISNAME "+
        " from T_RES_DATA_PATH TRDP, T_RES_STORAGE_VOLUME TRSV, T_RES_PORT TRP1, T_RES_PORT TRP2, "+
        "T_RES_STORAGE_SUBSYSTEM TRSS WHERE TRSV.SVID = TRDP.VOLUME_ID and TRP1.PORT_ID = "+
        "TRDP.INITIATOR_PORT_ID and TRP2.PORT_ID = TRDP.TARGET_PORT_ID and TRSV.SUBSYSTEM_ID = "+
        "TRSS.SUBSYSTEM_ID and TRDP.DATA_PATH_ID =  ";

    /**
     * Storage extent columns keyed by STORAGE_EXTENT_ID.
     */
    private static final String sextentQueryString =
        "select NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_EXTENT "+
        "WHERE STORAGE_EXTENT_ID = ";

    /**
     * Backend controller columns; the id column itself becomes the entity name in
     * getBackendControllerData.
     */
    private static final String backendcontrollerQueryString =
        "select BACKEND_CONTROLLER_ID, SERIAL_NUMBER, OPERATIONAL_STATUS from T_RES_BACKEND_CONTROLLER "+
        "WHERE BACKEND_CONTROLLER_ID = ";

	/**
	 * The controller-id filter sits inside the ON clause of an inner JOIN, which filters the same
	 * way a WHERE clause would. The result pairs the owning subsystem's NAME with the controller's
	 * DEVICE_ID, which getBackendControllerResourceName formats as "NAME:DEVICE_ID".
	 */
	private static final String backendControllerNameQueryString =
		"SELECT SS.NAME,CONTROLLER.DEVICE_ID "
		+ "FROM T_RES_BACKEND_CONTROLLER CONTROLLER "
		+ "JOIN T_RES_STORAGE_SUBSYSTEM SS "
		+ "ON (CONTROLLER.OWNING_SUBSYSTEM_ID=SS.SUBSYSTEM_ID) "
		+ "AND CONTROLLER.BACKEND_CONTROLLER_ID = ";
	
    /**
     * Link-table lookups read with select *; the relationship getters take the two endpoint id
     * columns from the row by name and then call the single-entity getter for each end.
     */
    private static final String zset2ZoneQueryString = 		
        "select * from T_RES_ZSET2ZONE WHERE ZSET2ZONE_ID = ";           
       
    private static final String zone2AliasQueryString =    
        "select * from T_RES_ZONE2ALIAS WHERE ZONE2ALIAS_ID = ";
        
    private static final String aliasQueryString =
        "select * from T_RES_ALIAS WHERE ALIAS_ID = ";
      
    private static final String zone2MemberQueryString =          
        "select * from T_RES_ZONE2MEMBER WHERE ZONE2MEMBER_ID = ";   
	
    private static final String alias2MemberQueryString =          
        "select * from T_RES_ALIAS2MEMBER WHERE ALIAS2MEMBER_ID = ";   
	
    private static final String port2PortQueryString = 
        "select * from T_RES_PORT2PORT WHERE PORT2PORT_ID = ";
        
    private static final String node2HBAQueryString = 
        "select * from T_RES_NODE2HBA WHERE NODE2HBA_ID = ";
        
    private static final String pe2NodeQueryString = 
        "select * from T_RES_PE2NODE WHERE PE2NODE_ID = ";
        
    /**
     * Snapshot copy of the switch-to-port links; getSwitch2PortData looks here first and falls
     * back to the live table below when the id is not found.
     */
    private static final String switch2PortQueryString =
        "select * from T_RES_SWITCH2PORT_SNAPSHOT WHERE SWITCH2PORT_ID = ";
        
    private static final String switch2PortQueryStringNEW =
        "select * from T_RES_SWITCH2PORT WHERE SWITCH2PORT_ID = ";
        
    /**
     * Turns a fabric-to-switch link, stored by WWNs, into the numeric FABRIC_ID and SWITCH_ID that
     * getFabricData and getSwitchData accept; the inner joins drop the link when either WWN has no
     * row.
     */
    private static final String fabric2SwitchQueryString =
    	"select T1.FABRIC_WWN, T2.FABRIC_ID, T1.SWITCH_WWN, T3.SWITCH_ID "+
    	"from T_RES_FABRIC2SWITCH T1, T_RES_FABRIC T2, T_RES_SWITCH T3 "+
		"WHERE T1.FABRIC_WWN = T2.FABRIC_WWN AND "+
		"T1.SWITCH_WWN = T3.SWITCH_WWN AND "+
		"T1.FABRIC2SWITCH_ID = ";

    // High level device lookup by WWN over ports, switches, nodes, PEs and hosts
    public static String HLDQUERYSTMT =
        "  select distinct PORT.WWN as WWN,  'port' as CLASS,        case            when (Port.DISPLAY_NAME is not null and Port.DISPLAY_NAME <> '') then Port.DISPLAY_NAME            else Port.NAME   end  as NAME,  case  when (PORT.DISPLAY_ICON_TYPE is not null) then PORT.DISPLAY_ICON_TYPE when (PORT.TYPE is not null) then PORT.TYPE  end  as TYPE,  from  T_RES_PORT PORT left outer join T_RES_SWITCH2PORT S2P on (S2P.PORT_ID=PORT.PORT_ID)  where  PORT.WWN=? and PORT.NODE_ID = 0  and S2P.SWITCH_WWN is null UNION  select distinct  SWITCH.SWITCH_WWN as WWN,  'switch' as CLASS,   case  when (Switch.DISPLAY_NAME is not null and Switch.DISPLAY_NAME <> '') then Switch.DISPLAY_NAME  when (Switch.LOGICAL_NAME is not null and Switch.LOGICAL_NAME <> '') then Switch.LOGICAL_NAME  else Switch.SWITCH_WWN end  as NAME,  0  as TYPE,   from  T_RES_PORT PORT, T_RES_SWITCH SWITCH, T_RES_SWITCH2PORT S2P   where  S2P.PORT_ID=PORT.PORT_ID and PORT.PORT_ID=?  and S2P.SWITCH_WWN=SWITCH.SWITCH_WWN  UNION  select  NODE.NODE_ID as WWN,  'node' as CLASS,        case            when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME            else Node.NAME   end  as NAME, " +
        FabricDBConstants.NODE_TYPE_SQL + " as TYPE, " + " from " +
        " T_RES_NODE NODE left outer join T_RES_PE2NODE PE2NODE on (NODE.NODE_ID=PE2NODE.NODE_ID) " +
        " left outer join T_RES_NODE2HBA NODE2HBA on (NODE.NODE_ID=NODE2HBA.NODE_ID), " +
        " T_RES_PORT PORT, T_RES_NODE_TYPE PLATFORMTYPE, T_RES_NODE_TYPE RNIDTYPE " + " where " +
        " PORT.NODE_ID = NODE.NODE_ID and PORT.WWN=? " + " and PE2NODE.node_id is null " +
        " and NODE2HBA.node_id is null " + " and NODE.PLATFORM_TYPE=PLATFORMTYPE.ID " +
        " and NODE.RNID_TYPE=RNIDTYPE.ID " + " UNION " + " select distinct " +
        " PE.PHY_PE_ID as WWN, " + " '" + "pe" + "' as CLASS, " +
        "       case            when (PE.DISPLAY_NAME is not null and PE.DISPLAY_NAME <> '') then PE.DISPLAY_NAME            else PE.PE_NAME   end " +
        " as NAME, " + FabricDBConstants.PE_TYPE_SQL + " as TYPE, " + " from " +
        " T_RES_PORT PORT, T_RES_PE2NODE PE2NODE, T_RES_PE_SCSI_TYPE SCSITYPE, T_RES_NODE_TYPE PLATFORMTYPE, T_RES_NODE_TYPE RNIDTYPE, T_RES_MODEL MODEL, " +
        " T_RES_PE PE " + " where " + " NODE.NODE_ID=PORT.NODE_ID and PORT.WWN=? " +
        " and NODE.NODE_ID=PE2NODE.NODE_ID" + " and PE2NODE.PHY_PE_ID=PE.PHY_PE_ID" +
        " and PE.SCSI_TYPE=SCSITYPE.ID " + " and PE.MODEL_ID = MODEL.MODEL_ID " +
        " and PE.PLATFORM_TYPE=PLATFORMTYPE.ID " + " and PE.RNID_TYPE=RNIDTYPE.ID " + " UNION " +
        " select distinct" + " HOST.COMPUTER_ID as WWN, " + " '" + "host" +
        "' as CLASS, " +
        " case when (HOST.HOST_NAME is not null and HOST.HOST_NAME <> '') then HOST.HOST_NAME else HOST.ORIGINAL_ALIAS end " +
        " as NAME, " + " 0 " + " as TYPE, " + " from " +
        " T_RES_PORT PORT, T_RES_NODE NODE, T_RES_NODE2HBA NODE2HBA, T_RES_HBA HBA, T_RES_HOST HOST " +
        " where " + " NODE.NODE_ID=PORT.NODE_ID and PORT.WWN=? " +
        " and NODE.NODE_ID=HBA2NODE.NODE" + " and NODE2HBA.HBA_ID=HBA.HBA_ID" +
        " and HBA.HOST_ID=HOST.COMPUTER_ID";

    /**
     * OR fragment matching attribute rows defined for all resources (resource_id -1) of a fixed
     * list of resource types; it expects to be appended inside an OR group whose attribute table
     * is aliased att. The same list is written inline in getAlertIDsByConditionForResources.
     */
    public static final String orAllNASResourcesString =
        " or (att.resource_type = 242 and att.resource_id = -1 ) or (att.resource_type = 236 and att.resource_id = -1 ) " +
        "or (att.resource_type = 237 and att.resource_id = -1 ) or (att.resource_type = 238 and att.resource_id = -1 ) " +
        "or (att.resource_type = 239 and att.resource_id = -1 ) or (att.resource_type = 240 and att.resource_id = -1 ) " +
        "or (att.resource_type = 13 and att.resource_id = -1 ) or (att.resource_type = 1 and att.resource_id = -1 )";

    /**
     * Maps an alert id to the client-alert type found by getAPIAlertType. It is read and written
     * only inside that synchronized method and nothing removes entries, so a type, once cached, is
     * kept for the life of the class.
     */
    private static Hashtable<Integer, Integer> alertTypeCache = new Hashtable<Integer, Integer>();

    /**
     * Hypervisor columns joined with the host row of the same id, which supplies
     * OPERATIONAL_STATUS; getHypervisorData builds the same text inline.
     */
    public static final String SQL_HYPERVISOR_QUERY =
        "SELECT hyp.NAME, hyp.SOFTWARE_FULL_NAME, host.OPERATIONAL_STATUS " +
        "FROM T_RES_HYPERVISOR hyp, T_RES_HOST host " +
        "WHERE hyp.HYPERVISOR_ID = host.COMPUTER_ID AND hyp.HYPERVISOR_ID = ";

    /**
     * Virtual machine columns; TARGETED_OS is the label candidate before VM_NAME in
     * getVirtualMachineData.
     */
    public static final String SQL_VM_QUERY =
        "SELECT vm.VM_NAME, vm.UUID, vm.TARGETED_OS, vm.OPERATIONAL_STATUS " +
        "FROM T_RES_VMWARE_VM vm WHERE vm.VM_ID = ";

    /**
     * Ends in "comp." so that CLUSTER_ID or PRIOR_CLUSTER_ID must be appended, followed by
     * SQL_HYP_CLUSTER_QUERY_PART2 and a numeric computer id; getHypervisorClusterData assembles
     * the same sequence inline.
     */
    public static final String SQL_HYP_CLUSTER_QUERY =
        "SELECT  cluster.CLUSTER_NAME,  hyp.NAME,  hyp.SOFTWARE_FULL_NAME,  host.OPERATIONAL_STATUS  " +
        "FROM T_RES_CLUSTER cluster,  T_STAT_COMPUTER comp,  T_RES_HYPERVISOR hyp,  T_RES_HOST host  " +
        "WHERE cluster.CLUSTER_ID = comp.";

    /**
     * Column names that complete SQL_HYP_CLUSTER_QUERY; getHypervisorClusterData and
     * getHypervisorClusterId choose cluster_id for conditions 312 and 314 and prior_cluster_id
     * otherwise.
     */
    public static final String CLUSTER_ID = "cluster_id";
    public static final String PRIOR_CLUSTER_ID = "prior_cluster_id";

    /**
     * Second half of the cluster query: ties hypervisor and host to the same computer row and ends
     * in "comp.COMPUTER_ID = ", so a numeric id must follow.
     */
    public static final String SQL_HYP_CLUSTER_QUERY_PART2 =
        " AND hyp.HYPERVISOR_ID = comp.COMPUTER_ID  AND host.COMPUTER_ID = comp.COMPUTER_ID  " +
        "AND comp.COMPUTER_ID = ";
    
	/**
	 * Takes a connection from the shared pool singleton. Any exception while getting the pool or a
	 * connection is printed and null is returned, so callers test for null and return their
	 * default (false, -1, null or an empty list). Every successful call must be matched by a close
	 * on the connection to hand it back.
	 */
	private static DBConnection getConnection()
    { 
    	try
        { DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    		  return (DBConnection)ds.getPooledConnection();	
        }
    	catch(Exception e)
	    {   e.printStackTrace();
    		return null;
	    } 
    }

    /**
     * Fills snmpValues with the fabric's id, WWN, label, SAN name and status, marks the fabric as
     * its own high-level device and copies everything into tecValues. Returns false when the row
     * is missing, the id is not numeric or anything throws. uniqueId and entityType are written
     * before the connection check, so even a failed call leaves those two keys.
     * getFabric2SwitchData and the private getFabricDataFromFabricWWN call this to describe a
     * fabric.
     */
    public static boolean getFabricData(String deviceId,Hashtable snmpValues,Hashtable tecValues)
    { String methodName = "getFabricData";

      DBConnection connection = getConnection();  
      boolean retrieveOK = false;
      snmpValues.put("uniqueId",deviceId);
      snmpValues.put("entityType","fabric");
      if (connection != null) 
      { DBResultSet rset = null;
        String query = null;
        try
        { query = fabricQueryString + Long.parseLong(deviceId.trim());
          rset = tryQuery(connection,query);
          if (tryNext(connection,rset))
          { String displayName = rset.getString("DISPLAY_NAME");
            String name = rset.getString("NAME");
            String fabricWWN = rset.getString("FABRIC_WWN");

            snmpValues.put("fabricId",deviceId);
            snmpValues.put("entityName",fabricWWN);
            snmpValues.put("highLevelDevice",fabricWWN);

            // Label rule: trimmed DISPLAY_NAME, else trimmed NAME, followed by " ( wwn ) "; with
            // no name, the WWN alone; with nothing, "N/A". Example: DISPLAY_NAME " Core A ",
            // FABRIC_WWN "100000AA" gives "Core A ( 100000AA ) " with a trailing space; both names
            // empty and WWN null gives "N/A". getFabricLabel applies the same rule.
            final String UNKNOWN_FABRIC_WWN = "N/A";          //$NON-NLS-1$
            String publishedName = "";                //$NON-NLS-1$
            if (displayName != null && displayName.trim().length() > 0)
            {
            	publishedName = displayName.trim();
            }
            else if (name != null && name.trim().length() > 0)
            {
            	publishedName = name.trim();
            }
            
            // If we have a name, append WWN if we have one,
            // else just show UNKNOWN_FABRIC_WWN.
            // If we don't have a name, show either the WWN or
            // UNKNOWN_FABRIC_WWN if we don't have a WWN.
            if (publishedName.length() > 0)
            {
            	if (fabricWWN != null && fabricWWN.trim().length() > 0)
            	{
            		publishedName += " ( " + fabricWWN.trim() + " ) ";           //$NON-NLS-1$ //$NON-NLS-2$
            	}
            	else
            	{
            		publishedName += " ( " + UNKNOWN_FABRIC_WWN + " ) ";         //$NON-NLS-1$ //$NON-NLS-2$
            	}
            }
            else
            {
            	if (fabricWWN != null && fabricWWN.trim().length() > 0)
            	{
            		publishedName = fabricWWN.trim();
            	}
            	else
            	{
            		publishedName = UNKNOWN_FABRIC_WWN;
            	}
            }
            
            // Both keys receive the same text; the private getFabricDataFromFabricWWN and
            // getFabric2SwitchData read SANName from here, so the key name must stay.
            snmpValues.put("label",publishedName);
            snmpValues.put("SANName",publishedName);
            
            // Must run while rset is positioned on the row, since it reads OPERATIONAL_STATUS from
            // it.
            getOperationalStatus(snmpValues,rset);            
            snmpValues.put("type", "fabric");
                
            // Runs after uniqueId, label, entityType and entityName are set, because setSelfAsHLD
            // copies those values; calling it earlier would copy nulls and make the puts throw.
            setSelfAsHLD(snmpValues);

            // putAll copies the current mappings, so anything put into snmpValues after this line
            // would not reach tecValues.
            tecValues.putAll(snmpValues);
          
            retrieveOK = true;
          }
        }
        catch (Exception e)
        { msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
          if (traceLogger.isLogging())
          { traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
        }
        finally
        { try {  if (rset!=null) { rset.getStatement().close(); rset = null; } } catch(Exception e1) {}   
          try {  if (connection != null) { connection.close(); connection = null; }
          } catch (Exception ignore) {}
        }   
      }
      return retrieveOK;
    }

	static {
		// Assigns the factory loggers again; static initialisers run in textual order, so this
		// runs after the field initialisers above.
		msgLogger = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;
	}
	
	/**
	 * Builds the switch event keys. The label is DISPLAY_NAME, else LOGICAL_NAME, with the trimmed
	 * WWN appended as "name (wwn)", or the WWN alone when both names are null. Example:
	 * DISPLAY_NAME "core1 ", SWITCH_WWN "1000AA" gives "core1 (1000AA)". Also called by
	 * getHighLevelDeviceForBlade, getSwitch2PortData and getFabric2SwitchData to describe one
	 * switch, each time with its own connection.
	 */
	public static boolean getSwitchData(String deviceId, Hashtable snmpValues,
			Hashtable tecValues) {

		String methodName = "getSwitchData";
		DBConnection connection = getConnection();

		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "switch");
		String query;
		DBResultSet dbr = null;

		if (connection != null) {
			try {

				// toNumericId trims and parses the id; a bad id throws inside the try, so the
				// method logs and returns false.
				query = "select SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME, OPERATIONAL_STATUS FROM T_RES_SWITCH WHERE SWITCH_ID = "
					+ toNumericId(deviceId);
				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {
					// set switch info
					snmpValues.put("switchId", deviceId);
					// entityName keeps the WWN as stored, while sname holds the trimmed copy used
					// in the label.
					snmpValues.put("entityName", dbr.getString("SWITCH_WWN"));
					String sname = dbr.getString("SWITCH_WWN");
					if (sname != null)
						sname = sname.trim();

					String name = dbr.getString("DISPLAY_NAME");
					if (name == null) {
						name = dbr.getString("LOGICAL_NAME");
					}

					// If DISPLAY_NAME, LOGICAL_NAME and SWITCH_WWN are all null the label stays
					// null, the put below throws NullPointerException and the catch turns that
					// into a false result.
					if (name == null) {
						if (sname != null)
							name = sname;
					} else {
						name = name.trim();
						if (sname != null)
							name = name + " (" + sname + ")";
					}
					snmpValues.put("label", name);

					// Reads OPERATIONAL_STATUS from the current row and stores it under "state",
					// with a default when the column is null.
					getOperationalStatus(snmpValues, dbr);

					snmpValues.put("type", "switch");

					setSelfAsHLD(snmpValues);

					tecValues.putAll(snmpValues);

					retrieveOK = true;
				}
			} catch (Exception e) {
				
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);

				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
			} finally {
				try {
					if ( dbr != null ) {
					dbr.getStatement().close();
					dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if ( connection != null ) {
					connection.close();
					connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}

	/**
	 * Describes a fabric node: label from the display name or name with the node id appended, a
	 * type derived from the name or from platform and RNID columns, and the high-level device
	 * found by getHighLevelDeviceForNode. Returns true only if both the row read and the
	 * high-level lookup succeed. getNode2HBAData and getPE2NodeData call it for one end of a link.
	 */
	public static boolean getNodeData(String deviceId, Hashtable snmpValues,
			Hashtable tecValues) {

		String methodName = "getNodeData";
		DBConnection connection = getConnection();

		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "node");
		String query;
		DBResultSet dbr = null;

		if (connection != null) {
			try {
				query = "select NAME, NAME_FORMAT, DISPLAY_NAME, OPERATIONAL_STATUS, PLATFORM_TYPE, RNID_TYPE, DISPLAY_ICON_TYPE, NODE_ID FROM T_RES_NODE WHERE NODE_ID = "
					+ toNumericId(deviceId);
				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {
					// set node info					
					snmpValues.put("entityName", dbr.getString("NAME"));					
					
					// DISPLAY_NAME is the label source, replaced by NAME below when it is null or
					// empty; the same value also feeds the type derivation further down.
					String displayName = dbr.getString("DISPLAY_NAME");
					
					// Label example: DISPLAY_NAME null, NAME "n1", NODE_ID 42 gives "n1 ( 42 ) ";
					// both names empty gives "42"; if NODE_ID cannot be read the id part becomes
					// "?", e.g. "n1 ( ? ) ".
					final int UNKNOWN_NODE_ID = -1;
					final String NODE_ID_NOT_SET = "?";
					int nodeID = UNKNOWN_NODE_ID;
					String outputName;					

					try {						
						// Read on its own so that a failure here only replaces the id with the "?"
						// marker instead of aborting the whole lookup.
						nodeID = dbr.getInt("NODE_ID");						
					} catch (SQLException exc) {
						nodeID = UNKNOWN_NODE_ID;						
					}
					
					if (displayName == null || displayName.length()==0)
					{
						displayName = dbr.getString("NAME");
					}
					
					if (displayName == null || displayName.length()==0)
					{
						if (nodeID == UNKNOWN_NODE_ID)
						{
							outputName = NODE_ID_NOT_SET;
						}
						else
						{
							outputName = Integer.toString(nodeID);
						}
					}
					else
					{
						if (nodeID == UNKNOWN_NODE_ID)
						{
							outputName = displayName + " ( " + NODE_ID_NOT_SET + " ) ";
						}
						else
						{							
							outputName = displayName + " ( " + nodeID + " ) ";							
						}
					}
					
					snmpValues.put("label", outputName);
					
					getOperationalStatus(snmpValues, dbr);

					// derive the storage type from the model number in the name
					String type = null;
					// When the label source is at least 12 characters and begins with a fixed
					// three-letter prefix, the four characters at positions 7-10 and at 8-11 are
					// compared with four model codes, and a match sets a fixed type string; the
					// length check keeps both substring calls inside the string. Checks run in
					// order, so a later match replaces an earlier one.
					if (displayName != null && displayName.length() >= 12
							&& displayName.substring(0, 3).equals("IBM")) {
						String substr1 = displayName.substring(7, 11);
						String substr2 = displayName.substring(8, 12);

						if (substr1.equals("1750") || substr2.equals("1750"))
							type = "DS6000";

						if (substr1.equals("2107") || substr2.equals("2107"))
							type = "DS8000";

						if (substr1.equals("2105") || substr2.equals("2105"))
							type = "Shark";

						if (substr1.equals("2145") || substr2.equals("2145"))
							type = "Lodestone";
					}

					// Without a model match the type falls back to PLATFORM_TYPE, then to
					// RNID_TYPE when the platform is null or the unknown value, then to
					// DISPLAY_ICON_TYPE, and finally "Unknown" when all three are null.
					if (type == null) {
						type = dbr.getString("PLATFORM_TYPE");

						if (type == null
								|| type.equals(DeviceClassConstants.PLATFORM_UNKNOWN)) {

							type = dbr.getString("RNID_TYPE");
							if (type == null) {
								if ((type = dbr.getString("DISPLAY_ICON_TYPE")) == null) {
									type = "Unknown";
								}
							}
						}
					}

					snmpValues.put("type", type);


					// The statement and connection are released here, before the high-level
					// lookup, because getHighLevelDeviceForNode takes its own pooled connection;
					// this keeps at most one connection held at a time. The variables are set to
					// null so the finally block skips them.
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}

					if (connection != null) {
						connection.close();
						connection = null;
					}


					// getHighLevelDeviceForNode writes the HLD keys into the same snmpValues; it
					// returns false only when it throws, so a node with no parent rows still
					// succeeds with empty HLD values.
					if (getHighLevelDeviceForNode(deviceId, snmpValues))
					{					
						tecValues.putAll(snmpValues);

						retrieveOK = true;
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);

				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
			} finally {
				try {
					if ( dbr != null ) {
					dbr.getStatement().close();
					dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if ( connection != null ) {
					connection.close();
					connection = null;
					}
				} catch (Exception e) {
				}

			}
		}
		return retrieveOK;
	}

	/**
	 * Describes one port: name, physical number, label, status, a type derived from the TYPE code
	 * or icon type, and the high-level device from getHighLevelDeviceForPort. Returns true only if
	 * both steps succeed. Port-to-port, switch-to-port and the fabric lookups for ports build on
	 * this.
	 */
	public static boolean getPortData(String deviceId, Hashtable snmpValues,
			Hashtable tecValues) {

		String methodName = "getPortData";
		DBConnection connection = getConnection();

		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "port");
		String query = null;
		DBResultSet dbr = null;

		if (connection != null) {
			try {
				
				query = "select NAME, NAME_FORMAT, DISPLAY_NAME, OPERATIONAL_STATUS, DISPLAY_ICON_TYPE, PORT_NUMBER, TYPE, NODE_ID FROM T_RES_PORT WHERE PORT_ID = "
					+ toNumericId(deviceId);
				
				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {
					
					// set port name
					snmpValues.put("entityName", dbr.getString("NAME"));
					
					// set port number, empty if the port number is null
					if ( dbr.getString("PORT_NUMBER") != null) {
						// portPhysicalNumber is always present, as "" when PORT_NUMBER is null,
						// because getPort2PortData and getSwitch2PortData copy it into their own
						// events.
						snmpValues.put("portPhysicalNumber", dbr.getString("PORT_NUMBER"));						
					}
					else {
						snmpValues.put("portPhysicalNumber", "");						
					}
					
					// Label rule: trimmed DISPLAY_NAME with the trimmed NAME appended in
					// parentheses when it differs, otherwise the trimmed NAME alone. Example:
					// DISPLAY_NAME "host1 p0", NAME "21000001" gives "host1 p0 (21000001)"; an
					// empty DISPLAY_NAME gives "21000001".
					String name = dbr.getString("DISPLAY_NAME");
					
					// The assignment inside the condition trims name in place, so the else branch
					// works with the trimmed display name.
					if ( name == null || (name = name.trim()).length() == 0)		                                             
					{
						name = dbr.getString("NAME");
						
						if ( name != null )
						{
							name = name.trim();
						}
					}
					else
					{						
						// The NAME suffix is skipped when it is empty or equal to the display
						// name, so a port named the same both ways is not shown twice.
						String name1 = dbr.getString("NAME");
						
						if (name1 != null
								&& (name1 = name1.trim()).length() > 0
								&& ! name1.equals(name) )
						{
							name = name + " (" + name1 + ")";
						}
					}
					
					snmpValues.put("label", name);
					
					getOperationalStatus(snmpValues, dbr);
					
					// TYPE is compared as text, so only the exact strings listed match; a code
					// stored with another spelling falls through to the icon type.
					String port_type = dbr.getString("TYPE");
					// A null TYPE falls through to the icon type or "Unknown". The listed codes
					// all map to "switch".
					if (port_type != null && (port_type.equals("4") || port_type.equals("6") || port_type.equals("7")|| port_type.equals("9") || port_type.equals("10") || port_type.equals("11")))
						snmpValues.put("type", "switch");
					else if ( dbr.getString("DISPLAY_ICON_TYPE") != null)
						snmpValues.put("type", dbr.getString("DISPLAY_ICON_TYPE"));
					else
						snmpValues.put("type", "Unknown");
	
					// Released before getHighLevelDeviceForPort, which opens its own connection;
					// the nulls make the finally block skip them.
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
	
					if (connection != null) {
						connection.close();
						connection = null;
					}
	
					// set parent's info
					if (getHighLevelDeviceForPort(deviceId, snmpValues))
					{
						tecValues.putAll(snmpValues);
	
						retrieveOK = true;
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);

				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
			} finally {
				try {
					if ( dbr != null ) {
					dbr.getStatement().close();
					dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if ( connection != null ) {
					connection.close();
					connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}

	/**
	 * Describes a physical PE: PE_NAME as entity name, a label of display name or PE name with the
	 * serial number appended, and a type chosen from the SCSI type, platform type or RNID type.
	 * The PE is its own high-level device. No OPERATIONAL_STATUS is read here, so no "state" key
	 * is written.
	 */
	public static boolean getPEData(String deviceId, Hashtable snmpValues,
			Hashtable tecValues) {

		String methodName = "getPEData";
		DBConnection connection = getConnection();

		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "pe");
		String query;
		DBResultSet dbr = null;
		DBResultSet dbrv = null;

		if (connection != null) {
			try {
				query = "select PE_NAME, SERIAL_NUMBER, VENDOR_ID, DISPLAY_NAME, SCSI_TYPE, PLATFORM_TYPE, RNID_TYPE FROM T_RES_PHY_PE WHERE PHY_PE_ID = "
					+ toNumericId(deviceId);
				
				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {
					// show the pe name here
					snmpValues.put("entityName", dbr.getString("PE_NAME"));

					// set DISPLAY_NAME as label
					String name = dbr.getString("DISPLAY_NAME");

					// Empty as well as null display names fall back to PE_NAME.
					if (name == null || name.length() == 0)
						name = dbr.getString("PE_NAME");					

					// append the SERIAL_NUMBER to the name
					String serialno = dbr.getString("SERIAL_NUMBER");
					// Example: DISPLAY_NAME null, PE_NAME "array7", SERIAL_NUMBER "SN123" gives
					// "array7 (SN123)"; with both names empty the label is "SN123"; without a
					// serial the name is kept as is.
					if (serialno != null && serialno.length() > 0)
					{
						if (name != null && name.length() > 0)
						{
							name = name + " (" + serialno + ")";
						}
						else
						{
							name = serialno;
						}
					}
					
					snmpValues.put("label", name);

					// look up the vendor name
					query = "select VENDOR_NAME from "
						+ connection.getSchema() + ".T_RES_VENDOR "
						+ " where " + "VENDOR_ID = "
						+ dbr.getString("VENDOR_ID");

					// The vendor query runs on the same connection while dbr is still open; its
					// result set dbrv is kept in its own variable so the finally block closes
					// both. The table is qualified with the connection's schema and the VENDOR_ID
					// text comes straight from the first row.
					dbrv = null;
					String vendor_name = null;
					dbrv = tryQuery(connection, query);
					String type = null;
					if (tryNext(connection, dbrv)) {
						vendor_name = dbrv.getString("VENDOR_NAME");
					}

					if (vendor_name != null
							&& vendor_name.startsWith("IBM")) {

					}

					// A SCSI type other than the external-controller value is translated through
					// the "PE_SCSI_Type" constant table; for the external-controller value, or
					// when the translation yields null, the platform and RNID columns are tried
					// next.
					if (type == null) {
						String scsiType = dbr.getString("SCSI_TYPE");
						if (scsiType != null
								&& !scsiType
								.equals(DeviceClassConstants.SCSITYPE_EXTERNALCONTROLLER)) {
							type = DBConstants
								.getKeyFromValue("PE_SCSI_Type",
										dbr
										.getString("SCSI_TYPE"));
						}
					}

					// Fallback chain: PLATFORM_TYPE, then RNID_TYPE when the platform is null or
					// unknown, and "ExternalController" when RNID_TYPE is null too.
					if (type == null) {
						type = dbr.getString("PLATFORM_TYPE");

						if (type == null
								|| type.equals(DeviceClassConstants.PLATFORM_UNKNOWN)) {

							type = dbr.getString("RNID_TYPE");
							if (type == null)
							{
								type = "ExternalController";
							}
						}
					}

					snmpValues.put("type", type);

					setSelfAsHLD(snmpValues);

					tecValues.putAll(snmpValues);

					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);

				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
			} finally {
				try {
					if ( dbrv != null ){
					dbrv.getStatement().close();
					dbrv = null;
					}
				} catch (Exception e) {
				}
				try {
					if ( dbr != null ) {
					dbr.getStatement().close();
					dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if ( connection != null ) {
					connection.close();
					connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}


	/**
	 * Describes a host: HOST_NAME as entity name, a label of HOST_NAME, else NETWORK_NAME, else
	 * "", and the host's status. The host is its own high-level device.
	 */
	public static boolean getHostData(String deviceId, Hashtable snmpValues,
			Hashtable tecValues) {

		String methodName = "getHostData";
		DBConnection connection = getConnection();

		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "host");
		String query;
		DBResultSet dbr = null;
		if (connection != null) {
			try {
				query = "select COMPUTER_ID, HOST_NAME, NETWORK_NAME, OPERATIONAL_STATUS FROM T_RES_HOST WHERE COMPUTER_ID = "
					+ toNumericId(deviceId);

				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {
					// set host info
					snmpValues.put("entityName", dbr.getString("HOST_NAME"));

					// The label always gets a non-null value, but entityName above is the raw
					// HOST_NAME; a null HOST_NAME already made that earlier put throw, ending in a
					// false result.
					if (dbr.getString("HOST_NAME") != null)
						snmpValues.put("label", dbr.getString("HOST_NAME"));
					else if (dbr.getString("NETWORK_NAME") != null)
						snmpValues.put("label", dbr.getString("NETWORK_NAME"));
					else
						snmpValues.put("label", "");
					
					getOperationalStatus(snmpValues, dbr);
					
					snmpValues.put("type", "host");

					setSelfAsHLD(snmpValues);

					tecValues.putAll(snmpValues);

					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);

				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
			} finally {
				try {
					if ( dbr != null ) {
					dbr.getStatement().close();
					dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if ( connection != null ) {
					connection.close();
					connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}
	
	/**
	 * Normalises an id for SQL text: " 0042 " becomes "42". Non-numeric text throws
	 * NumberFormatException and a null id throws NullPointerException from trim; callers invoke it
	 * inside their try blocks, so either case ends as a logged failure.
	 */
	private static String toNumericId(String id)
	{
		return Long.toString(Long.parseLong(id.trim()));
	}

	/**
	 * Copies OPERATIONAL_STATUS from the current row into "state". A read failure is logged and
	 * treated like a null column, which is replaced by the key that the "Operational_Status"
	 * constant table maps to "0". The final put is outside the try, so if that lookup also yields
	 * null the put throws into the caller's catch.
	 */
	private static void getOperationalStatus(Hashtable snmpValues,
			DBResultSet dbr)
	{
		String methodName = "getOperationalStatus";
		String status = null;
		
		try
		{
			status = dbr.getString("OPERATIONAL_STATUS");
		}
		catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, className,
					methodName, e);

			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						className, methodName, e);			
		}
				
		if (status == null)
			status = DBConstants.getKeyFromValue("Operational_Status", "0");		
		
		snmpValues.put("state", status);
	}

	
	/**
	 * Get the HBA data for the specified hba.
	 * 
	 * @param deviceId The CDB uniqueId for the hba.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getHbaData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Builds the adapter keys and, when HOST_ID is set, loads the owning host through
		// Host.retrieve on the same connection to name the high-level device. Without a host all
		// HLD keys are empty strings, so the puts below never see null.
		final String methodName = "getHbaData";
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "hba");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query = "select HBA_WWN, NAME, SERIAL_NUMBER, HOST_ID, OPERATIONAL_STATUS FROM T_RES_HBA WHERE HBA_ID = "+ Long.parseLong(deviceId.trim());
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					String hbaWWN = dbr.getString("HBA_WWN");
					String hbaName = dbr.getString("NAME");
					String hbaSerialNo = dbr.getString("SERIAL_NUMBER");
					// Label example: NAME "hba0", HBA_WWN "21000002" gives "hba0 ( 21000002 ) ";
					// empty name with SERIAL_NUMBER "S1" gives "S1 ( 21000002 ) "; neither gives
					// "21000002". A null HBA_WWN makes trim throw, and the method returns false.
					String publishedName="";
					if(hbaName!=null&&hbaName.length()>0)
					{
						publishedName = hbaName.trim() + " ( " + hbaWWN.trim() + " ) ";
					}
					else if(hbaSerialNo!=null&&hbaSerialNo.length()>0)
					{
						publishedName = hbaSerialNo.trim() + " ( " + hbaWWN.trim() + " ) ";
					}
					else
					{
						publishedName =hbaWWN.trim();
					}
					snmpValues.put("entityName", hbaWWN);
					snmpValues.put("label",publishedName );
					
					getOperationalStatus(snmpValues, dbr);
					
					snmpValues.put("type", "hba");
					// Defaults that stand when HOST_ID is null: the adapter then has empty
					// high-level device fields rather than missing ones.
					String HLD_UID = "";
					String CLASS = "";
					String HLD_LABEL = "";
					String HLD_NAME = "";
					String HLD_TYPE = "";
					if (dbr.getString("HOST_ID") != null) {
						Hashtable where = new Hashtable();
						Host host = null;
						// HOST_ID is put into the where table keyed by the COMPUTER_ID column
						// description; Host.retrieve runs on the same connection while dbr is
						// still open.
						HLD_UID = dbr.getString("HOST_ID");
						where.put(Host.getColumnInfo("COMPUTER_ID"), HLD_UID);
						host = Host.retrieve(connection, where);
						CLASS = "host";
						// A host without a name leaves label and name as "", while uniqueId, class
						// and type still identify the host.
						if (host.getHostName() != null) {
							HLD_LABEL = host.getHostName();
							HLD_NAME = host.getHostName();
						}
						HLD_TYPE = "host";
					}

					snmpValues.put("HLDUniqueId", HLD_UID);
					snmpValues.put("CLASS", CLASS);
					snmpValues.put("highLevelDevice", HLD_NAME);
					snmpValues.put("HLDLabel", HLD_LABEL);
					snmpValues.put("HLDType", HLD_TYPE);
					
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}

	/**
	 * Get the Zone data for the specified zone.
	 * 
	 * @param deviceId The CDB uniqueId for the zone.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getZoneData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a zone: entity name "ZONE_NAME ( id ) ", label the raw zone name, type the
		// ZONE_TYPE column, the zone as its own high-level device, plus fabricId and SANName
		// resolved from the zone's fabric WWN. Used directly and by the zone-member, zset2zone,
		// zone2alias and zone2member getters.
		final String methodName = "getZoneData";
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "zone");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query = "select FABRIC_WWN, ZONE_NAME, ZONE_TYPE, ACTIVE FROM T_RES_ZONE WHERE ZONE_ID = "+ Long.parseLong(deviceId.trim());
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					
					String zoneName = dbr.getString("ZONE_NAME");
					// Example: ZONE_NAME "z_web ", deviceId "77" gives "z_web ( 77 ) "; an empty
					// name gives "77". deviceId is used as passed, untrimmed.
					String publishedName="";
					if(zoneName!=null&&zoneName.length()>0)
					{
						publishedName = zoneName.trim() + " ( " + deviceId + " ) ";
					}
					else
					{
						publishedName =deviceId;
					}
					snmpValues.put("zoneId", deviceId);
					snmpValues.put("entityName", publishedName);
					snmpValues.put("zoneName", dbr.getString("ZONE_NAME"));
					snmpValues.put("active", dbr.getString("ACTIVE"));
				
					// Label and type info
					String name = dbr.getString("ZONE_NAME");
					snmpValues.put("label", name);
					snmpValues.put("type", dbr.getString("ZONE_TYPE"));
					
					// Self HLD
					setSelfAsHLD(snmpValues);
					
					// Runs after setSelfAsHLD, so the HLD keys describe the zone and not the
					// fabric. getFabricDataFromFabricWWN puts fabricId and SANName and, through
					// getFabricData, takes a second pooled connection while this one is still
					// open.
					getFabricDataFromFabricWWN(connection, snmpValues, dbr.getString("FABRIC_WWN"));
					
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}
	
	/**
	 * Get the Zone member data for the specified zone member.
	 * 
	 * @param deviceId The CDB uniqueId for the zone member.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getZoneMemberData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a zone member and its zone. The member row gives name, type and ZONE_ID;
		// getZoneData then fills a scratch table from which only zoneId, zoneName, fabricId and
		// SANName are copied. The method succeeds only if the zone lookup succeeds; the zone's tec
		// copy in dummy is discarded.
		final String methodName = "getZoneMemberData";
		String zoneID = null;
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "zonemember");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query = "select T1.MEMBER_NAME, T2.ZONE_ID, T1.TYPE FROM T_RES_ZONE_MEMBER T1, T_RES_ZONE2MEMBER T2 " +
						"WHERE T1.ZONE_MEMBER_ID = T2.ZONE_MEMBER_ID AND T1.ZONE_MEMBER_ID = "+ Long.parseLong(deviceId.trim());
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					
					// att receives the zone's keys so they cannot overwrite the member's own
					// uniqueId, label or HLD keys in snmpValues.
					Hashtable att = new Hashtable();
					Hashtable dummy = new Hashtable();
					
					snmpValues.put("entityName", dbr.getString("MEMBER_NAME"));
					String name = dbr.getString("MEMBER_NAME");
					zoneID = dbr.getString("ZONE_ID");
					// Label, type and conditional zone info
					snmpValues.put("label", name);
					snmpValues.put("type", dbr.getString("TYPE"));
					
					setSelfAsHLD(snmpValues);
					
					// getZoneData runs while this method still holds its connection and result
					// set, so two pooled connections are in use during the call.
					if (getZoneData(zoneID, att, dummy)) {
						snmpValues.put("zoneId", zoneID);
						snmpValues.put("zoneName", att.get("zoneName"));
						snmpValues.put("fabricId", att.get("fabricId"));
						snmpValues.put("SANName", att.get("SANName"));
						tecValues.putAll(snmpValues);
						retrieveOK = true;
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}
	
	/**
	 * Get the ZoneSet data for the specified zone set.
	 * 
	 * @param deviceId The CDB uniqueId for the zone set.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getZoneSetData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a zone set: name as entity name and label, fixed type "zset", ACTIVE as
		// "active", the zone set as its own high-level device, and the fabric id and SAN name
		// resolved from its WWN.
		final String methodName = "getZoneSetData";
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "zset");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query = "select ZSET_NAME, FABRIC_WWN, ACTIVE FROM T_RES_ZSET WHERE ZSET_ID = "+ Long.parseLong(deviceId.trim());
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					
					snmpValues.put("zonesetId", deviceId);
					snmpValues.put("entityName", dbr.getString("ZSET_NAME"));
					snmpValues.put("zoneSetName", dbr.getString("ZSET_NAME"));
					snmpValues.put("active", dbr.getString("ACTIVE"));
					
					// Label, type
					String name = dbr.getString("ZSET_NAME");
					snmpValues.put("label", name);
					snmpValues.put("type", "zset");
					
					// Self HLD
					setSelfAsHLD(snmpValues);
					
					// Same fabric resolution as in getZoneData: puts fabricId and SANName, taking
					// a second connection through getFabricData.
					getFabricDataFromFabricWWN(connection, snmpValues, dbr.getString("FABRIC_WWN"));
					
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}
	
	/**
	 * Get the Zone alias member data for the specified zone alias member.
	 * 
	 * @param deviceId The CDB uniqueId for the zone member.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getZoneAliasMemberData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a member of a zone alias: member name and type, the member as its own
		// high-level device, and the alias's id, fabricId and SANName from getAliasData. It uses
		// the same entityType as getZoneMemberData but adds zonealiasId in place of zoneId and
		// zoneName.
		final String methodName = "getZoneAliasMemberData";
		String zoneAliasID = null;
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "zonemember");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query = "select T1.MEMBER_NAME, T2.ALIAS_ID, T1.TYPE FROM T_RES_ZONE_MEMBER T1, T_RES_ALIAS2MEMBER T2 " +
						"WHERE T1.ZONE_MEMBER_ID = T2.ZONE_MEMBER_ID AND T1.ZONE_MEMBER_ID = "+ Long.parseLong(deviceId.trim());
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					
					Hashtable att = new Hashtable();
					Hashtable dummy = new Hashtable();
					
					snmpValues.put("entityName", dbr.getString("MEMBER_NAME"));
					// Label, type and conditional zonealias info
					String name = dbr.getString("MEMBER_NAME");
					zoneAliasID = dbr.getString("ALIAS_ID");					
					snmpValues.put("label", name);
					snmpValues.put("type", dbr.getString("TYPE"));
					
					// Self HLD
					setSelfAsHLD(snmpValues);
					
					// Succeeds only if the alias row is found; getAliasData opens its own
					// connection while this one is still open.
					if (getAliasData(zoneAliasID, att, dummy)) {
						snmpValues.put("zonealiasId", zoneAliasID);
						snmpValues.put("fabricId", att.get("fabricId"));
						snmpValues.put("SANName", att.get("SANName"));
						tecValues.putAll(snmpValues);
						retrieveOK = true;
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}
	
	/**
	 * Get the Blade data for the specified Blade.
	 * 
	 * @param deviceId The CDB uniqueId for the Blade.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getBladeData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a switch blade: serial number as entity name and label, status, a type name
		// looked up from the blade type id, and the owning switch as high-level device through
		// getHighLevelDeviceForBlade. The method succeeds only if that switch is found.
		final String methodName = "getBladeData";
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "blade");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query ="select T1.SERIAL_NUMBER, T1.Vendor_ID, T1.SWITCH_BLADE_TYPE_ID as TYPE, T1.OPERATIONAL_STATUS, T2.SWITCH_ID FROM T_RES_SWITCH_BLADE T1 " +
						"left outer join T_RES_SWITCH T2 on (T1.SWITCH_WWN = T2.SWITCH_WWN) WHERE T1.SWITCH_BLADE_ID = "+ Long.parseLong(deviceId.trim());	
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					
					snmpValues.put("entityName", dbr.getString("SERIAL_NUMBER"));
					
					// Label, type
					String name = dbr.getString("SERIAL_NUMBER");
					snmpValues.put("label", name);
					
					getOperationalStatus(snmpValues, dbr);
					// A null type id becomes "0", which getBladeNameByTypeId looks up like any
					// other id, returning "unknown" when no type row exists. A non-numeric value
					// makes parseInt throw and the method return false.
					String type = dbr.getString("TYPE");
					if (type == null) type = "0";			// Force to a default value
					String typeName = getBladeNameByTypeId(Integer.parseInt(type));
					snmpValues.put("type", typeName);
					
					// SWITCH_ID is null when the outer join found no switch; "" is then passed on,
					// getSwitchData fails to parse it, and the blade lookup returns false.
					String switch_id = dbr.getString("SWITCH_ID");
					if (switch_id == null) switch_id = "";			// Force to a default value
					snmpValues.put("switchId", switch_id);
					
					// Use the owning switch as conditional HLD
					if (getHighLevelDeviceForBlade(switch_id, snmpValues)) {
					
						tecValues.putAll(snmpValues);
						retrieveOK = true;
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}

	/**
	 * Get the high-level device data for the specified switch.
	 * 
	 * @param switchId The CDB switch id.
	 * @param att A Hashtable reference that will be used to return the trap data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getHighLevelDeviceForBlade(String switchId, Hashtable att) {
		// Fills the HLD keys of att from the switch with the given id, using getSwitchData on a
		// scratch table: HLDUniqueId is the switch id, highLevelDevice the WWN, HLDLabel the
		// switch label and HLDType its entityType. When the switch is not found att is left
		// untouched and false is returned.
		final String methodName = "getHighLevelDeviceForBlade";
		boolean retrieveOK = false;
		Hashtable temp = new Hashtable();
		Hashtable dummy = new Hashtable();
		String HLD_UID = "";
		String CLASS = "";
		String HLD_LABEL = "";
		String HLD_NAME = "";
		String HLD_TYPE = "";
		if (getSwitchData(switchId, temp, dummy)) {
			att.put("HLDUniqueId", switchId);
			att.put("CLASS", "switch");
			att.put("highLevelDevice", temp.get("entityName"));
			att.put("HLDLabel", temp.get("label"));
			att.put("HLDType", temp.get("entityType"));
			retrieveOK = true;
		}
		return retrieveOK;
	}

	/**
	 * Get the Cluster data for the specified Cluster.
	 * 
	 * @param deviceId The CDB uniqueId for the Cluster.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getClusterData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a cluster: CLUSTER_NAME as entity name and label, CLUSTER_TYPE as type, and
		// the cluster as its own high-level device. No status column is selected, so no "state"
		// key is written.
		final String methodName = "getClusterData";
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "cluster");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query = "select CLUSTER_NAME, CLUSTER_TYPE FROM T_RES_CLUSTER WHERE CLUSTER_ID = "+ Long.parseLong(deviceId.trim());
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					
					snmpValues.put("entityName", dbr.getString("CLUSTER_NAME"));
					
					// Label, type
					String name = dbr.getString("CLUSTER_NAME");
					snmpValues.put("label", name);
					snmpValues.put("type", dbr.getString("CLUSTER_TYPE"));
					
					// Self HLD
					setSelfAsHLD(snmpValues);
					
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}

	/**
	 * Like toNumericId, but a null id becomes the SQL literal null; a comparison "= null" is never
	 * true in SQL, so the query returns no row and the caller reports not found instead of
	 * throwing.
	 */
	private static String idLiteral(String id) {
		if (id == null) {
			return "null";
		}
		return Long.toString(Long.parseLong(id.trim()));
	}



	/**
	 * Returns TEC values of a SVC Node object of the SVC device 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getSVCNodeData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a node of a redundancy set: name, label from DISPLAY_NAME or NAME, status,
		// type from the WWN column or "svcnode", and the owning subsystem as high-level device
		// when SUBSYSTEM_ID is set and getSubSystemData finds it. Without an owning subsystem no
		// HLD keys are written at all, not even the node itself.
		final String methodName = "getSVCNodeData";
		String query;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		String tmp1 = null;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "svcnode");

		if (connection != null) {
			try {
				query = "select NAME, DISPLAY_NAME, WWN, OPERATIONAL_STATUS, SUBSYSTEM_ID from T_RES_REDUNDANCY WHERE REDUNDANCY_ID = " + idLiteral(deviceId);
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					snmpValues.put("entityName", dbr.getString("NAME"));
					tmp1 = dbr.getString("DISPLAY_NAME");
					if (tmp1 == null) {
						tmp1 = dbr.getString("NAME");
					}
					snmpValues.put("label", tmp1);

					getOperationalStatus(snmpValues, dbr);

					// When present, the WWN value is what goes under "type"; "svcnode" is only the
					// fallback.
					if (dbr.getString("WWN") != null) {
						snmpValues.put("type", dbr.getString("WWN"));
					} else {
						snmpValues.put("type", "svcnode");
					}
					// getSubSystemData runs with its own connection while this one is open; only
					// four of its keys are copied, and CLASS is not set here.
					if (dbr.getString("SUBSYSTEM_ID") != null) {
						Hashtable temp = new Hashtable();
						Hashtable dummy = new Hashtable();
						String ssid = dbr.getString("SUBSYSTEM_ID");
						if (getSubSystemData(ssid, temp, dummy)) {
							snmpValues.put("HLDUniqueId", ssid);
							snmpValues.put("highLevelDevice", temp.get("entityName"));
							snmpValues.put("HLDLabel", temp.get("label"));
							snmpValues.put("HLDType", temp.get("entityType"));
						}
					}
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}


	/**
	 * Returns TEC values of a Subsystem object 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getSubSystemData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a storage subsystem: NAME as entity name, label from DISPLAY_NAME or NAME,
		// status, type from the TYPE column or "subsystem", and the subsystem as its own
		// high-level device. getSVCNodeData uses it to describe a node's parent.
		final String methodName = "getSubSystemData";
		String query;
		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		String tmp1 = null;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "subsystem");

		if (connection != null) {
			try {
				query = "select NAME, DISPLAY_NAME, SERIAL_NUMBER, TYPE, OPERATIONAL_STATUS from T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = " + idLiteral(deviceId);
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					snmpValues.put("entityName", dbr.getString("NAME"));
					tmp1 = dbr.getString("DISPLAY_NAME");
					if (tmp1 == null) {
						tmp1 = dbr.getString("NAME");
					}
					snmpValues.put("label", tmp1);

					getOperationalStatus(snmpValues, dbr);

					// The stored TYPE value is used when present; "subsystem" is only the
					// fallback.
					if (dbr.getString("TYPE") != null) {
						snmpValues.put("type", dbr.getString("TYPE"));
					} else {
						snmpValues.put("type", "subsystem");
					}
					setSelfAsHLD(snmpValues);	
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}


	/**
	 * Returns TEC values of a backend controller object 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getBackendControllerData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a backend controller: its id column as entity name, SERIAL_NUMBER as label,
		// status, fixed type "backendcontroller", and the controller as its own high-level device.
		// A null serial number makes the label put throw, ending in false.
		final String methodName = "getBackendControllerData";
		String query;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "backendcontroller");

		if (connection != null) {
			try {
				query = "select BACKEND_CONTROLLER_ID, SERIAL_NUMBER, OPERATIONAL_STATUS from T_RES_BACKEND_CONTROLLER WHERE BACKEND_CONTROLLER_ID = " + idLiteral(deviceId);
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					snmpValues.put("entityName", dbr.getString("BACKEND_CONTROLLER_ID"));
					snmpValues.put("label", dbr.getString("SERIAL_NUMBER"));
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "backendcontroller");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}


	/**
	 * Returns TEC values of a physical volume object 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getPVolumeData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a physical volume: serial number as entity name ("" when null), status, fixed
		// type "physicalvolume", and the volume as its own high-level device.
		final String methodName = "getPVolumeData";
		String query;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		String tmp = null;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "physicalvolume");

		if (connection != null) {
			try {

				query = "select SERIAL_NUMBER, NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_PHYSICAL_VOLUME WHERE PHYSICAL_VOLUME_ID = " + idLiteral(deviceId);			
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					if (dbr.getString("SERIAL_NUMBER") != null) {
						snmpValues.put("entityName", dbr.getString("SERIAL_NUMBER"));
					} else {
						snmpValues.put("entityName", "");
					}
					// Label preference DISPLAY_NAME, NAME, SERIAL_NUMBER, then "", so the label is
					// never null. Example: only SERIAL_NUMBER "PV9" set gives label "PV9".
					tmp = dbr.getString("DISPLAY_NAME");
					if (tmp == null) {
						tmp = dbr.getString("NAME");
					}
					if (tmp == null) {
						tmp = dbr.getString("SERIAL_NUMBER");
					}
					if (tmp == null) {
						tmp = "";
					}
					snmpValues.put("label", tmp);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "physicalvolume");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}


	/**
	 * Returns TEC values of a zone alias object 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getAliasData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a zone alias: ALIAS_NAME as entity name, alias name and label, the alias as
		// its own high-level device, and fabricId and SANName from its fabric WWN. No type key is
		// written. getZoneAliasMemberData, getZone2AliasData and getAlias2MemberData call it for
		// one end.
		final String methodName = "getAliasData";
		String query;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "zonealias");

		if (connection != null) {
			try {				
				// select * returns every alias column; the code reads ALIAS_NAME and FABRIC_WWN by
				// name, so those columns must exist.
				query = "select * from T_RES_ALIAS WHERE ALIAS_ID = " + idLiteral(deviceId);
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					snmpValues.put("zonealiasId", deviceId);
					snmpValues.put("entityName", dbr.getString("ALIAS_NAME"));
					snmpValues.put("zoneAliasName", dbr.getString("ALIAS_NAME"));
					snmpValues.put("label", dbr.getString("ALIAS_NAME"));
					setSelfAsHLD(snmpValues);
					getFabricDataFromFabricWWN(connection, snmpValues, dbr.getString("FABRIC_WWN"));
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}


	/**
	 * Returns TEC values of a storage volume object 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getSVolumeData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a storage volume: serial number as entity name ("" when null), label
		// DISPLAY_NAME, NAME, SERIAL_NUMBER or "", status, fixed type "storagevolume", and the
		// volume as its own high-level device.
		final String methodName = "getSVolumeData";
		String query;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		String tmp = null;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "storagevolume");

		if (connection != null) {
			try {

				query = "select SERIAL_NUMBER, NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_VOLUME WHERE SVID = " + idLiteral(deviceId);			
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					if (dbr.getString("SERIAL_NUMBER") != null) {
						snmpValues.put("entityName", dbr.getString("SERIAL_NUMBER"));
					} else {
						snmpValues.put("entityName", "");
					}
					tmp = dbr.getString("DISPLAY_NAME");
					if (tmp == null) {
						tmp = dbr.getString("NAME");
					}
					if (tmp == null) {
						tmp = dbr.getString("SERIAL_NUMBER");
					}
					if (tmp == null) {
						tmp = "";
					}
					snmpValues.put("label", tmp);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "storagevolume");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}


	/**
	 * Returns TEC values of a disk group object 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getDiskGroupData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a disk group: NAME as entity name ("" when null), TAG as label ("" when null),
		// fixed type "diskgroup", and the group as its own high-level device. No status column is
		// selected, so no "state" key is written.
		final String methodName = "getDiskGroupData";
		String query;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "diskgroup");

		if (connection != null) {
			try {
				query = "select NAME, TAG from T_RES_DISK_GROUP WHERE DISK_GROUP_ID = " + idLiteral(deviceId);			
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					if (dbr.getString("NAME") != null) {
						snmpValues.put("entityName", dbr.getString("NAME"));
					} else {
						snmpValues.put("entityName", "");
					}
					String tmp = dbr.getString("TAG");
					if (tmp == null) {
						tmp = "";
					}
					snmpValues.put("label", tmp);
					snmpValues.put("type", "diskgroup");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}

	/**
	 * get data path data from the database
	 * 
	 * @param 	String		deviceId
	 * @return 	Boolean		retrieveOK (true if data retrieved successfully)
	 */
	public static boolean getDataPathData(String deviceId, HashMap attValues) {

		// Unlike the other getters, this one builds its own SNMP and TEC tables and returns them
		// nested in attValues under "bSnmpValues" and "bTecValues", next to the initiator port,
		// volume and subsystem ids and two display names. attValues is a HashMap, so null display
		// names are stored as null, where a Hashtable put would throw.
		final String methodName = "getDataPathData";
		DBConnection connection = getConnection();
		
		boolean retrieveOK = false;
		Hashtable mSnmpValues = new Hashtable();
		Hashtable mTecValues = new Hashtable();

		mSnmpValues.put("uniqueId", deviceId);
		mSnmpValues.put("entityType", "datapath");	
		
		DBResultSet dbr = null;
		
		if (connection != null) {
			try {
				
				// the id is parsed as a number so that it cannot alter the query
				String query = "select TRP1.NAME AS IPORTNAME, TRP2.NAME AS TPORTNAME, TRSV.NAME AS VOLNAME, TRDP.UNKNOWN_HOST_NAME AS HOSTNAME, TRP1.PORT_ID AS IPORTID, TRSV.SVID AS VOLID, TRSV.DISPLAY_NAME AS VOLDISNAME, TRSS.SUBSYSTEM_ID AS SSID, TRSS.DISPLAY_NAME AS SSDISNAME "
						+ " from T_RES_DATA_PATH TRDP, T_RES_STORAGE_VOLUME TRSV, T_RES_PORT TRP1, T_RES_PORT TRP2, T_RES_STORAGE_SUBSYSTEM TRSS "
						+ "WHERE TRSV.SVID = TRDP.VOLUME_ID and TRP1.PORT_ID = TRDP.INITIATOR_PORT_ID and TRP2.PORT_ID = TRDP.TARGET_PORT_ID and TRSV.SUBSYSTEM_ID = TRSS.SUBSYSTEM_ID "
						+ "and TRDP.DATA_PATH_ID =  " + Long.parseLong(deviceId);

				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {

					// The entity name joins the initiator port, target port and volume names with
					// "-"; a null part contributes nothing. Example: "p1", null, "vol7" gives
					// "p1--vol7", and all three null give "--".
					String dpKey = "";
					if (dbr.getString("IPORTNAME") != null) dpKey += dbr.getString("IPORTNAME");
					dpKey += "-";
					if (dbr.getString("TPORTNAME") != null) dpKey += dbr.getString("TPORTNAME");
					dpKey += "-";
					if (dbr.getString("VOLNAME") != null) dpKey += dbr.getString("VOLNAME");

					mSnmpValues.put("entityName", dpKey);
					String host = dbr.getString("HOSTNAME");
					if (host == null) host = "";
					mSnmpValues.put("label", host);		
					mSnmpValues.put("type", "datapath");			
					
					setSelfAsHLD(mSnmpValues);
					mTecValues.putAll(mSnmpValues);
					
					// The ids are read with getInt and autoboxed to Integer; HOSTNAME from the
					// data path becomes the label, "" when null.
					attValues.put("INITIATOR_PORT_ID", dbr.getInt("IPORTID"));
					attValues.put("VOLUME_ID", dbr.getInt("VOLID"));
					attValues.put("SUBSYSTEM_ID", dbr.getInt("SSID"));
					attValues.put("SV_DISPLAY_NAME", dbr.getString("VOLDISNAME"));
					attValues.put("SS_DISPLAY_NAME", dbr.getString("SSDISNAME"));
					attValues.put("bSnmpValues", mSnmpValues);
					attValues.put("bTecValues", mTecValues);
					
					retrieveOK = true;

				}

			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
				}
			} finally {

				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}

				try {
					if (connection != null) {						
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}

			}

		}
		return retrieveOK;

	}

	/**
	 * get storage extent data from the database
	 * 
	 * @param 	String		deviceId
	 * @param 	Hashtable 	snmpValues
	 * @param 	Hashtable 	tecValues 
	 * @return 	Boolean		retrieveOK (true if data retrieved successfully)
	 */
	public static boolean getSextentData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {

		// Describes a storage extent: NAME as entity name, label DISPLAY_NAME, NAME or "", status,
		// fixed type "storageextent", and the extent as its own high-level device. deviceId is
		// parsed without trimming, so " 5" throws and the method returns false.
		final String methodName = "getSextentData";
		DBConnection connection = getConnection();
		
		boolean retrieveOK = false;

		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "storageextent");	
		
		DBResultSet dbr = null;
		
		if (connection != null) {
			try {
				
				String query = "select NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_EXTENT "
						+ "WHERE STORAGE_EXTENT_ID = " + Long.parseLong(deviceId);

				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {

					snmpValues.put("entityName", dbr.getString("NAME"));
					String name = dbr.getString("DISPLAY_NAME");
					if (name == null) name = dbr.getString("NAME");
					if (name == null) name = "";
					snmpValues.put("label", name);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "storageextent");					
					
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					
					retrieveOK = true;

				}

			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
				}
			} finally {

				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}

				try {
					if (connection != null) {						
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}

			}

		}
		return retrieveOK;

	}
	

	/**
	 * get storage pool data from the database
	 * 
	 * @param 	String		deviceId
	 * @param 	Hashtable 	snmpValues
	 * @param 	Hashtable 	tecValues 
	 * @return 	Boolean		retrieveOK (true if data retrieved successfully)
	 */
	public static boolean getSpoolData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {

		// Describes a storage pool: entity name NAME, INSTANCE_ID or "", label DISPLAY_NAME, NAME
		// or "", status, fixed type "storagepool", and the pool as its own high-level device.
		final String methodName = "getSpoolData";
		DBConnection connection = getConnection();
		
		boolean retrieveOK = false;

		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "storagepool");	
		
		DBResultSet dbr = null;
		
		if (connection != null) {
			try {			
				
				String query = "select NAME, INSTANCE_ID, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_POOL "
						+ "WHERE POOL_ID = " + Long.parseLong(deviceId);

				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {

					// Example: NAME null, INSTANCE_ID "P#3", DISPLAY_NAME null gives entity name
					// "P#3" and, since the label falls back to NAME and not to INSTANCE_ID, label
					// "".
					String name = dbr.getString("NAME");
					if (name == null) name = dbr.getString("INSTANCE_ID");
					if (name == null) name = "";
					snmpValues.put("entityName", name);
					String dname = dbr.getString("DISPLAY_NAME");
					if (dname == null) dname = dbr.getString("NAME");
					if (dname == null) dname = "";
					snmpValues.put("label", dname);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "storagepool");
					
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					
					retrieveOK = true; 

				}

			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
				}
			} finally {

				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}

				try {
					if (connection != null) {						
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}

			}

		}
		return retrieveOK;

	}
	
	/**
	 * get zset2zone data from the database
	 * 
	 * @param 	String		deviceId
	 * @param 	Hashtable 	snmpValues
	 * @param 	Hashtable 	tecValues 
	 * @return 	Boolean		retrieveOK (true if data retrieved successfully)
	 */
	public static boolean getZset2ZoneData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {

		// Two phases. First the link row gives ZSET_ID and ZONE_ID and the connection is released;
		// then getZoneSetData and getZoneData describe the two ends with their own connections.
		// snmpValues is filled only when both ends are found, so on failure it is left untouched.
		final String methodName = "getZset2ZoneData";
		String fromDeviceId = null;
		String toDeviceId = null;
		boolean retrieveOK = false;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;

		if (connection != null) {

			try {

				String query = "select * from T_RES_ZSET2ZONE WHERE ZSET2ZONE_ID = "
					+ Long.parseLong(deviceId);

				dbr = tryQuery(connection, query);
				
				if (tryNext(connection, dbr)) {

					fromDeviceId = dbr.getString("ZSET_ID");
					toDeviceId = dbr.getString("ZONE_ID");
					retrieveOK = true; 

				} 

			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
				}
			} finally {

				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}

				try {
					if (connection != null) {						
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}

			}

		}

		// Entered only when the link row was read; the ids may still be null if the columns are
		// null, and the getters below then fail and give false.
		if (retrieveOK == true) {

			boolean fromOK = false;
			boolean toOK = false;
			Hashtable from = new Hashtable();
			Hashtable to = new Hashtable();
			Hashtable dummy = new Hashtable();			

			// Both calls share one dummy table, which only collects their tec copies and is then
			// dropped.
			fromOK = getZoneSetData(fromDeviceId, from, dummy);
			toOK = getZoneData(toDeviceId, to, dummy);

			String 	state = "";
			String  entityType = "zset2zone";
			
			// entityName, label, type and state are written as empty strings so that consumers
			// find the keys present even though a link has no own values for them.
			if (fromOK == true && toOK == true) {

				snmpValues.put("zonesetId", from.get("zonesetId"));
				snmpValues.put("zoneSetName", from.get("zoneSetName"));
				snmpValues.put("zoneId", to.get("zoneId"));
				snmpValues.put("zoneName", to.get("zoneName"));
				
				// SNMP Id attributes
				snmpValues.put("uniqueId", deviceId);
				snmpValues.put("entityType", entityType);
				snmpValues.put("entityName", "");
				snmpValues.put("label", "");
				snmpValues.put("type", "");
				snmpValues.put("state", ""); 
								
				// from attributes 
				snmpValues.put("fromObjectUniqueId", from.get("uniqueId"));
				snmpValues.put("fromObjectLabel", from.get("label"));
				snmpValues.put("fromObjectType", from.get("entityType"));
				snmpValues.put("fromObjectName", from.get("zoneSetName"));
				snmpValues.put("zoneSetName", from.get("zoneSetName"));
				snmpValues.put("fromObjectHLDUniqueId", from.get("HLDUniqueId"));
				snmpValues.put("fromObjectHLDType", from.get("HLDType"));
				snmpValues.put("fromObjectHLDLabel", from.get("HLDLabel"));
				snmpValues.put("fromHighLevelDevice", from.get("highLevelDevice"));
				
				// to attributes 
				snmpValues.put("toObjectUniqueId", to.get("uniqueId"));
				snmpValues.put("toObjectLabel", to.get("label"));
				snmpValues.put("toObjectType", to.get("entityType"));
				snmpValues.put("toObjectName", to.get("zoneName"));
				snmpValues.put("zoneName", to.get("zoneName"));
				snmpValues.put("toObjectHLDUniqueId", to.get("HLDUniqueId"));
				snmpValues.put("toObjectHLDType", to.get("HLDType"));
				snmpValues.put("toObjectHLDLabel", to.get("HLDLabel"));
				snmpValues.put("toHighLevelDevice", to.get("highLevelDevice"));
				
				// 'global' attributes
				snmpValues.put("SANName", to.get("SANName"));
				// SANName and fabricId come from the zone end, while "active" comes from the zone
				// set end.
				snmpValues.put("fabricId", to.get("fabricId"));
				 
				snmpValues.put("active", from.get("active"));
				
				tecValues.putAll(snmpValues);
				
			} else {
				retrieveOK = false;
			}

		}

		return retrieveOK;

	}
	
	/**
	 * get zone2alias data from the database
	 * 
	 * @param 	String		deviceId
	 * @param 	Hashtable 	snmpValues
	 * @param 	Hashtable 	tecValues 
	 * @return 	Boolean		retrieveOK (true if data retrieved successfully)
	 */
	public static boolean getZone2AliasData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {

		// Same two-phase pattern as getZset2ZoneData for a zone-to-alias link: the link row gives
		// ZONE_ID and ALIAS_ID, then getZoneData and getAliasData describe the ends, and
		// snmpValues is filled only when both succeed.
		final String methodName = "getZone2AliasData";
		DBConnection connection = getConnection();
		String fromDeviceId = null;
		String toDeviceId = null;
		boolean retrieveOK = false;


		DBResultSet dbr = null;

		if (connection != null) {

			try {

				String query = "select * from T_RES_ZONE2ALIAS WHERE ZONE2ALIAS_ID = "
					+ Long.parseLong(deviceId);

				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {

					fromDeviceId = dbr.getString("ZONE_ID");
					toDeviceId = dbr.getString("ALIAS_ID");
					retrieveOK = true; 

				}

			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
				}
			} finally {

				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}

				try {
					if (connection != null) {						
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}

			}

		}

		// Fabric, SAN name and "active" all come from the zone end; the alias contributes its id,
		// label, name and HLD keys under the to-prefixed keys.
		if (retrieveOK == true) {

			boolean fromOK = false;
			boolean toOK = false;
			Hashtable from = new Hashtable();
			Hashtable to = new Hashtable();
			Hashtable dummy = new Hashtable();

			fromOK = getZoneData(fromDeviceId, from, dummy);
			toOK = getAliasData(toDeviceId, to, dummy);

			String 	state = "";
			String  entityType = "zone2alias";
			
			if (fromOK == true && toOK == true) {

				snmpValues.put("zoneId", from.get("zoneId"));
				snmpValues.put("zoneName", from.get("zoneName"));
				
				// SNMP Id attributes
				snmpValues.put("uniqueId", deviceId);
				snmpValues.put("entityType", entityType);
				snmpValues.put("entityName", "");
				snmpValues.put("label", "");
				snmpValues.put("type", "");
				snmpValues.put("state", "");
				
				// from attributes 
				snmpValues.put("fromObjectUniqueId", from.get("uniqueId"));
				snmpValues.put("fromObjectLabel", from.get("label"));
				snmpValues.put("fromObjectType", from.get("entityType"));
				snmpValues.put("fromObjectName", from.get("zoneName"));
				snmpValues.put("zoneName", from.get("zoneName"));
				snmpValues.put("fromObjectHLDUniqueId", from.get("HLDUniqueId"));
				snmpValues.put("fromObjectHLDType", from.get("HLDType"));
				snmpValues.put("fromObjectHLDLabel", from.get("HLDLabel"));
				snmpValues.put("fromHighLevelDevice", from.get("highLevelDevice"));
				
				// to attributes 
				snmpValues.put("toObjectUniqueId", to.get("uniqueId"));
				snmpValues.put("toObjectLabel", to.get("label"));
				snmpValues.put("toObjectType", to.get("entityType"));
				snmpValues.put("toObjectName", to.get("entityName"));
				snmpValues.put("toObjectHLDUniqueId", to.get("HLDUniqueId"));
				snmpValues.put("toObjectHLDType", to.get("HLDType"));
				snmpValues.put("toObjectHLDLabel", to.get("HLDLabel"));
				snmpValues.put("toHighLevelDevice", to.get("highLevelDevice"));
				
				// 'global' attributes
				snmpValues.put("SANName", from.get("SANName"));
				snmpValues.put("fabricId", from.get("fabricId"));

				snmpValues.put("active", from.get("active"));
				
				tecValues.putAll(snmpValues);
				
			} else {
				retrieveOK = false;
			}

		}

		return retrieveOK;

	}

    /**
     * Zone-to-member link: the row gives ZONE_ID and ZONE_MEMBER_ID, then getZoneData and
     * getZoneMemberData describe the ends. The id is trimmed before parsing. Output keys are
     * filled only when both ends are found.
     */
    public static boolean getZone2MemberData(final String id,
            final Hashtable snmpECValues, final Hashtable tecECValues) {
        final String METHOD_NAME = "getZone2MemberData";

        DBConnection connection = getConnection();
        String fromID = null;
        String toID = null;
        boolean returnValue = false;
        DBResultSet dbr = null;
        if (connection != null) {
            try {
                String query = "select * from T_RES_ZONE2MEMBER WHERE ZONE2MEMBER_ID = "
                        + Long.parseLong(id.trim());
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)) {
                    fromID = dbr.getString("ZONE_ID");
                    toID = dbr.getString("ZONE_MEMBER_ID");
                    returnValue = true;
                } else {
                    returnValue = false;
                }

            }
            catch (Exception ex) {
                msgLogger.exception(IRecordType.TYPE_ERR, className,
                        METHOD_NAME, ex);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, METHOD_NAME, ex);
                }
            }
            finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }
                catch (Exception ex) {
                }
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
                catch (Exception ex) {
                }
            }
        }

        // Both end lookups run after this method's connection is closed, each with its own
        // connection; getZoneMemberData itself calls getZoneData again for the member's zone.
        if (returnValue) {
            boolean fromOK = false;
            boolean toOK = false;
            Hashtable fromSNMPValues = new Hashtable();
            Hashtable toSNMPValues = new Hashtable();
            Hashtable dummy = new Hashtable();
            fromOK = getZoneData(fromID, fromSNMPValues, dummy);
            toOK = getZoneMemberData(toID, toSNMPValues, dummy);
            final String entityType = "zone2member";
            if (fromOK && toOK) {
                snmpECValues.put("zoneId", fromSNMPValues.get("zoneId"));
                snmpECValues.put("zoneName", fromSNMPValues.get("zoneName"));
                
                snmpECValues.put("uniqueId", id);
                snmpECValues.put("entityType", entityType);

                snmpECValues.put("entityName", "");
                snmpECValues.put("label", "");
                snmpECValues.put("type", "");
                snmpECValues.put("state", "");

                snmpECValues.put("fromObjectUniqueId", fromSNMPValues.get("uniqueId"));
                snmpECValues.put("fromObjectLabel", fromSNMPValues.get("label"));
                snmpECValues.put("fromObjectType", fromSNMPValues.get("entityType"));
                snmpECValues.put("fromObjectName", fromSNMPValues.get("zoneName"));
            

                snmpECValues.put("zoneName", fromSNMPValues.get("zoneName"));
                
                snmpECValues.put("fromObjectHLDUniqueId", fromSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("fromObjectHLDType", fromSNMPValues.get("HLDType"));
                snmpECValues.put("fromObjectHLDLabel", fromSNMPValues.get("HLDLabel"));
                snmpECValues.put("fromHighLevelDevice", fromSNMPValues.get("highLevelDevice"));

                snmpECValues.put("toObjectUniqueId", toSNMPValues.get("uniqueId"));
                snmpECValues.put("toObjectLabel", toSNMPValues.get("label"));
                snmpECValues.put("toObjectType", toSNMPValues.get("entityType"));
                snmpECValues.put("toObjectName", toSNMPValues.get("entityName"));

                snmpECValues.put("toObjectHLDUniqueId", toSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("toObjectHLDType", toSNMPValues.get("HLDType"));
                snmpECValues.put("toObjectHLDLabel", toSNMPValues.get("HLDLabel"));
                snmpECValues.put("toHighLevelDevice", toSNMPValues.get("highLevelDevice"));

                snmpECValues.put("SANName", fromSNMPValues.get("SANName"));
                snmpECValues.put("fabricId", fromSNMPValues.get("fabricId"));
                snmpECValues.put("active", fromSNMPValues.get("active"));
                
                tecECValues.putAll(snmpECValues);
            } else {
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * Alias-to-member link: the row gives ALIAS_ID and ZONE_MEMBER_ID, then getAliasData and
     * getZoneAliasMemberData describe the ends. fabricId and SANName come from the alias end.
     */
    public static boolean getAlias2MemberData(final String id,
            final Hashtable snmpECValues, final Hashtable tecECValues) {
        final String METHOD_NAME = "getAlias2MemberData";
        String fromID = null;
        String toID = null;
        boolean returnValue = false;

        DBConnection connection = getConnection();
        DBResultSet dbr = null;

        if (connection != null) {
            try {
                String query = "select * from T_RES_ALIAS2MEMBER WHERE ALIAS2MEMBER_ID = "
                        + Long.parseLong(id.trim());
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)) {
                    fromID = dbr.getString("ALIAS_ID");
                    toID = dbr.getString("ZONE_MEMBER_ID");
                    returnValue = true;
                } else {
                    returnValue = false;
                }
            }
            catch (Exception ex) {
                msgLogger.exception(IRecordType.TYPE_ERR, className,
                        METHOD_NAME, ex);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, METHOD_NAME, ex);
                }
            }
            finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }
                catch (Exception ex) {
                }
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
                catch (Exception ex) {
                }
            }
        }

        if (returnValue) {
            boolean fromOK = false;
            boolean toOK = false;
            Hashtable fromSNMPValues = new Hashtable();
            Hashtable toSNMPValues = new Hashtable();
            Hashtable dummy = new Hashtable();
            fromOK = getAliasData(fromID, fromSNMPValues, dummy);
            // getZoneAliasMemberData looks the member up through the alias link table, so a member
            // reached here is found through its alias membership.
            toOK = getZoneAliasMemberData(toID, toSNMPValues, dummy);
            final String entityType = "alias2member";
            if (fromOK && toOK) {
                snmpECValues.put("zonealiasId", fromSNMPValues.get("zonealiasId"));
                snmpECValues.put("zoneAliasName", fromSNMPValues.get("zoneAliasName"));  
                snmpECValues.put("fabricId", fromSNMPValues.get("fabricId"));
                snmpECValues.put("SANName", fromSNMPValues.get("SANName"));

                snmpECValues.put("uniqueId", id);
                snmpECValues.put("entityType", entityType);

                snmpECValues.put("entityName", "");
                snmpECValues.put("label", "");
                snmpECValues.put("type", "");
                snmpECValues.put("state", "");

                snmpECValues.put("fromObjectUniqueId", fromSNMPValues.get("uniqueId"));
                snmpECValues.put("fromObjectLabel", fromSNMPValues.get("label"));
                snmpECValues.put("fromObjectType", fromSNMPValues.get("entityType"));
                snmpECValues.put("fromObjectName", fromSNMPValues.get("entityName"));
           
                snmpECValues.put("fromObjectHLDUniqueId", fromSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("fromObjectHLDType", fromSNMPValues.get("HLDType"));
                snmpECValues.put("fromObjectHLDLabel", fromSNMPValues.get("HLDLabel"));
                snmpECValues.put("fromHighLevelDevice", fromSNMPValues.get("highLevelDevice"));

                snmpECValues.put("toObjectUniqueId", toSNMPValues.get("uniqueId"));
                snmpECValues.put("toObjectLabel", toSNMPValues.get("label"));
                snmpECValues.put("toObjectType", toSNMPValues.get("entityType"));
                snmpECValues.put("toObjectName", toSNMPValues.get("entityName"));

                snmpECValues.put("toObjectHLDUniqueId", toSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("toObjectHLDType", toSNMPValues.get("HLDType"));
                snmpECValues.put("toObjectHLDLabel", toSNMPValues.get("HLDLabel"));
                snmpECValues.put("toHighLevelDevice", toSNMPValues.get("highLevelDevice"));
                
                tecECValues.putAll(snmpECValues);
            } else {
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * Port-to-port link: PORT_ID1 and PORT_ID2 become the from and to ends, described by
     * getPortData, and the link's own OPERATIONAL_STATUS becomes "state" ("" when null). fabricId
     * comes from getFabricIDFromPorts and is "" when neither port has one.
     */
    public static boolean getPort2PortData(final String id,
            final Hashtable snmpECValues, final Hashtable tecECValues) {
        final String METHOD_NAME = "getPort2PortData";

        String fromID = null;
        String toID = null;
        boolean returnValue = false;
        String state = "";

        DBConnection connection = getConnection();
        DBResultSet dbr = null;
        if (connection != null) {
            try {
                String query = "select * from T_RES_PORT2PORT WHERE PORT2PORT_ID = "
                        + Long.parseLong(id.trim());
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)) {
                    fromID = dbr.getString("PORT_ID1");
                    toID = dbr.getString("PORT_ID2");
                    if (dbr.getString("OPERATIONAL_STATUS") != null) {
                        state = dbr.getString("OPERATIONAL_STATUS");
                    } else {
                        state = "";
                    }
                    returnValue = true;
                } else {
                    returnValue = false;
                }
            }
            catch (Exception ex) {
                msgLogger.exception(IRecordType.TYPE_ERR, className,
                        METHOD_NAME, ex);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, METHOD_NAME, ex);
                }
            }
            finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }
                catch (Exception ex) {
                }
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
                catch (Exception ex) {
                }
            }
        }

        if (returnValue) {
            boolean fromOK = false;
            boolean toOK = false;
            Hashtable fromSNMPValues = new Hashtable();
            Hashtable toSNMPValues = new Hashtable();
            Hashtable dummy = new Hashtable();
            // Each getPortData call uses two connections one after another (the port row, then its
            // high-level lookup), so this method makes several round trips per link.
            fromOK = getPortData(fromID, fromSNMPValues, dummy);
            toOK = getPortData(toID, toSNMPValues, dummy);

            final String entityType = "port2port";
            if (fromOK && toOK) {
                snmpECValues.put("uniqueId", id);
                snmpECValues.put("entityType", entityType);

                snmpECValues.put("entityName", "");
                snmpECValues.put("label", "");
                snmpECValues.put("type", "");
                snmpECValues.put("state", state);

                snmpECValues.put("fromObjectUniqueId", fromSNMPValues.get("uniqueId"));
                snmpECValues.put("fromObjectLabel", fromSNMPValues.get("label"));
                snmpECValues.put("fromObjectType", fromSNMPValues.get("entityType"));
                snmpECValues.put("fromObjectName", fromSNMPValues.get("entityName"));
            
                snmpECValues.put("fromPortPhysicalNumber", fromSNMPValues.get("portPhysicalNumber"));

                snmpECValues.put("fromObjectHLDUniqueId", fromSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("fromObjectHLDType", fromSNMPValues.get("HLDType"));
                snmpECValues.put("fromObjectHLDLabel", fromSNMPValues.get("HLDLabel"));
                snmpECValues.put("fromHighLevelDevice", fromSNMPValues.get("highLevelDevice"));

                snmpECValues.put("toObjectUniqueId", toSNMPValues.get("uniqueId"));
                snmpECValues.put("toObjectLabel", toSNMPValues.get("label"));
                snmpECValues.put("toObjectType", toSNMPValues.get("entityType"));
                snmpECValues.put("toObjectName", toSNMPValues.get("entityName"));

                snmpECValues.put("toPortPhysicalNumber", toSNMPValues.get("portPhysicalNumber"));
                
                snmpECValues.put("toObjectHLDUniqueId", toSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("toObjectHLDType", toSNMPValues.get("HLDType"));
                snmpECValues.put("toObjectHLDLabel", toSNMPValues.get("HLDLabel"));
                snmpECValues.put("toHighLevelDevice", toSNMPValues.get("highLevelDevice"));
                
                // getFabricIDFromPorts tries the from port first and the to port only if the first
                // yields null.
                snmpECValues.put("fabricId", getFabricIDFromPorts(fromID, toID));

                tecECValues.putAll(snmpECValues);
            } else {
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * Node-to-adapter link: NODE_ID and HBA_ID are described by getNodeData and getHbaData, and
     * the link's OPERATIONAL_STATUS becomes "state" ("" when null).
     */
    public static boolean getNode2HBAData(final String id,
            final Hashtable snmpECValues, final Hashtable tecECValues) {
        final String METHOD_NAME = "getnode2HBAData";
        String fromID = null;
        String toID = null;
        boolean returnValue = false;
        String state = "";

        DBConnection connection = getConnection();
        DBResultSet dbr = null;
        if (connection != null) {
            try {
                String query = "select * from T_RES_NODE2HBA WHERE NODE2HBA_ID = "
                        + Long.parseLong(id.trim());
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)) {
                    fromID = dbr.getString("NODE_ID");
                    toID = dbr.getString("HBA_ID");
                    if (dbr.getString("OPERATIONAL_STATUS") != null) {
                        state = dbr.getString("OPERATIONAL_STATUS");
                    } else {
                        state = "";
                    }
                    returnValue = true;
                } else {
                    returnValue = false;
                }
            }
            catch (Exception ex) {
                msgLogger.exception(IRecordType.TYPE_ERR, className,
                        METHOD_NAME, ex);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, METHOD_NAME, ex);
                }
            }
            finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }
                catch (Exception ex) {
                }
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
                catch (Exception ex) {
                }
            }
        }

        if (returnValue) {
            boolean fromOK = false;
            boolean toOK = false;
            Hashtable fromSNMPValues = new Hashtable();
            Hashtable toSNMPValues = new Hashtable();
            Hashtable dummy = new Hashtable();
            fromOK = getNodeData(fromID, fromSNMPValues, dummy);
            toOK = getHbaData(toID, toSNMPValues, dummy);
            final String entityType = "node2hba";
            if (fromOK && toOK) {
                snmpECValues.put("uniqueId", id);
                snmpECValues.put("entityType", entityType);

                snmpECValues.put("entityName", "");
                snmpECValues.put("label", "");
                snmpECValues.put("type", "");
                snmpECValues.put("state", state);

                snmpECValues.put("fromObjectUniqueId", fromSNMPValues.get("uniqueId"));
                snmpECValues.put("fromObjectLabel", fromSNMPValues.get("label"));
                snmpECValues.put("fromObjectType", fromSNMPValues.get("entityType"));
                snmpECValues.put("fromObjectName", fromSNMPValues.get("entityName"));
            
                snmpECValues.put("fromObjectHLDUniqueId", fromSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("fromObjectHLDType", fromSNMPValues.get("HLDType"));
                snmpECValues.put("fromObjectHLDLabel", fromSNMPValues.get("HLDLabel"));
                snmpECValues.put("fromHighLevelDevice", fromSNMPValues.get("highLevelDevice"));

                snmpECValues.put("toObjectUniqueId", toSNMPValues.get("uniqueId"));
                snmpECValues.put("toObjectLabel", toSNMPValues.get("label"));
                snmpECValues.put("toObjectType", toSNMPValues.get("entityType"));
                snmpECValues.put("toObjectName", toSNMPValues.get("entityName"));

                snmpECValues.put("toObjectHLDUniqueId", toSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("toObjectHLDType", toSNMPValues.get("HLDType"));
                snmpECValues.put("toObjectHLDLabel", toSNMPValues.get("HLDLabel"));
                snmpECValues.put("toHighLevelDevice", toSNMPValues.get("highLevelDevice"));

                tecECValues.putAll(snmpECValues);
            } else {
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * PE-to-node link: PHY_PE_ID and NODE_ID are described by getPEData and getNodeData. The link
     * status is not read, so "state" is always "".
     */
    public static boolean getPE2NodeData(final String id,
            final Hashtable snmpECValues, final Hashtable tecECValues) {
        final String METHOD_NAME = "getpe2NodeData";
        String fromID = null;
        String toID = null;
        boolean returnValue = false;
        String state = "";

        DBConnection connection = getConnection();
        DBResultSet dbr = null;
        if (connection != null) {
            try {
                String query = "select * from T_RES_PE2NODE WHERE PE2NODE_ID = "
                        + Long.parseLong(id.trim());
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)) {
                    fromID = dbr.getString("PHY_PE_ID");
                    toID = dbr.getString("NODE_ID");
                    returnValue = true;
                } else {
                    returnValue = false;
                }
            }
            catch (Exception ex) {
                msgLogger.exception(IRecordType.TYPE_ERR, className,
                        METHOD_NAME, ex);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, METHOD_NAME, ex);
                }
            }
            finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }
                catch (Exception ex) {
                }
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
                catch (Exception ex) {
                }
            }
        }
        if (returnValue) {
            boolean fromOK = false;
            boolean toOK = false;
            Hashtable fromSNMPValues = new Hashtable();
            Hashtable toSNMPValues = new Hashtable();
            Hashtable dummy = new Hashtable();
            fromOK = getPEData(fromID, fromSNMPValues, dummy);
            toOK = getNodeData(toID, toSNMPValues, dummy);
            final String entityType = "pe2node";
            if (fromOK && toOK) {

                snmpECValues.put("uniqueId", id);
                snmpECValues.put("entityType", entityType);

                snmpECValues.put("entityName", "");
                snmpECValues.put("label", "");
                snmpECValues.put("type", "");
                snmpECValues.put("state", state);

                snmpECValues.put("fromObjectUniqueId", fromSNMPValues.get("uniqueId"));
                snmpECValues.put("fromObjectLabel", fromSNMPValues.get("label"));
                snmpECValues.put("fromObjectType", fromSNMPValues.get("entityType"));
                snmpECValues.put("fromObjectName", fromSNMPValues.get("entityName"));
            
                snmpECValues.put("fromObjectHLDUniqueId", fromSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("fromObjectHLDType", fromSNMPValues.get("HLDType"));
                snmpECValues.put("fromObjectHLDLabel", fromSNMPValues.get("HLDLabel"));
                snmpECValues.put("fromHighLevelDevice", fromSNMPValues.get("highLevelDevice"));

                snmpECValues.put("toObjectUniqueId", toSNMPValues.get("uniqueId"));
                snmpECValues.put("toObjectLabel", toSNMPValues.get("label"));
                snmpECValues.put("toObjectType", toSNMPValues.get("entityType"));
                snmpECValues.put("toObjectName", toSNMPValues.get("entityName"));

                snmpECValues.put("toObjectHLDUniqueId", toSNMPValues.get("HLDUniqueId"));
                snmpECValues.put("toObjectHLDType", toSNMPValues.get("HLDType"));
                snmpECValues.put("toObjectHLDLabel", toSNMPValues.get("HLDLabel"));
                snmpECValues.put("toHighLevelDevice", toSNMPValues.get("highLevelDevice"));

                tecECValues.putAll(snmpECValues);
                
            } else {
                returnValue = false;
            }
        }
        return returnValue;
    }

	/**
	 * Switch-to-port link: the row, found in the snapshot table or else in the live table, gives a
	 * SWITCH_WWN and a PORT_ID; the WWN is turned into a switch id through Switch.retrieve, then
	 * getSwitchData and getPortData describe the ends. "state" is always "" and the port's
	 * physical number is stored under the unprefixed key portPhysicalNumber.
	 */
	public static boolean getSwitch2PortData(String deviceId,
			Hashtable snmpValues, Hashtable tecValues) { // retrieve switch and
															// port data for
															// switch2port
															// ports

		String methodName = "getswitch2PortData";

		String fromDeviceId = null;
		String toDeviceId = null;
		boolean retrieveOK = false;

		String state = "";
		DBConnection connection = getConnection();
		if (connection != null) {
			DBResultSet dbr = null;
			try {

				// Parsed once, up front, so both table lookups use the same normalised id and a
				// bad id fails before any query.
				String idValue = toNumericId(deviceId);
				String query = "select * from T_RES_SWITCH2PORT_SNAPSHOT "
						+ "WHERE SWITCH2PORT_ID = " + idValue;

				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					// The link stores the switch by WWN; Switch.retrieve on the same connection
					// maps it to the numeric id getSwitchData expects. If retrieve yields null,
					// the getSwitchId call throws and the method ends with false.
					fromDeviceId = dbr.getString("SWITCH_WWN");
					Hashtable where = new Hashtable();
					where.put(Switch.getColumnInfo("SWITCH_WWN"), fromDeviceId);
					Switch sw = Switch.retrieve(connection, where);
					fromDeviceId = Integer.toString(sw.getSwitchId());
					toDeviceId = dbr.getString("PORT_ID");
					retrieveOK = true;
				}

				// does not exist in snapshot table, try live table
				if (!retrieveOK) {
					// Same id against the live link table, reached only when the snapshot table
					// had no row.
					query = "select * from T_RES_SWITCH2PORT "
							+ "WHERE SWITCH2PORT_ID = " + idValue;
					dbr = tryQuery(connection, query);
					if (tryNext(connection, dbr)) {
						fromDeviceId = dbr.getString("SWITCH_WWN");
						Hashtable where = new Hashtable();
						where.put(Switch.getColumnInfo("SWITCH_WWN"),
								fromDeviceId);
						Switch sw = Switch.retrieve(connection, where);
						fromDeviceId = Integer.toString(sw.getSwitchId());
						toDeviceId = dbr.getString("PORT_ID");
						retrieveOK = true;
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}

		if (retrieveOK) {
			boolean fromOK = false;
			boolean toOK = false;

			Hashtable from = new Hashtable();
			Hashtable to = new Hashtable();
			Hashtable dummy = new Hashtable();

			// The end lookups run after this method's connection is closed; each takes its own
			// connection.
			fromOK = getSwitchData(fromDeviceId, from, dummy);
			toOK = getPortData(toDeviceId, to, dummy);

			String entityType = "switch2port";
			if (fromOK && toOK) {
				snmpValues.put("switchId", from.get("switchId"));
				snmpValues.put("uniqueId", deviceId);
				snmpValues.put("entityType", entityType);
				snmpValues.put("entityName", "");
				snmpValues.put("label", "");
				snmpValues.put("type", "");
				snmpValues.put("state", state);
				snmpValues.put("fromObjectUniqueId", from.get("uniqueId"));
				snmpValues.put("fromObjectLabel", from.get("label"));
				snmpValues.put("fromObjectType", from.get("entityType"));
				snmpValues.put("fromObjectName", from.get("entityName"));
				snmpValues.put("fromObjectHLDUniqueId",
						from.get("HLDUniqueId"));
				snmpValues.put("fromObjectHLDType", from.get("HLDType"));
				snmpValues.put("fromObjectHLDLabel", from.get("HLDLabel"));
				snmpValues.put("fromHighLevelDevice",
						from.get("highLevelDevice"));
				snmpValues.put("toObjectUniqueId", to.get("uniqueId"));
				snmpValues.put("toObjectLabel", to.get("label"));
				snmpValues.put("toObjectType", to.get("entityType"));
				snmpValues.put("toObjectName", to.get("entityName"));
				snmpValues.put("portPhysicalNumber",
						to.get("portPhysicalNumber"));
				snmpValues.put("toObjectHLDUniqueId", to.get("HLDUniqueId"));
				snmpValues.put("toObjectHLDType", to.get("HLDType"));
				snmpValues.put("toObjectHLDLabel", to.get("HLDLabel"));
				snmpValues.put("toHighLevelDevice", to.get("highLevelDevice"));
				tecValues.putAll(snmpValues);
			} else
				retrieveOK = false;
		}
		return retrieveOK;
	}

	/**
	 * Makes an entity its own high-level device by copying uniqueId, label, entityType and
	 * entityName into the HLD keys, with CLASS equal to entityType. Those four keys must already
	 * be present: a missing one gives null from get and Hashtable.put then throws
	 * NullPointerException.
	 */
	public static void setSelfAsHLD(Hashtable snmpValues) {
		snmpValues.put("HLDUniqueId", snmpValues.get("uniqueId"));
		snmpValues.put("HLDLabel", snmpValues.get("label"));
		snmpValues.put("HLDType", snmpValues.get("entityType"));
		snmpValues.put("highLevelDevice", snmpValues.get("entityName"));
		snmpValues.put("CLASS", snmpValues.get("entityType"));
	}

	/**
	 * Puts fabricId and SANName for a fabric WWN, defaulting both to "" so the keys exist when no
	 * fabric matches. The SAN name comes from a full getFabricData call on a scratch table, which
	 * takes its own connection, so the label format is the one getFabricData builds. If that call
	 * fails, att1 has no SANName, the put throws NullPointerException and the caller's catch
	 * handles it.
	 */
	private static void getFabricDataFromFabricWWN(DBConnection connection,
			Hashtable att, String wwn) throws SQLException {

		Hashtable where = new Hashtable();

		att.put("fabricId", "");
		att.put("SANName", "");

		where.put(Fabric.getColumnInfo("FABRIC_WWN"), wwn);
		Fabric fabric = Fabric.retrieve(connection, where);

		if (fabric != null) {
			Hashtable att1 = new Hashtable();
			String fabric_id = Integer.toString(fabric.getFabricId());
			att.put("fabricId", fabric_id);
			// The third argument receives the tec copy and is not kept.
			getFabricData(fabric_id, att1, new Hashtable());
			att.put("SANName", att1.get("SANName"));
		}

	}
// end getFabricDataFromFabricWWN

	public static boolean getHighLevelDeviceForPort(String portId,
			Hashtable att) {

		// Finds the device that contains a port. One union query collects candidates (the port,
		// its subsystem, its switch, its node when that node has no PE or adapter link, its PE,
		// and its host through the adapter) with a SPECIFICITY rank, ordered ascending; the first
		// row wins, so a container of rank 1 is preferred over a PE, node or the port itself.
		// Returns true whenever nothing throws, even with no row, in which case all HLD keys are
		// "".
		String methodName = "getHighLevelDeviceForPort";

		boolean retrieveOK = false;

		String inputId = portId;
		DBConnection connection = null;
		DBResultSet dbr = null;
		try {
			// Parsed inside the try, so a bad id leads to the catch and false, after which the
			// finally closes whatever was opened.
			inputId = toNumericId(inputId);
			connection = getConnection();
			// candidate high level devices, most specific first
			String query =
					// port
					"  select distinct PORT.PORT_ID as HLD_UID,  'port' as CLASS,"
					+ "        case "
					+ "           when (Port.DISPLAY_NAME is not null and Port.DISPLAY_NAME <> '') then Port.DISPLAY_NAME "
					+ "           else Port.NAME "
					+ "  end  as HLD_LABEL, "
					+ " PORT.NAME as HLD_NAME, "
					+ " case "
					+ " when (PORT.DISPLAY_ICON_TYPE is not null) then PORT.DISPLAY_ICON_TYPE "
					+ "when (PORT.TYPE is not null) then PORT.TYPE "
					+ " end "
					+ " as HLD_TYPE, " + "4 as SPECIFICITY "
					+ " from " + " T_RES_PORT PORT "
					+ " where PORT.PORT_ID = " + inputId 
					+ " UNION "

					// subsystem
					+ " select distinct "
					+ " SSS.SUBSYSTEM_ID as HLD_UID, "
					+ " '"
					+ "subsystem"
					+ " ' as CLASS, "
					+ "       case "
					+ "           when (SSS.DISPLAY_NAME is not null and SSS.DISPLAY_NAME <> '') then SSS.DISPLAY_NAME "
					+ "           else SSS.NAME "
					+ "  end "
					+ " as HLD_LABEL,"
					+ " SSS.NAME as HLD_NAME, "
					+ " 0 "
					+ " as HLD_TYPE, "
					+ 1
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_PORT PORT, T_RES_STORAGE_SUBSYSTEM SSS "
					+ " where "
					+ " PORT.SUBSYSTEM_ID = SSS.SUBSYSTEM_ID"
					+ " and PORT.PORT_ID= " + inputId 
					+ " UNION "

					// switch
					+ " select distinct "
					+ " SWITCH.SWITCH_ID as HLD_ID, "
					+ " '"
					+ "switch"
					+ "' as CLASS, "
					+ "  case "
					+ " when (Switch.DISPLAY_NAME is not null and Switch.DISPLAY_NAME <> '') then Switch.DISPLAY_NAME "
					+ " when (Switch.LOGICAL_NAME is not null and Switch.LOGICAL_NAME <> '') then Switch.LOGICAL_NAME "
					+ " else Switch.SWITCH_WWN "
					+ "end "
					+ " as HLD_LABEL, "
					+ " SWITCH.SWITCH_WWN as HLD_NAME, "
					+ " 0 "
					+ " as HLD_TYPE, "
					+ 1
					+ " as SPECIFICITY "
					+ "  from "
					+ " T_RES_PORT PORT, T_RES_SWITCH SWITCH, T_RES_SWITCH2PORT S2P  "
					+ " where "
					+ " S2P.PORT_ID=PORT.PORT_ID "
					+ " and S2P.SWITCH_WWN=SWITCH.SWITCH_WWN "
					+ " and PORT.PORT_ID="
					+ inputId 
					+ " UNION "

					// node without PE or HBA
					+ " select distinct "
					+ " NODE.NODE_ID as HLD_UID, "
					+ " '"
					+ "node"
					+ "' as CLASS, "
					+ "       case "
					+ "           when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME "
					+ "           else Node.NAME "
					+ "  end "
					+ " as HLD_LABEL, "
					+ " NODE.NAME as HLD_NAME, "
					+ FabricDBConstants.NODE_TYPE_SQL
					+ " as HLD_TYPE, "
					+ 3
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_NODE NODE left outer join T_RES_PE2NODE PE2NODE on (NODE.NODE_ID=PE2NODE.NODE_ID) "
					+ " left outer join T_RES_NODE2HBA NODE2HBA on (NODE.NODE_ID=NODE2HBA.NODE_ID), "
					+ " T_RES_PORT PORT "
					+ " where "
					+ " PORT.NODE_ID = NODE.NODE_ID  "
					+ " and PE2NODE.node_id is null "
					+ " and NODE2HBA.node_id is null "
					+ " and PORT.PORT_ID= " + inputId 
					+ " UNION "

					// PE
					+ " select distinct "
					+ " PE.PHY_PE_ID as HLD_UID, "
					+ " '"
					+ "pe"
					+ "' as CLASS, "
					+ "       case "
					+ "           when (PE.DISPLAY_NAME is not null and PE.DISPLAY_NAME <> '') then PE.DISPLAY_NAME "
					+ "           else PE.PE_NAME "
					+ "  end "
					+ " as HLD_LABEL, "
					+ "PE.PE_NAME as HLD_NAME, "
					+ FabricDBConstants.PE_TYPE_SQL
					+ " as HLD_TYPE, "
					+ 2
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_PORT PORT, T_RES_PE2NODE PE2NODE, T_RES_PHY_PE PE, T_RES_NODE NODE, T_RES_VENDOR VENDOR, T_RES_MODEL MODEL "
					+ " where "
					+ " NODE.NODE_ID=PORT.NODE_ID "
					+ " and NODE.NODE_ID=PE2NODE.NODE_ID"
					+ " and PE2NODE.PHY_PE_ID=PE.PHY_PE_ID"
					+ " and PE.MODEL_ID = MODEL.MODEL_ID "
					+ " and PORT.PORT_ID = "
					+ inputId 
					+ " UNION "

					// host
					+ " select distinct "
					+ " HOST.COMPUTER_ID as HLD_UID, "
					+ " ' "
					+ "host"
					+ "' as CLASS, "
					+ " case when (HOST.HOST_NAME is not null and HOST.HOST_NAME <> '') then HOST.HOST_NAME else HOST.ORIGINAL_ALIAS end "
					+ " as HLD_LABEL, "
					+ " HOST.HOST_NAME as HLD_NAME, "
					+ " 0 "
					+ " as HLD_TYPE, "
					+ 1
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_PORT PORT, T_RES_HBA HBA, T_RES_HOST HOST "
					+ " where "
					+ " PORT.HBA_ID=HBA.HBA_ID "
					+ " and HBA.HOST_ID=HOST.COMPUTER_ID "
					+ " and PORT.PORT_ID =  " + inputId
					+ " order by SPECIFICITY";

			// Defaults that stand when the query returns no row.
			String HLD_UID = "";
			String CLASS = "";
			String HLD_LABEL = "";
			String HLD_NAME = "";
			String HLD_TYPE = "";

			dbr = tryQuery(connection, query);

			// Columns are read by position, so the aliases used in the later union branches do not
			// matter. Among rows with equal SPECIFICITY, SQL leaves the order undefined, so which
			// of several rank-1 containers comes first is up to the database.
			if (dbr != null && tryNext(connection, dbr)) {
				HLD_UID = dbr.getString(1);
				if (HLD_UID == null)
					HLD_UID = "";
				CLASS = dbr.getString(2);
				if (CLASS == null)
					CLASS = "";
				HLD_LABEL = dbr.getString(3);
				if (HLD_LABEL == null)
					HLD_LABEL = "";
				HLD_NAME = dbr.getString(4);
				if (HLD_NAME == null)
					HLD_NAME = "";
				HLD_TYPE = dbr.getString(2);
				if (HLD_TYPE == null)
					HLD_TYPE = "";
			}

			att.put("HLDUniqueId", HLD_UID);
			att.put("CLASS", CLASS);
			att.put("highLevelDevice", HLD_NAME);
			// Example: HLD_LABEL "array1" and HLD_NAME "ARRAY-01" give "array1 (ARRAY-01)"; equal
			// or empty names leave the label alone.
			if (!HLD_NAME.equals("") && !HLD_NAME.equals(HLD_LABEL))
				HLD_LABEL = HLD_LABEL + " (" + HLD_NAME + ")";
			att.put("HLDLabel", HLD_LABEL);
			att.put("HLDType", HLD_TYPE);

			retrieveOK = true;

		} catch (Exception e) {
			e.printStackTrace();

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
					dbr = null;
				}
			} catch (Exception ignore) {
			}
			try {
				if (connection != null) {
					connection.close();
					connection = null;
				}
			} catch (Exception ignore) {
			}
		}

		return retrieveOK;

	}
// end of getHighLevelDeviceForPort

	public static boolean getHighLevelDeviceForNode(String nodeId,
			Hashtable att) {

		// Same approach as getHighLevelDeviceForPort for a node: candidates are the node itself
		// (rank 3), its subsystem via SYSTEM_ID (1), its PE when SYSTEM_ID is null (2) and its
		// host through the node-to-adapter link (1), ordered by rank. Unlike the port version the
		// label is not combined with the name. Returns true whenever nothing throws.
		String methodName = "getHighLevelDeviceForNode";

		boolean retrieveOK = false;

		String inputId = nodeId;
		DBConnection connection = null;
		DBResultSet dbr = null;

		try {
			inputId = toNumericId(inputId);
			connection = getConnection();

			// The first branch matches the node row itself, so any existing node returns at least
			// one row and the node is the fallback high-level device.
			String query = " select distinct "
					+ " NODE.NODE_ID as HLD_UID, " + " 'node ' as CLASS, "
					+ "       case "
					+ "           when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME "
					+ "           else Node.NAME " + "  end " + " as HLD_LABEL, "
					+ " NODE.NAME as HLD_NAME, "
					+ FabricDBConstants.NODE_TYPE_SQL + " as HLD_TYPE, "
					+ 3 + " as SPECIFICITY "
					+ " from "
					+ " T_RES_NODE NODE "
					+ " where NODE.NODE_ID = " + inputId 
					+ " UNION "

					// subsystem
					+ " select distinct "
					+ " SSS.SUBSYSTEM_ID as HLD_UID, "
					+ " '"
					+ "subsystem"
					+ " ' as CLASS, "
					+ "       case "
					+ "           when (SSS.DISPLAY_NAME is not null and SSS.DISPLAY_NAME <> '') then SSS.DISPLAY_NAME "
					+ "           else SSS.NAME "
					+ "  end "
					+ " as HLD_LABEL,"
					+ " SSS.NAME as HLD_NAME, "
					+ " 0 "
					+ " as HLD_TYPE, "
					+ 1
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_NODE NODE, T_RES_STORAGE_SUBSYSTEM SSS "
					+ " where "
					+ " NODE.SYSTEM_ID = SSS.SUBSYSTEM_ID"
					+ " and NODE.NODE_ID=" + inputId + " UNION "

					// PE
					+ "  select distinct "
					+ "  PE.PHY_PE_ID as HLD_UID, "
					+ " '"
					+ "pe"
					+ "' as CLASS, "
					+ "       case "
					+ "           when (PE.DISPLAY_NAME is not null and PE.DISPLAY_NAME <> '') then PE.DISPLAY_NAME "
					+ "           else PE.PE_NAME "
					+ "  end "
					+ " as HLD_LABEL, "
					+ " PE.PE_NAME as HLD_NAME, "
					+ FabricDBConstants.PE_TYPE_SQL
					+ " as HLD_TYPE, "
					+ 2
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_PE2NODE PE2NODE, T_RES_PHY_PE PE, "
					+ " T_RES_NODE NODE, T_RES_VENDOR VENDOR, T_RES_MODEL MODEL "
					+ " where NODE.SYSTEM_ID is null and PE2NODE.NODE_ID = NODE.NODE_ID "
					+ " and PE.MODEL_ID = MODEL.MODEL_ID"
					+ " and PE2NODE.PHY_PE_ID=PE.PHY_PE_ID "
					+ " and NODE.NODE_ID = "
					+ inputId 
					+ " UNION "

					// host
					+ " select distinct "
					+ " HOST.COMPUTER_ID as HLD_UID, "
					+ " '"
					+ "host"
					+ "' as CLASS, "
					+ " case when (HOST.HOST_NAME is not null and HOST.HOST_NAME <> '') then HOST.HOST_NAME else HOST.ORIGINAL_ALIAS end "
					+ " as HLD_LABEL, "
					+ " HOST.HOST_NAME as HLD_NAME, "
					+ " 0 "
					+ " as HLD_TYPE, "
					+ 1
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_HOST HOST, T_RES_NODE NODE, T_RES_HBA HBA, T_RES_NODE2HBA NODE2HBA "
					+ " where "
					+ " NODE2HBA.NODE_ID = NODE.NODE_ID "
					+ " and NODE2HBA.HBA_ID = HBA.HBA_ID "
					+ " and HBA.HOST_ID = HOST.COMPUTER_ID "
					+ " and NODE.NODE_ID = "
					+ inputId
					+ " order by SPECIFICITY";
			String HLD_UID = "";
			String CLASS = "";
			String HLD_LABEL = "";
			String HLD_NAME = "";
			String HLD_TYPE = "";

			dbr = tryQuery(connection, query);

			if (dbr != null && tryNext(connection, dbr)) {
				HLD_UID = dbr.getString(1);
				if (HLD_UID == null)
					HLD_UID = "";
				CLASS = dbr.getString(2);
				if (CLASS == null)
					CLASS = "";
				HLD_LABEL = dbr.getString(3);
				if (HLD_LABEL == null)
					HLD_LABEL = "";
				HLD_NAME = dbr.getString(4);
				if (HLD_NAME == null)
					HLD_NAME = "";
				HLD_TYPE = dbr.getString(2);
				if (HLD_TYPE == null)
					HLD_TYPE = "";
			}

			att.put("HLDUniqueId", HLD_UID);
			att.put("CLASS", CLASS);
			att.put("highLevelDevice", HLD_NAME);
			att.put("HLDLabel", HLD_LABEL);
			att.put("HLDType", HLD_TYPE);

			// Set even when no row was read; a false result means only that an exception occurred.
			retrieveOK = true;

		} catch (Exception e) {
			e.printStackTrace();

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
					dbr = null;
				}
			} catch (Exception ignore) {
			}
			try {
				if (connection != null) {
					connection.close();
					connection = null;
				}
			} catch (Exception ignore) {
			}
		}

		return retrieveOK;

	}

    // this is used to obtain the local COMPUTER_ID (aka "DATA_SOURCE_ID")
    public static int getComputerId(int serverType){
        // Returns the COMPUTER_ID of the server row with the given SERVER_TYPE, or -1 when there
        // is no row, no connection or an error. With several rows of the same type the first row
        // read is used.
        String methodName = "getComputerId";

        String query;
        DBConnection connection = null;
        int computerId = -1;
        DBResultSet dbr = null;
        
        connection = getConnection();
        if (connection != null){
            try{

                // serverType is an int, so the concatenated text can only be a number.
                query = " select server.COMPUTER_ID "+" from T_RES_SERVER server "+" where server.SERVER_TYPE = "+serverType;

                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)){
                    computerId = dbr.getInt("COMPUTER_ID");
                    if (TPCEventDBAccessor.traceLogger != null
                            && TPCEventDBAccessor.traceLogger.isLogging())
                        TPCEventDBAccessor.traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found computerId=" +computerId+" for serverType="+serverType);
                }

            }
            catch (Exception e){
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,  className, methodName, e);
            }finally {

                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }catch (Exception e){
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception e) {
                }
            }
        }

        // a COMPUTER_ID of 0 means it is not set yet; look up the current computer_id instead.
        if(computerId==0 && serverType!=0) computerId = getComputerId(0);

        // A stored 0 for a non-zero type is replaced by the result for type 0. Example:
        // getComputerId(2) reads 0, calls getComputerId(0) and returns its value, which may itself
        // be 0 or -1; the type-0 call cannot recurse again, so the depth is at most one.
        return computerId;

    }

    // looks up a registered CIMOM by its REG_CIMOM_ID
    public static RegisteredCimom getCIMOMByID(String deviceId){
        // Finds a registered CIM object manager by id in two steps: read its SERVICE_URL, then
        // load the full RegisteredCimom by that URL through RegisteredCimom.retrieve on the same
        // connection. Returns null when the id is null or not found, when there is no connection,
        // or on error.
        String methodName = "getCIMOMByID";

        String query;
        DBConnection connection = null;
        RegisteredCimom cimom = null;
        boolean retrieveOK = false;
        String serviceURL = null;
        DBResultSet dbr = null;

        connection = getConnection();
        if (connection != null){
            try{

                query = " select cimom.SERVICE_URL as SERVICE_URL "+" from T_RES_REGISTERED_CIMOM cimom"
                        +" where  cimom.REG_CIMOM_ID= "+idLiteral(deviceId);

                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)){
                    serviceURL = dbr.getString("SERVICE_URL");
                }
                // A missing row leaves serviceURL null, so the object lookup is skipped and null
                // is returned.
                if(serviceURL != null) {
                    Hashtable htinput = new Hashtable();
                    htinput.put(RegisteredCimom.getColumnInfo("SERVICE_URL"), serviceURL);
                    cimom = RegisteredCimom.retrieve(connection, htinput);
                }

            }
            catch (Exception e){
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,  className, methodName, e);
            }finally {

                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }catch (Exception e){
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception e) {
                }
            }
        }
        return cimom;
    }

   /**
    * Tells whether any list entry occurs inside the service URL as a substring. The test is
    * indexOf > 0, so an entry counts only when found after the first character; an empty entry,
    * found at index 0, never excludes. A null URL is never excluded.
    */
   private static boolean isContainedInExclusionList(ArrayList pExclusionList, String pServiceUrl) {
       if(pServiceUrl==null)
           return false;

       boolean resultBool = false;
       String mListItem;
       Iterator mListIt = pExclusionList.iterator();
       while(mListIt.hasNext()) {   
           mListItem = (String) mListIt.next();
           if(pServiceUrl.indexOf(mListItem)>0)
               return true;
       }

       return resultBool;
   }

   public static RegisteredCimom[] getAllRegisteredNotExcludedCimoms() {
       // Returns all registered CIM object managers except those whose service URL contains an
       // entry of the semicolon-separated configuration property "Indication.ExcludedCIMOMs" read
       // from the "DeviceServer" scope. Returns null, not an empty array, when none remain.
       String methodName = "getAllRegisteredNotExcludedCimoms";
       
       ISANDBParmsServiceR2 bConfigService = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
       String bListString = bConfigService.getProperty("Indication.ExcludedCIMOMs"
               , "DeviceServer");
       String bFilterListArray[] = null;
       ArrayList excludedCimomsList = new ArrayList();

       // Example: "hostA;hostB" gives two entries; "hostA;;hostB" also yields an empty middle
       // entry, which excludes nothing under the indexOf > 0 test.
       if(bListString!=null && bListString.trim().length()>0) {
           bFilterListArray = bListString.split(";");
           
           for(int i=0; i<bFilterListArray.length; i++) {
               excludedCimomsList.add(bFilterListArray[i]);
           }
       }

       DBConnection connection = null;
       ArrayList names = new ArrayList();

       RegisteredCimom.RegisteredCimomCursor cursor = null;

       connection = getConnection();
       
           try{
               cursor = RegisteredCimom.getCursor(connection,
                                                  null, null);

               // The cursor walks every registered row; null objects are skipped and the rest are
               // filtered against the exclusion list.
               while(cursor.next()){
                   RegisteredCimom cimom = cursor.getObject();
                   if (cimom != null && !isContainedInExclusionList(excludedCimomsList, cimom.getServiceUrl())){
                       names.add(cimom);
                   }
               }
               
               if (traceLogger.isLogging())
            {
                String msg = "List of all cimom found: ";
                for (int i = 0; i < names.size(); i++)
                {
                    RegisteredCimom cm = (RegisteredCimom) names.get(i);
                    msg = msg.concat(cm.getServiceUrl()+"||");
                }
                traceLogger.text(IRecordType.TYPE_INFO, className,
                                 "getAllRegisteredNotExcludedCimoms", msg);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // log exceptions
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                "getAllRegisteredNotExcludedCimoms", e);
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                      "getAllRegisteredNotExcludedCimoms", e);
            }
        }finally {
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                if (connection != null)
                {
                    connection.close();
                }
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                    "getAllRegisteredNotExcludedCimoms", e1);
                if (traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                                          className,
                                          "getAllRegisteredNotExcludedCimoms",
                                          e1);
                }
            }
        }
       // Callers must handle null for the "none found" case, including when the query failed.
       if(names.size() > 0)
           return (RegisteredCimom[]) names.toArray(new RegisteredCimom[0]);
       else return null;
   }

   public static RegisteredCimom[] getAllRegisteredCimoms() {
       // Same as getAllRegisteredNotExcludedCimoms without the exclusion filter: every non-null
       // registered object is returned, or null when there are none.
       String methodName = "getAllRegisteredCimoms";

       DBConnection connection = null;
       ArrayList names = new ArrayList();

       RegisteredCimom.RegisteredCimomCursor cursor = null;

       connection = getConnection();
       
           try{
               cursor = RegisteredCimom.getCursor(connection,
                                                  null, null);

               while(cursor.next()){
                   RegisteredCimom cimom = cursor.getObject();
                   if (cimom != null){
                       names.add(cimom);
                   }
               }
               
               if (traceLogger.isLogging())
            {
                String msg = "List of all cimom found: ";
                for (int i = 0; i < names.size(); i++)
                {
                    RegisteredCimom cm = (RegisteredCimom) names.get(i);
                    msg = msg.concat(cm.getServiceUrl()+"||");
                }
                traceLogger.text(IRecordType.TYPE_INFO, className,
                                 "getAllRegisteredCimoms", msg);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // log exceptions
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                "getAllRegisteredCimoms", e);
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                      "getAllRegisteredCimoms", e);
            }
        }finally {
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                if (connection != null)
                {
                    connection.close();
                }
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                    "getAllRegisteredCimoms", e1);
                if (traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                                          className,
                                          "getAllRegisteredCimoms",
                                          e1);
                }
            }
        }
       if(names.size() > 0)
           return (RegisteredCimom[]) names.toArray(new RegisteredCimom[0]);
       else return null;
   }

    /*
     * For Fabric2Switch as device
     */
    public static boolean getFabric2SwitchData(String deviceId, Hashtable snmpValues, Hashtable tecValues){
        // Fabric-to-switch link: the row gives FABRIC_ID and SWITCH_ID through WWN joins, then
        // getFabricData and getSwitchData describe the two ends. Unlike the other link getters,
        // uniqueId, entityType and the ids are put only after the row is found, so a failed end
        // lookup can leave them in snmpValues while the result is false.
        String methodName = "getFabric2SwitchData";

        String query;
        DBConnection connection = null;
        boolean retrieveOK = false;
        String fabricID = null;
        String switchID = null;

        DBResultSet dbr = null;

        connection = getConnection();
        if (connection != null){
            try{
                query = "select T1.FABRIC_WWN, T2.FABRIC_ID, T1.SWITCH_WWN, T3.SWITCH_ID from T_RES_FABRIC2SWITCH T1, T_RES_FABRIC T2, T_RES_SWITCH T3 "+
                "WHERE T1.FABRIC_WWN = T2.FABRIC_WWN AND T1.SWITCH_WWN = T3.SWITCH_WWN AND T1.FABRIC2SWITCH_ID = "+idLiteral(deviceId);

                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)){

                    // Placeholders so the generic keys exist; a link has no own name, label or
                    // type.
                    snmpValues.put("uniqueId", deviceId);
                    snmpValues.put("entityType", "fabric2switch");
                    snmpValues.put("entityName", "");
                    snmpValues.put("label", "");
                    snmpValues.put("type", "");
                    fabricID = dbr.getString("FABRIC_ID");
                    switchID = dbr.getString("SWITCH_ID");


                    snmpValues.put("fabricId", fabricID);
                    snmpValues.put("switchId", switchID);

                    retrieveOK = true;	

                } else retrieveOK = false;

            }
            catch (Exception e){
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,  className, methodName, e);
            }finally {
                try{
                    if(dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }catch (Exception e){
                }

                try {
                    if (connection != null){
                        connection.close();
                        connection = null;
                    }
                } catch (Exception e) {
                }
            }
        }

        // Both end lookups take their own connections after this one is closed.
        if(retrieveOK){

            boolean fromOK = false;
            boolean toOK = false;

            // to and from objects from endpoints
            Hashtable from = new Hashtable();
            Hashtable to = new Hashtable();
            Hashtable dummy = new Hashtable(); // For getting highLevelDevice data that we don't need here
            // Try to retrieve data for the fabric and switch id's, and store those in a hashtable

            fromOK = getFabricData(fabricID, from, dummy);
            toOK = getSwitchData(switchID, to, dummy);

            if(fromOK && toOK) {

                snmpValues.put("fromObjectUniqueId", from.get("uniqueId"));
                snmpValues.put("fromObjectLabel", from.get("label"));
                snmpValues.put("fromObjectType", from.get("entityType"));
                snmpValues.put("fromObjectName", from.get("entityName"));
                snmpValues.put("fromObjectHLDUniqueId", from.get("HLDUniqueId"));
                snmpValues.put("fromObjectHLDType", from.get("HLDType"));
                snmpValues.put("fromObjectHLDLabel", from.get("HLDLabel"));
                snmpValues.put("fromHighLevelDevice", from.get("highLevelDevice"));

                snmpValues.put("toObjectUniqueId", to.get("uniqueId"));
                snmpValues.put("toObjectLabel", to.get("label"));
                snmpValues.put("toObjectType", to.get("entityType"));
                snmpValues.put("toObjectName", to.get("entityName"));
                snmpValues.put("toObjectHLDUniqueId", to.get("HLDUniqueId"));
                snmpValues.put("toObjectHLDType", to.get("HLDType"));
                snmpValues.put("toObjectHLDLabel", to.get("HLDLabel"));
                snmpValues.put("toHighLevelDevice", to.get("highLevelDevice"));

                // Data for display template
                snmpValues.put("SANName", from.get("SANName")); // from Fabric we get SAN name

                /*
                 * Copy all collected values into tecValues as well.
                 */
                tecValues.putAll(snmpValues);

            } else retrieveOK = false;
        }

        return retrieveOK;

    }

    /**
     * Fabric id for a port-to-port link: the from port is tried first, then the to port when the
     * first yields null, and "" replaces a final null so callers can put it into a Hashtable.
     */
    private static String getFabricIDFromPorts(String from, String to){
        String fabric_id = null;

        // try the source port. if that yields nothing, try the destination port.
        fabric_id = getFabricIDFromPort(from);
        if ( fabric_id == null) fabric_id = getFabricIDFromPort(to);

        // make sure it is not NULL; rather, use the empty string ""
        if(fabric_id==null) fabric_id="";
        return fabric_id;
    }

    /**
     * Returns the FABRIC_ID of the fabric linked to a switch through the fabric-to-switch table,
     * or "" when there is none, no connection or an error. With links to several fabrics, the
     * first row read is used.
     */
    public static String getFabricIDFromSwitch(String switchId){
        String methodName = "getFabricIDFromSwitch";
        String fabric_id = "";
        String query;
        DBConnection connection = null;
        DBResultSet dbr = null;

        connection = getConnection();
        if (connection != null){
            try{
                query = " select T1.FABRIC_ID from T_RES_FABRIC T1, T_RES_FABRIC2SWITCH T2, T_RES_SWITCH T3 "+
                        " WHERE T1.FABRIC_WWN = T2.FABRIC_WWN AND T2.SWITCH_WWN = T3.SWITCH_WWN "+
                        " AND T3.SWITCH_ID = "+idLiteral(switchId);

                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)){
                    fabric_id = dbr.getString("FABRIC_ID");
                    if(fabric_id != null){
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found FabricId="+fabric_id+" for SwitchId="+switchId);
                    }
                }

            }
            catch (Exception e){
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,  className, methodName, e);
            }finally {

                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }catch (Exception e){
                }

                try {
                    if (connection != null){
                        connection.close();
                        connection = null;
                    }
                } catch (Exception e) {
                }
            }
        }
        return fabric_id;
    }
    /**
     * Returns the FABRIC_ID for a port through its switch link, or null. The outer joins keep the
     * row when the switch has no fabric link, so a port on such a switch yields a null FABRIC_ID,
     * while a port without a switch link yields no row; both end as null.
     */
    private static String getFabricIDFromPort(String port){
        String methodName = "getFabricIDFromPort";
        String fabric_id = null;
        String query;

        DBConnection connection = null;
        DBResultSet dbr =  null;


        connection = getConnection();
        if (connection != null){
            try{
                // NOTE: Sometimes physically there are no relations between SWITCH-FABRIC
                query = "SELECT T3.FABRIC_ID from T_RES_SWITCH2PORT T1 left outer join T_RES_FABRIC2SWITCH T2 on (T1.SWITCH_WWN = T2.SWITCH_WWN)"+
                        " left outer join T_RES_FABRIC T3 on (T2.FABRIC_WWN = T3.FABRIC_WWN) where T1.PORT_ID =  "+idLiteral(port);
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)){
                    fabric_id = dbr.getString("FABRIC_ID");
                }

            }
            catch (Exception e){
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,  className, methodName, e);
            }finally {
                try{
                    if( dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }catch (Exception e){
                }

                try {
                    if (connection != null){
                        connection.close();
                        connection = null;
                    }
                } catch (Exception e) {
                }
            }
        }

        return fabric_id;
    }

    
	/**
	 * Manual test harness: it initialises the pool from the three command-line arguments and runs
	 * three lookups with fixed ids, discarding their results. It needs a reachable database and is
	 * not called by other code in this class.
	 */
	public static void main(String[] args) {
		
		String localServer = "C:\\workspace_TPC\\tpc_r3.3.2\\device";

		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", localServer);
		
		DBConnPoolDataSource.initialize(
				"com.ibm.db2.jcc.DB2Driver",
				args[0],
				"TPC", args[1],
				args[2], 10);
		
		Hashtable snmptbl = new Hashtable();
		Hashtable tectbl = new Hashtable();
		getZoneData("5706267", snmptbl, tectbl);
		
		Hashtable snmptbl2 = new Hashtable();
		Hashtable tectbl2 = new Hashtable();
		getNodeData("1685090", snmptbl2, tectbl2);
		
		Hashtable snmptbl3 = new Hashtable();
		Hashtable tectbl3 = new Hashtable();
		getFabricData("2310", snmptbl3, tectbl3);
		
		new ZoneAlertPopulator();
		
	}
	/**
	*	Fetches the AlertID corresponding to the "condition".
	*	Client-created alerts are preferred.
	*	@param condition
	*	@return ID
	*/
	public static int getAlertIDByCondition(int condition) {
	    
	    // Returns one enabled alert definition id for the condition, or -1 when none exists, there
	    // is no connection or the query fails. Rows are sorted by IS_CLIENT_ALERT descending, so a
	    // definition with a higher client-alert flag is returned before one with a lower flag.
	    String methodName = "getAlertIDByCondition";
	    
	    DBConnection connection;
		   
        RegisteredCimom cimom = null;
        
        connection = getConnection();
        
        boolean retrieveOK = false;
        
        int alertId = -1;
        
        DBResultSet dbr = null;
        
        if (connection == null)
        {	
        	return alertId;	
        }
        
        try
        {        	
            // condition is an int, so only a number is concatenated into the text.
            String query =" select alertDef.alert_id as alert_id  "
            	+ "from T_ALERT_DEFINITION alertDef "
            	+ "where  alertDef.condition= " + condition 
            	+ " and alertDef.enabled= '1'  " 
            	+ " ORDER BY IS_CLIENT_ALERT DESC ";
            
            dbr = tryQuery(connection, query);
            
            if (tryNext(connection, dbr)){	
            	alertId = dbr.getInt("alert_id");
            }
        }
        catch (Exception e)
        {
        	
        	msgLogger.exception(IRecordType.TYPE_ERR,className, methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}			
        }
        finally 
        {
        	
            try
            {
                if (dbr != null)
                {
                    dbr.getStatement().close();
                    dbr = null;
                }
            }
            catch (Exception e1)
            {
            }

            try
            {
                if (connection != null)
                {
                    connection.close();
                    connection = null;
                }
            }
            catch (Exception e1)
            {
            }
        }
        return alertId;
	   }

	
	/**
	 * Fetches the list of AlertIDs corresponding to the "condition".
	 * @param condition
	 * @return ArrayList of IDs
	 */
	public static ArrayList getAlertIDsByCondition(int condition)
	{
		// Returns every enabled definition id for the condition in the order the database returns
		// them (no ORDER BY). Failures leave the list empty or partial; the clean-up at the end
		// removes ids that are non-positive or repeated.
		String methodName = "getAlertIDsByCondition";
		
		DBConnection connection;
		connection = getConnection();
		ArrayList ids = new ArrayList();
		DBResultSet dbr = null;

		if (connection != null)
		{
			try
			{
				String query = " select alertDef.alert_id as alert_id  " + "from T_ALERT_DEFINITION alertDef "
						+ "where  alertDef.condition= " + condition + " and alertDef.enabled= '1' ";

				dbr = tryQuery(connection, query);

				while (tryNext(connection, dbr))
				{
					ids.add(new Integer(dbr.getInt("alert_id")));
				}

			}
			catch (Exception e)
			{
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
				{
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally
			{

				try
				{
					if (dbr != null)
					{
						dbr.getStatement().close();
						dbr = null;
					}
				}
				catch (Exception e1)
				{
				}

				try
				{
					if (connection != null)
					{
						connection.close();
						connection = null;
					}
				}
				catch (Exception e1)
				{
				}
			}
		}

		// Removes non-positive and duplicate ids in place, keeping the first occurrence.
		makeIDsArrayListConsistent(ids);
		return ids;
	}

	/**
	 * Fetches the enabled, non-excluded AlertIDs for the condition that apply
	 * to the resource, its parent, their groups or all resources of a type.
	 */
	public static ArrayList<Integer> getAlertIDsByConditionForResources(int alertCondition,
			short parentResourceType, int parentResourceID,
			short resourceType, int resourceID)  {
		
		// Returns the enabled, non-excluded alert ids for a condition that apply to a resource,
		// its parent, their groups, or all resources of a set of types. The statement is chosen by
		// resourceType: 207, 12 and 19 reach a filesystem through different link tables, 3
		// optionally matches a second equivalent condition, and any other type uses a shorter
		// form. Errors are only traced and give an empty or partial list, which is cleaned before
		// being returned.
		String methodName = "getAlertIDsByConditionForResources";
	
		ArrayList<Integer> ids = new ArrayList<Integer>();
		
		DBResultSet dbr=null;
		
		DBPreparedStatement preparedStatement=null;
		
		DBConnection connection;
		
	   connection = getConnection();
		
       if (connection != null)
       {
           try
           {
             String query = "";

        	 // For type 207 the filesystem behind the resource comes from t_res_nas_fileset.
        	 // Placeholders in text order: 1 parent type, 2 parent id, 3 parent id as computer_id,
        	 // 4 resource id as fileset id, 5 parent id for the parent's groups, 6 parent id for
        	 // type-1 groups, 7 resource id for the filesystem's groups, 8 resource type, 9
        	 // resource id, 10 condition; the setters below must keep this order.
        	 if (resourceType == 207) {
        		// the filesystem is looked up through t_res_nas_fileset
             	query = " select ald.alert_id as alert_id  " + 
             	"from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "+
             	" where att.exclude = '0' and att.attribute_id = ald.alert_id "+
             	" and ((att.resource_type = ? and att.resource_id = ?) "+
             	"or (att.resource_type = 78 and " +
             	"att.resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? )) " +
             	// definitions for all resources of these types
             	"or (att.resource_type = 242 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 236 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 237 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 238 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 239 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 240 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 13 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 1 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 3 and att.resource_id = (select filesystem_id from t_res_nas_fileset where nas_fileset_id = ?)) " +
             	"or (att.resource_type = 77 and att.resource_id in " +
             	" (select group_id from t_group2res where res_type = 78 " +
             	"and resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? ))) " +
             	"or (att.resource_type = 0 and att.resource_id in " +
             	" (select group_id from t_group2res where res_type = 1 " +
             	"and resource_id = ? )) " +
             	"or (att.resource_type = 2 and att.resource_id in " +
             	" (select group_id from t_group2res where res_type = 3 " +
             	"and resource_id = (select filesystem_id from t_res_nas_fileset where nas_fileset_id = ?))) " +
             	"or (att.resource_type = ? and att.resource_id = ?)) " +
             	" and ald.condition = ? and ald.enabled= '1' ";
         	    // Indexes follow the placeholder order listed above; moving a clause in the SQL
         	    // means renumbering these calls.
         	    preparedStatement = connection.prepareStatement(query);
             	preparedStatement.setShort(1, parentResourceType);
             	preparedStatement.setInt(2, parentResourceID);
             	preparedStatement.setInt(3, parentResourceID);
             	preparedStatement.setInt(4, resourceID);
             	preparedStatement.setInt(5, parentResourceID);
             	preparedStatement.setInt(6, parentResourceID);
             	preparedStatement.setInt(7, resourceID);
             	preparedStatement.setShort(8, resourceType);
             	preparedStatement.setInt(9, resourceID);
             	preparedStatement.setInt(10, alertCondition);
             	
             } 
        	 else if (resourceType == 12) {
        		// the filesystem is looked up through t_res_export
              	query = " select ald.alert_id as alert_id  " +
              	"from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "+
              	" where att.exclude = '0' and att.attribute_id = ald.alert_id "+
				" and ((att.resource_type = ? and att.resource_id = ?) " +
              	"or (att.resource_type = 78 and " +
              	"att.resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? )) " +
              	// definitions for all resources of these types
              	"or (att.resource_type = 242 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 236 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 237 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 238 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 239 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 240 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 13 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 1 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 3 and att.resource_id = (select filesystem_id from t_res_export where export_id = ?)) " +
              	"or (att.resource_type = 77 and att.resource_id in " +
              	" (select group_id from t_group2res where res_type = 78 " +
              	"and resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? ))) " +
              	"or (att.resource_type = 0 and att.resource_id in " +
              	" (select group_id from t_group2res where res_type = 1 " +
              	"and resource_id = ? )) " +
              	"or (att.resource_type = 2 and att.resource_id in " +
              	" (select group_id from t_group2res where res_type = 3 " +
              	"and resource_id = (select filesystem_id from t_res_export where export_id = ?))) " +
              	"or (att.resource_type = ? and att.resource_id = ?)) " +
              	" and ald.condition = ? and ald.enabled= '1' ";
          	    // Same placeholder layout as the 207 branch; only the filesystem subselect
          	    // differs, using t_res_export keyed by the export id.
          	    preparedStatement = connection.prepareStatement(query);
              	preparedStatement.setShort(1, parentResourceType);
              	preparedStatement.setInt(2, parentResourceID);
              	preparedStatement.setInt(3, parentResourceID);
              	preparedStatement.setInt(4, resourceID);
              	preparedStatement.setInt(5, parentResourceID);
              	preparedStatement.setInt(6, parentResourceID);
              	preparedStatement.setInt(7, resourceID);
              	preparedStatement.setShort(8, resourceType);
              	preparedStatement.setInt(9, resourceID);
              	preparedStatement.setInt(10, alertCondition);
              	
              } 
        	 else if  (resourceType == 19) {
        		// the filesystem is looked up through its type 19 attribute
               	query = " select ald.alert_id as alert_id  " +
               	"from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "+
               	" where att.exclude = '0' and att.attribute_id = ald.alert_id "+
				" and ((att.resource_type = ? and att.resource_id = ?) " +
               	"or (att.resource_type = 78 and " +
               	"att.resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? )) " +
               	// definitions for all resources of these types
               	"or (att.resource_type = 242 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 236 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 237 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 238 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 239 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 240 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 13 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 1 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 3 and att.resource_id = (select distinct resource_id from t_res_attribute where resource_type = 3 " +
               	"and attribute_type = 19 and attribute_id = ?)) " +
               	"or (att.resource_type = 77 and att.resource_id in " +
               	" (select group_id from t_group2res where res_type = 78 " +
               	"and resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? ))) " +
               	"or (att.resource_type = 0 and att.resource_id in " +
               	" (select group_id from t_group2res where res_type = 1 " +
               	"and resource_id = ? )) " +
               	"or (att.resource_type = 2 and att.resource_id in " +
               	" (select group_id from t_group2res where res_type = 3 " +
               	"and resource_id =  (select distinct resource_id from t_res_attribute where resource_type = 3 " +
               	"and attribute_type = 19 and attribute_id = ?))) " +
               	"or (att.resource_type = ? and att.resource_id = ?)) " +
               	" and ald.condition = ? and ald.enabled= '1' ";
           	    // Same layout again; here the filesystem is found as the resource of a type-3
           	    // attribute whose attribute_type is 19 and whose attribute_id is the resource id.
           	    preparedStatement = connection.prepareStatement(query);
               	preparedStatement.setShort(1, parentResourceType);
               	preparedStatement.setInt(2, parentResourceID);
               	preparedStatement.setInt(3, parentResourceID);
               	preparedStatement.setInt(4, resourceID);
               	preparedStatement.setInt(5, parentResourceID);
               	preparedStatement.setInt(6, parentResourceID);
               	preparedStatement.setInt(7, resourceID);
               	preparedStatement.setShort(8, resourceType);
               	preparedStatement.setInt(9, resourceID);
               	preparedStatement.setInt(10, alertCondition);
               	
               }
        	 
        	 else if (resourceType == 3) {
        		// conditions 251, 271 and 250 also match their equivalent SRA condition
        		if (alertCondition == 251 
        			|| alertCondition == 271 
        			|| alertCondition == 250 ) {
               	
               		// Conditions 251, 271 and 250 are paired with 10, 12 and 9, and the query
               		// below accepts either value of the pair through "condition in ( ?, ? )".
               		int equiSRACondition = -1;
	               	
	               	if(alertCondition == 251) {
	               		equiSRACondition = 10;
	               	} else if(alertCondition == 271) {
	               		equiSRACondition = 12;
	               	} else if(alertCondition == 250) {
	               		equiSRACondition = 9;
	               	}
	               		              	
	              	// Placeholders for this form: 1 parent type, 2 parent id, 3 parent id as
	              	// computer_id, 4 parent id for the parent's groups, 5 parent id for type-1
	              	// groups, 6 resource id for type-3 groups, 7 resource type, 8 resource id, 9
	              	// condition, 10 paired condition.
	              	query =" select ald.alert_id as alert_id  "
	            		+"from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "
	            		+" where ( att.exclude = '0' and att.attribute_id = ald.alert_id "
	            		+" and ((att.resource_type = ? and att.resource_id = ?) " + 	
	            		"or (att.resource_type = 78 and " + 						
	            		"att.resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? )) " + 
	            		// definitions for all resources of these types
	            		"or (att.resource_type = 242 and att.resource_id = -1 ) " +		
	            		"or (att.resource_type = 236 and att.resource_id = -1 ) " + 	
	            		"or (att.resource_type = 237 and att.resource_id = -1 ) " + 	
	            		"or (att.resource_type = 238 and att.resource_id = -1 ) " +		
	            		"or (att.resource_type = 239 and att.resource_id = -1 ) " +		
	            		"or (att.resource_type = 240 and att.resource_id = -1 ) " +		
	            		"or (att.resource_type = 13 and att.resource_id = -1 ) " + 		
	            		"or (att.resource_type = 1 and att.resource_id = -1 ) " + 		
	            		"or (att.resource_type = 77 and att.resource_id in "+			
	            		" (select group_id from t_group2res where res_type = 78 " + 		
	            		"and resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? ))) " +	
	            		"or (att.resource_type = 0 and att.resource_id in " +			
	            		" (select group_id from t_group2res where res_type = 1 " +		
	            		"and resource_id = ? )) " +										
	            		"or (att.resource_type = 2 and att.resource_id in " +			
	            		" (select group_id from t_group2res where res_type = 3 " + 	
					"and resource_id = ?)) " + 
					"or (att.resource_type = ? and att.resource_id = ?)) "+
				" and ald.condition in ( ?, ? ) and ald.enabled= '1' )";
		   	    // Setter indexes match the placeholder list above; index 10 receives the paired
		   	    // condition.
		   	    preparedStatement = connection.prepareStatement(query);
				preparedStatement.setShort(1, parentResourceType);
				preparedStatement.setInt(2, parentResourceID);
				preparedStatement.setInt(3, parentResourceID);
				preparedStatement.setInt(4, parentResourceID);
				preparedStatement.setInt(5, parentResourceID);
				preparedStatement.setInt(6, resourceID);
				preparedStatement.setShort(7, resourceType);
				preparedStatement.setInt(8, resourceID);
				preparedStatement.setInt(9, alertCondition);
				preparedStatement.setInt(10, equiSRACondition);
				
        		} else {
        			//match not found.. proceed with attribute search
        			query = " select ald.alert_id as alert_id  "
        				+"from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "
        				+" where att.exclude = '0' and att.attribute_id = ald.alert_id "
        				+" and ((att.resource_type = ? and att.resource_id = ?) " + 	
        				"or (att.resource_type = 78 and " + 						
        			"att.resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? )) " + 
        				// definitions for all resources of these types
        				"or (att.resource_type = 242 and att.resource_id = -1 ) " +		
        				"or (att.resource_type = 236 and att.resource_id = -1 ) " + 	
        				"or (att.resource_type = 237 and att.resource_id = -1 ) " + 	
        				"or (att.resource_type = 238 and att.resource_id = -1 ) " +		
        				"or (att.resource_type = 239 and att.resource_id = -1 ) " +		
        				"or (att.resource_type = 240 and att.resource_id = -1 ) " +		
        				"or (att.resource_type = 13 and att.resource_id = -1 ) " + 		
        				"or (att.resource_type = 1 and att.resource_id = -1 ) " + 		
        				"or (att.resource_type = 77 and att.resource_id in "+			
        				" (select group_id from t_group2res where res_type = 78 " + 		
        				"and resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? ))) " +	
        				"or (att.resource_type = 0 and att.resource_id in " +			
        				" (select group_id from t_group2res where res_type = 1 " +		
        				"and resource_id = ? )) " +										
        				"or (att.resource_type = 2 and att.resource_id in " +			
        				" (select group_id from t_group2res where res_type = 3 " + 	
        			"and resource_id = ?)) " + 
        			"or (att.resource_type = ? and att.resource_id = ?)) "+
        			" and ald.condition = ? and ald.enabled= '1' ";
        			// Same placeholders as the paired form except the last, since this query
        			// compares with a single condition.
        			preparedStatement = connection.prepareStatement(query);
        			preparedStatement.setShort(1, parentResourceType);
        			preparedStatement.setInt(2, parentResourceID);
        			preparedStatement.setInt(3, parentResourceID);
        			preparedStatement.setInt(4, parentResourceID);
        			preparedStatement.setInt(5, parentResourceID);
        			preparedStatement.setInt(6, resourceID);
        			preparedStatement.setShort(7, resourceType);
        			preparedStatement.setInt(8, resourceID);
        			preparedStatement.setInt(9, alertCondition);
        		} //end of else
              } 
        	 else {
              	// Generic form without filesystem clauses: 1 parent type, 2 parent id, 3 parent id
              	// as computer_id, 4 parent id for the parent's groups, 5 parent id for type-1
              	// groups, 6 resource type, 7 resource id, 8 condition.
              	query = " select ald.alert_id as alert_id  " +
              	"from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "+
              	" where att.exclude = '0' and att.attribute_id = ald.alert_id "+
				" and ((att.resource_type = ? and att.resource_id = ?) " +
              	"or (att.resource_type = 78 and " +
              	"att.resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? )) " +
              	// definitions for all resources of these types
              	"or (att.resource_type = 242 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 236 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 237 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 238 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 239 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 240 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 13 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 1 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 77 and att.resource_id in " +
              	" (select group_id from t_group2res where res_type = 78 " +
              	"and resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? ))) " +
              	"or (att.resource_type = 0 and att.resource_id in " +
              	" (select group_id from t_group2res where res_type = 1 " +
              	"and resource_id = ? )) " +
				"or (att.resource_type = ? and att.resource_id = ?)) " +
              	" and ald.condition = ? and ald.enabled= '1' ";
          	    preparedStatement = connection.prepareStatement(query);
              	preparedStatement.setShort(1, parentResourceType);
              	preparedStatement.setInt(2, parentResourceID);
              	preparedStatement.setInt(3, parentResourceID);
              	preparedStatement.setInt(4, parentResourceID);
              	preparedStatement.setInt(5, parentResourceID);
              	preparedStatement.setShort(6, resourceType);
              	preparedStatement.setInt(7, resourceID);
              	preparedStatement.setInt(8, alertCondition);
              	
              }
                // Rows are read with the statement's own next(), without the deadlock retry that
                // tryNext adds.
                dbr = preparedStatement.executeQuery();
                while (dbr.next()){
               	 ids.add(new Integer(dbr.getInt("alert_id")));
                }
                
           }
			catch (Exception e) 
			{
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
					    		 methodName, e);
				}
			}
       	finally {
       		
       		try
               {
                   if (preparedStatement != null)
                   {
                       preparedStatement.close();
                       
                   }
               }
               catch (Exception e1)
               {
               }

               try
               {
                   if (dbr != null)
                   {
                       dbr.close();
                       
                   }
               }
               catch (Exception e1)
               {
               }

               try
               {
                   if (connection != null)
                   {
                       connection.close();
                       
                   }
               }
               catch (Exception e1)
               {
               }
           }
       	
       	
       }
       
       // The same attribute can match several OR branches, so repeated ids are removed here
       // together with non-positive ones.
       makeIDsArrayListConsistent(ids);
       return ids;
	}
	
	/**
	 * 
	 * @param pID data path ID
	 * 
	 * @return volumeID corresponding to the data path ID
	 */
	public static String getVolumeIDForDataPathID(String pID) {
    
	    // Returns VOLUME_ID of a data path through getColumnFromTableForAutoId: "" when the id is
	    // not numeric or has no row, null when the column is null.
	    String methodName = "getVolumeIDForDataPathID";
			     
	    String mColumn="VOLUME_ID";  
	    String mTable = TResDataPathTable.getTablename();
	    String mAutoId="DATA_PATH_ID"; 

	    return getColumnFromTableForAutoId(pID, methodName, mColumn, 
				mTable, mAutoId);
	    
	}
	
	/**
	 * 
	 * @param pID port ID
	 * 
	 * @return subsystemID corresponding to the port id
	 */
	public static String getSubsystemIDForPortID(String pID) {
	    
	    // Returns SUBSYSTEM_ID of a port through getColumnFromTableForAutoId, with the same "" and
	    // null outcomes.
	    String methodName = "getSubsystemIDForPortID";
			     
	    String mColumn="SUBSYSTEM_ID";
	    String mTable = TResPortTable.getTablename();
	    String mAutoId="PORT_ID";

	    return getColumnFromTableForAutoId(pID, methodName, mColumn, 
				mTable, mAutoId);
	}
	
	/**
	 * 
	 * @param pID port ID
	 * 
	 * @return displayName corresponding to the port id, or "ID=" and the port id if none is found
	 */
	public static String getDisplayNameForPortID(String pID) {
	    
	    // The "ID=" fallback is used only when the port row exists with a null DISPLAY_NAME; a
	    // missing row or a bad id returns "" from getColumnFromTableForAutoId and passes the null
	    // test.
	    String methodName = "getDisplayNameForPortID";
			     
	    String mColumn="DISPLAY_NAME";  
	    String mTable = TResPortTable.getTablename();
	    String mAutoId="PORT_ID"; 

	    String mDisplayName = getColumnFromTableForAutoId(pID, methodName, 
	    		mColumn, mTable, mAutoId);
	    if (mDisplayName != null) {
	    	return mDisplayName;
		}
	    else {
	    	return "ID="+pID;
		}
	}

    /**
     * Get the owning subsystem id for the supplied {@code BackendControllerID}.
     */
    public static String getOwningSubsystemIDForBackendControllerID(String id) {
        // Reads OWNING_SUBSYSTEM_ID of a backend controller; "" when the row is missing or the id
        // is not numeric.
        String methodName = "getOwningSubsystemIDForBackendControllerID";
        String column = "OWNING_SUBSYSTEM_ID";
        String table  = TResBackendControllerTable.getTablename();
        String autoId = "BACKEND_CONTROLLER_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /**
     * Get the referenced subsystem id for the supplied {@code BackendControllerID}.
     */
    public static String getReferencedSubsystemIDForBackendControllerID(String id) {
        // Reads REFERENCED_SUBSYSTEM_ID of a backend controller; "" when the row is missing or the
        // id is not numeric.
        String methodName = "getReferencedSubsystemIDForBackendControllerID";
        String column = "REFERENCED_SUBSYSTEM_ID";
        String table  = TResBackendControllerTable.getTablename();
        String autoId = "BACKEND_CONTROLLER_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /**
     * Get the subsystem id for the supplied {@code DiskGroupID}.
     */
    public static String getSubsystemIDForDiskGroupID(String id) {
        // Reads SUBSYSTEM_ID of a disk group; "" when the row is missing or the id is not numeric.
        String methodName = "getSubsystemIDForDiskGroupID";
        String column = "SUBSYSTEM_ID";
        String table  = TResDiskGroupTable.getTablename();
        String autoId = "DISK_GROUP_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /**
     * Get the display name for the supplied {@code DiskGroupID}.
     * If a display name is not found, the display name will be returned in form of "ID=dgid"
     */
    public static String getDisplayNameForDiskGroupID(String dgid) {
        // The TAG column serves as the disk group's display name; "ID=" plus the id is returned
        // only when the row exists and TAG is null, and "" when the row is missing.
        String methodName = "getDisplayNameForDiskGroupID";
        String column = "TAG";
        String table  = TResDiskGroupTable.getTablename();
        String autoId = "DISK_GROUP_ID";
        String displayName = getColumnFromTableForAutoId(dgid, methodName, column, table, autoId);
        if (displayName != null) {
        	return displayName;
        } else {
        	return "ID="+dgid;
        }
    }

    /**
     * Get the subsystem id for the supplied {@code StorageExtentID}.
     */
    public static String getSubsystemIDForExtentID(String id) {
        // Reads SUBSYSTEM_ID of a storage extent; "" when the row is missing or the id is not
        // numeric.
        String methodName = "getSubsystemIDForExtentID";
        String column = "SUBSYSTEM_ID";
        String table  = TResStorageExtentTable.getTablename();
        String autoId = "STORAGE_EXTENT_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /** 
     * Get the display name for the supplied {@code StorageExtentID}.
     * If a display name is not found, the display name will be returned in form of "ID=extentID"
     */
    public static String getDisplayNameForStorageExtentID(String extentID) {
        // "ID=" plus the id only for a present row with a null DISPLAY_NAME; a missing row gives
        // "".
        String methodName = "getDisplayNameForStorageExtentID";
        String column = "DISPLAY_NAME";
        String table  = TResStorageExtentTable.getTablename();
        String autoId = "STORAGE_EXTENT_ID";
        String displayName = getColumnFromTableForAutoId(extentID, methodName, column, table, autoId);
        if (displayName != null) {
        	return displayName;
        } else {
        	return "ID="+extentID;
        }
    }

    /** 
     * Get the subsystem id for the supplied {@code PoolID}.
     */
    public static String getSubsystemIDForPoolID(String id) {
        // Reads SUBSYSTEM_ID of a storage pool; "" when the row is missing or the id is not
        // numeric.
        String methodName = "getSubsystemIDForPoolID";
        String column = "SUBSYSTEM_ID";
        String table  = TResStoragePoolTable.getTablename();
        String autoId = "POOL_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /** 
     * Get the display name for the supplied {@code PoolID}.
     * If a display name is not found, the display name will be returned in form of "ID=poolID"
     */
    public static String getDisplayNameForStoragePoolID(String poolID) {
        // "ID=" plus the id only for a present row with a null DISPLAY_NAME; a missing row gives
        // "".
        String methodName = "getDisplayNameForStoragePoolID";
        String column = "DISPLAY_NAME";
        String table  = TResStoragePoolTable.getTablename();
        String autoId = "POOL_ID";
        String displayName = getColumnFromTableForAutoId(poolID, methodName, column, table, autoId);
        if (displayName != null) {
        	return displayName;
        } else {
        	return "ID="+poolID;
        }
    }

    /** 
     * Get the subsystem id for the supplied {@code PhysicalVolumeID/DiskDriveID}.
     */
    public static String getSubsystemIDForDiskDriveID(String id) {
        // Reads SUBSYSTEM_ID of a physical volume; "" when the row is missing or the id is not
        // numeric.
        String methodName = "getSubsystemIDForDiskDriveID";
        String column = "SUBSYSTEM_ID";
        String table  = TResPhysicalVolumeTable.getTablename();
        String autoId = "PHYSICAL_VOLUME_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /** 
     * Get the display name for the supplied {@code DiskDriveID}.
     * If a display name is not found or empty, the display name will be returned in form of "ID=diskDriveID"
     */
    public static String getDisplayNameForDiskDriveID(String diskDriveID) {
        // Unlike the other display-name helpers, this one also maps "" to "ID=" plus the id, so a
        // missing row, a bad id, a null column and an empty name all give the fallback. Example: a
        // missing row for "31" returns "ID=31".
        String methodName = "getDisplayNameForDiskDriveID";
        String column = "DISPLAY_NAME";
        String table  = TResPhysicalVolumeTable.getTablename();
        String autoId = "PHYSICAL_VOLUME_ID";
        String displayName = getColumnFromTableForAutoId(diskDriveID, methodName, column, table, autoId);
        if (displayName == null) {
        	return "ID="+diskDriveID;
        } else {
        	if (displayName.length() > 0) {
        		return displayName;
        	} else {
            	return "ID="+diskDriveID;
        	}
        }
    }

    /** 
     * Get the subsystem id for the supplied {@code RedundancySetID}.
     */
    public static String getSubsystemIDForSVCNodeID(String id) {
        // Reads SUBSYSTEM_ID of a redundancy row; "" when the row is missing or the id is not
        // numeric.
        String methodName = "getSubsystemIDForSVCNodeID";
        String column = "SUBSYSTEM_ID";
        String table  = TResRedundancyTable.getTablename();
        String autoId = "REDUNDANCY_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /** 
     * Get the display name for the supplied {@code RedundancySetID}.
     * If a display name is not found, the display name will be returned in form of "ID=svcNodeID"
     */
    public static String getDisplayNameForSVCNodeID(String svcNodeID) {
        // "ID=" plus the id only for a present row with a null DISPLAY_NAME; a missing row gives
        // "".
        String methodName = "getDisplayNameForSVCNodeID";
        String column = "DISPLAY_NAME";
        String table  = TResRedundancyTable.getTablename();
        String autoId = "REDUNDANCY_ID";
        String displayName = getColumnFromTableForAutoId(svcNodeID, methodName, column, table, autoId);
        if (displayName != null) {
        	return displayName;
        } else {
        	return "ID="+svcNodeID;
        }
    }

    /** 
     * Get the subsystem id for the supplied {@code VolumeID}.
     */
    public static String getSubsystemIDForVolumeID(String id) {
        // Reads SUBSYSTEM_ID of a storage volume keyed by SVID; "" when the row is missing or the
        // id is not numeric.
        String methodName = "getSubsystemIDForVolumeID";
        String column = "SUBSYSTEM_ID";
        String table  = TResStorageVolumeTable.getTablename();
        String autoId = "SVID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /** 
     * Get the display name for the supplied {@code StorageVolumeID}.
     * If a display name is not found, the display name will be returned in form of "ID=svID"
     */
    public static String getDisplayNameForStorageVolumeID(String svID) {
        // "ID=" plus the id only for a present row with a null DISPLAY_NAME; a missing row gives
        // "".
        String methodName = "getDisplayNameForStorageVolumeID";
        String column = "DISPLAY_NAME";
        String table  = TResStorageVolumeTable.getTablename();
        String autoId = "SVID";
        String displayName = getColumnFromTableForAutoId(svID, methodName, column, table, autoId);
        if (displayName != null) {
        	return displayName;
        } else {
        	return "ID="+svID;
        }
    }

    /** 
     * Get the system type for the supplied {@code StorageSystemID}.
     * If a system type is not found, it will be returned in form of "ID="+id
     */
    public static String getSystemTypeForStorageSystemID(String id) {
        // Reads TYPE of a storage subsystem; "ID=" plus the id only when the row exists with a
        // null TYPE.
        String methodName = "getSystemTypeForStorageSystemID";
        String column = "TYPE";
        String table  = TResStorageSubsystemTable.getTablename();
        String autoId = "SUBSYSTEM_ID";
        String systemType = getColumnFromTableForAutoId(id, methodName, column, table, autoId);
        if (systemType != null) {
        	return systemType;
        } else {
        	return "ID="+id;
        }
    }

    /** 
     * Get the display name for the supplied {@code StorageSystemID}.
     * If a display name is not found, the display name will be returned in form of "ID="+id
     */
    public static String getDisplayNameForStorageSystemID(String id) {
        // "ID=" plus the id only for a present row with a null DISPLAY_NAME; a missing row gives
        // "".
        String methodName = "getDisplayNameForStorageSystemID";
        String column = "DISPLAY_NAME";
        String table  = TResStorageSubsystemTable.getTablename();
        String autoId = "SUBSYSTEM_ID";
        String displayName = getColumnFromTableForAutoId(id, methodName, column, table, autoId);
        if (displayName != null) {
        	return displayName;
        } else {
        	return "ID="+id;
        }
    }

    /**
     * Get a column string value from a table for a given key - autoId value. 
     * Returns an empty string if no row is found.
     */
    private static String getColumnFromTableForAutoId(String id, String methodName, String column, String table, String autoId) {
        // Generic single-column lookup shared by the helpers above. A null or non-numeric id
        // returns "" without touching the database; a found row returns the column as a string
        // (null when the column is null); no row or a SQL error returns "". Only SQLException is
        // caught here, so other exceptions reach the caller. Column, table and key names come from
        // the callers' fixed strings.
        String result = "";
        Long key = parseId(id);
        if (key == null) {
            if (traceLogger.isLogging()) {
                String msg = "Unable to get "+column+" for "+autoId+" = "+id+" from "+ table;
                traceLogger.text(IRecordType.TYPE_INFO, className,
                        methodName, msg);
            }
            return result;
        }
        // Example: id " 17 ", column SUBSYSTEM_ID, key PORT_ID gives "select SUBSYSTEM_ID from
        // <port table> where PORT_ID = 17"; key is the parsed Long, so only digits reach the text.
        String query = "select "+column+" from "+table+" where "+autoId+" = "+key;
        // Takes its connection from ServiceUtils rather than getConnection, and closes the result
        // set with closeAll and the connection in finally.
        DBConnection conn = ServiceUtils.getConnection();
        if (conn != null) {
            DBResultSet dbr = null;
            try {
                dbr = tryQuery(conn, query);
                if (tryNext(conn, dbr)) {
                    result = dbr.getString(1);
                }
            } catch (SQLException ex) {
                // DB error
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, ex);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                }
                if (traceLogger.isLogging()) {
                    String msg = "Unable to get "+column+" for "+autoId+" = "+id+" from "+ table;
                    traceLogger.text(IRecordType.TYPE_INFO, className,
                            methodName, msg);
                }
            } finally {
                try {if (dbr != null) dbr.closeAll();} catch (SQLException ignore){}
                try {conn.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }

    /**
     * Parses a numeric key value, returning null if it is not a number.
     */
    private static Long parseId(String id) {
        // Returns the trimmed id as a Long, or null when the id is null or not a valid long: " 17
        // " gives 17, "x7" gives null.
        if (id == null) {
            return null;
        }
        try {
            return Long.valueOf(id.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

	/**
	 * Get the alert id for a non group-non all alert definition that is defined
	 * on the specified subsystem, falling back to a group-subsystem and then an
	 * all-subsystem alert definition. Returns -1 if none is found.
	 */
	public static int getAlertIDByConditionForSubsystems(short condition,
			String ssid) {

		// Returns one enabled alert id for a condition on a subsystem by trying three queries in
		// turn and stopping at the first that yields a row: attributes of types 81 or 82 on
		// resource type 78 with this subsystem id; then those on resource type 13 with resource id
		// -1; then those on resource type 77 whose resource is the subsystem's group_id. Returns
		// -1 for a null or non-numeric id, no connection, no match or an error.
		String methodName = "getAlertIDByConditionForSubsystems";

		int alertId = -1;

		if (ssid == null) {
			if (traceLogger.isLogging()) {
				String msg = "Subsystem alert id cannot be determined since subsystem id is null";
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						msg);
			}
			return alertId;
		}

		Long ssidKey = parseId(ssid);
		if (ssidKey == null) {
			if (traceLogger.isLogging()) {
				String msg = "Subsystem alert id cannot be determined since subsystem id "
						+ ssid + " is not numeric";
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						msg);
			}
			return alertId;
		}

		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		DBResultSet dbr = null;
		if (connection != null) {
			try {
				// Look for a non-group and non-all alert definition that is
				// defined on the specified
				// subsystem.
				String query = "select attribute_id as alert_id"
						+ " from t_res_attribute"
						+ " where exclude='0'"
						+ " and attribute_type in ("
						+ "81,82"
						+ ")"
						+ " and resource_type="
						+ 78
						+ " and resource_id = "
						+ ssidKey
						+ " and attribute_id in (select alert_id from t_alert_definition where condition = "
						+ condition + " and enabled='1')";
				// Only the first row of each query is used; when several definitions match, which
				// one comes back depends on the database's row order.
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					alertId = dbr.getInt("alert_id");
					if (traceLogger.isLogging()) {
						String msg = "Non-group and non-all subsystem alert id for subsystem "
								+ ssid
								+ " and condition "
								+ condition
								+ " is "
								+ alertId;
						traceLogger.text(IRecordType.TYPE_INFO, className,
								methodName, msg);
					}
				} else if (traceLogger.isLogging()) {
					String msg = "No non-group and non-all subsystem alert id for subsystem "
							+ ssid
							+ " and condition "
							+ condition
							+ " found using "
							+ query;
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, msg);
				}
				// The previous result set is closed before the next query reuses dbr, so only one
				// is open at a time.
				if (alertId == -1) {
					// Look for a group-specific alert.
					dbr.closeAll();
					query = "select attribute_id as alert_id"
							+ " from t_res_attribute"
							+ " where exclude='0'"
							+ " and attribute_type in ("
							+ "81,82"
							+ ")"
							+ " and resource_type="
							+ 13
							+ " and resource_id = -1"
							+ " and attribute_id in (select alert_id from t_alert_definition where condition = "
							+ condition + " and enabled='1')";
					dbr = tryQuery(connection, query);
					if (tryNext(connection, dbr)) {
						alertId = dbr.getInt("alert_id");
						if (traceLogger.isLogging()) {
							String msg = "group-subsystem alert id for subsystem "
									+ ssid
									+ " and condition "
									+ condition
									+ " is "
									+ alertId;
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, msg);
						}
					} else {
						if (traceLogger.isLogging()) {
							String msg = "No group-subsystem alert id for subsystem "
									+ ssid
									+ " and condition "
									+ condition
									+ " found using " + query;
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, msg);
						}
					}
				}
				// Reached only when neither earlier query found an id.
				if (alertId == -1) {
					// Look for an all-alert.
					dbr.closeAll();
					query = "select attribute_id as alert_id"
							+ " from t_res_attribute"
							+ " where exclude='0'"
							+ " and attribute_type in ("
							+ "81,82"
							+ ")"
							+ " and resource_type="
							+ 77
							+ " and resource_id in (select group_id from t_res_storage_subsystem where subsystem_id="
							+ ssidKey
							+ ")"
							+ " and attribute_id in (select alert_id from t_alert_definition where condition = "
							+ condition + " and enabled='1')";
					dbr = tryQuery(connection, query);
					if (tryNext(connection, dbr)) {
						alertId = dbr.getInt("alert_id");
						if (traceLogger.isLogging()) {
							String msg = "all-subsystem alert id for subsystem "
									+ ssid
									+ " and condition "
									+ condition
									+ " is "
									+ alertId;
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, msg);
						}
					} else {
						if (traceLogger.isLogging()) {
							String msg = "no subsystem alert id for subsystem "
									+ ssid
									+ " and condition "
									+ condition
									+ " found using " + query;
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, msg);
						}
					}
				}
			} catch (Exception exc) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName,
						exc);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, exc);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return alertId;
	}

	/**
	 * Returns the highest enabled alert id for a condition defined on the resource itself, on all
	 * resources of its type (resource_id -1), or through T_GROUP2RES. For types 0 and 99 the
	 * subquery yields group ids, for other types resource ids. Example: matching ids 12 and 40
	 * give 40 because of the descending sort. -1 when nothing matches or on error.
	 */
	public static int getAlertIDByResource(short resourceType, int resourceId, int condition) {
        String methodName = "getAlertIDByResource";

        RegisteredCimom cimom = null;
        DBConnection connection = getConnection();
        boolean retrieveOK = false;
        int alertId = -1;
        DBResultSet dbr = null;

        if (connection != null) {
            try {

                // resourceType, resourceId and condition are numeric parameters, so the
                // concatenated text contains only numbers.
                String query = " select ald.alert_id as alert_id "
                        +" from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "
                        +" where att.exclude = '0'"
                        +" and att.attribute_id = ald.alert_id "
                        +" and ((att.resource_type ="+resourceType
                        +" and att.resource_id = "+ resourceId +")"
                        +" or (resource_type = "+resourceType+ " and resource_id = -1)"
                        +" or (resource_type = "+resourceType+ " and resource_id in"
                        +" (select "+ ((resourceType == 0 || resourceType == 99)?"g2r.group_id":"g2r.resource_id")
                        +" from T_GROUP2RES g2r, T_RES_ATTRIBUTE r "
                        +" where g2r.resource_id = "+resourceId+" and g2r.group_id = r.resource_id"
                        +" ))) and ald.condition = "+condition
                        +" and ald.enabled= '1' " 
                        +" order by alert_id DESC ";

                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)) {
                    alertId = dbr.getInt("alert_id");
                }
            } catch (Exception exc) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, exc);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, methodName, exc);
                }
            } finally {
                try { if (dbr != null)  {dbr.getStatement().close(); dbr = null;} } catch (Exception ignore) {}
                try { if (connection != null) {connection.close();connection = null;} } catch (Exception ignore) {}
            }
        }
        return alertId;
    }


	/**
	 * Returns the client-alert type of an alert's definition, caching it per alert id. A stored
	 * is_client_alert of 1 or 2 is cached and returned; otherwise the method looks for an enabled
	 * client alert (is_client_alert = 1) of the same condition and alert type defined for all
	 * resources (resource_id -1) with the same attribute types, and returns 1 if one exists.
	 * synchronized makes the cache check and update happen one thread at a time, database work
	 * included.
	 */
	public static synchronized int getAPIAlertType(Alert alert) {
		DBConnection connection = null;
		RegisteredClient.RegisteredClientCursor cursor = null;
		DBResultSet dbr = null;
		Integer returnValue = null;
		Integer apiAlert = null;
		String methodName = "getAlertTypefromDB";

		int alertId = alert.getAlertDefinition().aldAlertID;

		// A cache hit skips the database entirely; only ids that once produced a value are cached.
		returnValue = alertTypeCache.get(alertId);

		if (returnValue == null) {
			try {
				connection = ServiceUtils.getConnection();
				String query = "select is_client_alert"
						+ " from t_alert_definition" + " where alert_id = "
						+ alertId;

				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					returnValue = new Integer(dbr.getShort("is_client_alert"));
					if (traceLogger.isLogging()) {
						String msg = "Alert id  " + alertId
								+ " is of api alert type: "
								+ returnValue.intValue();
						traceLogger.text(IRecordType.TYPE_INFO, className,
								methodName, msg);
					}
				}

				// Types 1 and 2 are final answers; any other stored value leads to the search for
				// a matching client alert below.
				if ((returnValue != null)
						&& (returnValue.intValue() == 1 || returnValue
								.intValue() == 2)) {
						
						alertTypeCache.put(alertId, returnValue);

				} else {

					// Example: alert 55 stores 0 and an enabled client alert 60 with the same
					// condition, alert type and attribute type exists for all resources; 55 is
					// then cached and reported as 1.
					query = "select attribute_id as alert_id"
							+ " from t_res_attribute"
							+ " where exclude='0'"
							+ " and attribute_type IN"
							+ " (select attribute_type from t_res_attribute where attribute_id = "
							+ alertId
							+ " )"
							+ " and resource_id = -1"
							+ " and attribute_id IN (select alert_id from t_alert_definition where condition = "
							+ alert.getAlertDefinition().aldCondition
							+ " and enabled='1' AND is_client_alert = 1"
							+ " AND alert_type = "
							+ alert.getAlertDefinition().aldType + " )";
					dbr = tryQuery(connection, query);
					if (tryNext(connection, dbr)) {
						apiAlert = new Integer(dbr.getInt("alert_id"));
						if (traceLogger.isLogging()) {
							String msg = "For the alert id  " + alertId
									+ " is a api alert type defined : "
									+ apiAlert;
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, msg);
						}
						// Found a matching client alert, so this alert is treated as type 1 from
						// now on.
						returnValue = new Integer("1"); 							
							alertTypeCache.put(alertId, returnValue);
					} else {
						if (returnValue != null)
							alertTypeCache.put(alertId, returnValue);
					}
					if (returnValue != null)
						alertTypeCache.put(alertId, returnValue);
				}
			} catch (SQLException ex) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName,
						ex);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, ex);
				}
			} finally {
				if (cursor != null) {
					try {
						cursor.close();
					} catch (SQLException ex2) {
					}
				}
				if (connection != null) {
					try {
						connection.close();
					} catch (SQLException ex2) {
					}
				}
			}
		}
		// 0 is returned when no value was read, for example when the definition row is missing or
		// the query failed; that case is not cached, so the next call asks the database again.
		return ((returnValue != null) ? returnValue.intValue() : 0);
		
	}

    /**
     * Returns a fabric id for a port from the port-to-port links that touch it, using
     * getFabricIDFromPorts on the first link row read; "" when there is no link, no connection or
     * an error. getFabricIDFromPorts answers "" rather than null, so the loop ends at the first
     * link row.
     */
    public static String getFabricIdForPort(String deviceId) {
        String fabricId = "";
        String methodName = "getFabricIdForPort";
        String fromDeviceId = null;
        String toDeviceId = null;
        DBConnection connection = null;
        boolean retrieveOK = false;

        connection = getConnection();

        if (connection != null) {
            DBResultSet dbr = null;

            try {
                String query = " select distinct p2p.port_id1, p2p.port_id2 " + " from t_res_port port, "
                        + "t_res_port2port p2p " + " where (port.port_id ="
                        + " p2p.port_id1 or port.port_id = p2p.port_id2 ) and port.port_id = " + toIdLiteral(deviceId);

                dbr = tryQuery(connection, query);

                while (tryNext(connection, dbr)) {
                    fromDeviceId = dbr.getString("PORT_ID1");
                    toDeviceId = dbr.getString("PORT_ID2");

                    // Each call may open up to two connections of its own while this one stays
                    // open.
                    fabricId = getFabricIDFromPorts(fromDeviceId, toDeviceId);

                    if (fabricId != null) {
                        retrieveOK = true;
                        break;
                    }
                }

                if (retrieveOK == true)
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found FabricId=" + fabricId
                            + " for PortId=" + deviceId);

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                } catch (Exception ignore) {
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }

        }

        return fabricId;
    }

    /**
     * Same as getFabricIdForPort but over the links of any port of the node; the first link row
     * decides the result.
     */
    public static String getFabricIdForNode(String deviceId) {
        String fabricId = "";
        String methodName = "getFabricIdForNode";
        String fromDeviceId = null;
        String toDeviceId = null;
        DBConnection connection = null;
        boolean retrieveOK = false;

        connection = getConnection();

        if (connection != null) {
            DBResultSet dbr = null;

            try {
                String query = " select distinct p2p.port_id1, p2p.port_id2 " + " from t_res_port port, "
                        + "t_res_port2port p2p " + " where (port.port_id ="
                        + " p2p.port_id1 or port.port_id = p2p.port_id2 ) and port.node_id = " + toIdLiteral(deviceId);

                dbr = tryQuery(connection, query);

                while (tryNext(connection, dbr)) {
                    fromDeviceId = dbr.getString("PORT_ID1");
                    toDeviceId = dbr.getString("PORT_ID2");

                    fabricId = getFabricIDFromPorts(fromDeviceId, toDeviceId);

                    if (fabricId != null) {
                        retrieveOK = true;
                        break;
                    }
                }

                if (retrieveOK == true)
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found FabricId=" + fabricId
                            + " for NodeId=" + deviceId);

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                } catch (Exception ignore) {
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }

        }

        return fabricId;
    }

    /**
     * Returns a fabric id for a PE by trying each node linked to it through getFabricIdForNode
     * until one yields a non-empty id; "" otherwise. Each nested call takes its own connection
     * while this one stays open.
     */
    public static String getFabricIdForPE(String deviceId) {
        String fabricId = "";
        String methodName = "getFabricIdForPE";
        String fromDeviceId = null;
        String toDeviceId = null;
        DBConnection connection = null;
        boolean retrieveOK = false;

        connection = getConnection();

        if (connection != null) {
            DBResultSet dbr = null;

            try {
                String query = " select distinct node.node_id " + " from t_res_node node, " + "t_res_pe2node p2n"
                        + " where node.node_id = p2n.node_id and p2n.phy_pe_id = " + toIdLiteral(deviceId);

                dbr = tryQuery(connection, query);

                while (tryNext(connection, dbr)) {
                    String nodeId = dbr.getString("NODE_ID");

                    fabricId = getFabricIdForNode(nodeId);

                    if (fabricId != null && !fabricId.equals("")) {
                        retrieveOK = true;
                        break;
                    }
                }

                if (retrieveOK == true)
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found FabricId=" + fabricId
                            + " for PHY_PE_Id=" + deviceId);

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                } catch (Exception ignore) {
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }

        }

        return fabricId;
    }

    /**
     * Returns a fabric id for an adapter by trying each node linked to it through the
     * node-to-adapter table, stopping at the first non-empty id; "" otherwise.
     */
    public static String getFabricIdForHBA(String deviceId) {
        String fabricId = "";
        String methodName = "getFabricIdForHBA";
        String fromDeviceId = null;
        String toDeviceId = null;
        DBConnection connection = null;
        boolean retrieveOK = false;

        connection = getConnection();

        if (connection != null) {
            DBResultSet dbr = null;

            try {
                String query = " select distinct node.node_id " + " from t_res_node node, " + "t_res_node2hba n2h, t_res_hba hba "
                        + " where node.node_id = n2h.node_id " + " and n2h.hba_id = hba.hba_id and hba.hba_id = " + toIdLiteral(deviceId);

                dbr = tryQuery(connection, query);

                while (tryNext(connection, dbr)) {
                    String nodeId = dbr.getString("node_id");

                    fabricId = getFabricIdForNode(nodeId);

                    if (fabricId != null && !fabricId.equals("")) {
                        retrieveOK = true;
                        break;
                    }
                }

                if (retrieveOK == true)
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found FabricId=" + fabricId
                            + " for HBA_ID=" + deviceId);

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                } catch (Exception ignore) {
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }

        }

        return fabricId;
    }

    /**
     * Returns a fabric id for a host by trying every node linked to any of the host's adapters,
     * stopping at the first non-empty id; "" otherwise.
     */
    public static String getFabricIdForHost(String deviceId) {
        String fabricId = "";
        String methodName = "getFabricIdForHost";
        String fromDeviceId = null;
        String toDeviceId = null;
        DBConnection connection = null;
        boolean retrieveOK = false;

        connection = getConnection();

        if (connection != null) {
            DBResultSet dbr = null;

            try {
                String query = " select distinct node.node_id " + " from t_res_node node, " + "t_res_node2hba n2h, t_res_hba hba "
                        + " where node.node_id = n2h.node_id " + " and n2h.hba_id = hba.hba_id " + " and hba.host_id = " + toIdLiteral(deviceId);

                dbr = tryQuery(connection, query);

                while (tryNext(connection, dbr)) {
                    String nodeId = dbr.getString("NODE_ID");

                    fabricId = getFabricIdForNode(nodeId);

                    if (fabricId != null && !fabricId.equals("")) {
                        retrieveOK = true;
                        break;
                    }
                }

                if (retrieveOK == true)
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found FabricId=" + fabricId
                            + " for HOST_ID=" + deviceId);

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                } catch (Exception ignore) {
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }

        }

        return fabricId;
    }

    /**
     * Public variant with its own connection: puts fabricId and SANName, both "" when no fabric
     * has the WWN, and returns true unless there is no connection or something throws. SANName
     * here is the trimmed display name, else name, else WWN, else "", with no WWN suffix, unlike
     * the private overload that reuses getFabricData's label.
     */
    public static boolean getFabricDataFromFabricWWN(Hashtable att, String wwn) {
        String methodName = "getFabricDataFromFabricWWN";
        DBConnection connection = null;
        boolean retrieveOK = false;

        connection = getConnection();

        if (connection != null) {
            try {
                Hashtable where = new Hashtable();
                att.put("fabricId", "");
                att.put("SANName", "");

                where.put(Fabric.getColumnInfo("FABRIC_WWN"), wwn);

                Fabric fabric = Fabric.retrieve(connection, where);

                if (fabric != null) {
                    Hashtable attributes = new Hashtable();
                    String fabric_id = Integer.toString(fabric.getFabricId());
                    att.put("fabricId", fabric_id);

                    // Example: DISPLAY_NAME null, NAME "SAN A " gives "SAN A"; all three null
                    // gives "".
                    String name = fabric.getDisplayName();

                    if (name == null) {
                        name = fabric.getName();
                        if (name == null) {
                            name = fabric.getFabricWwn();

                            if (name == null)
                                name = "";
                        }
                    }

                    att.put("SANName", name.trim());
                }

                retrieveOK = true;

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }

        }

        return retrieveOK;
    }

    /**
     * Same normalisation as toNumericId and numericId: trims and parses, throwing on null or
     * non-numeric text.
     */
    private static String toIdLiteral(String id) {
        return Long.toString(Long.parseLong(id.trim()));
    }

    /**
     * Looks up the type name for a blade type id; "unknown" when there is no row, no connection or
     * an error. A row whose type_name is null returns null, which then makes getBladeData's put
     * throw.
     */
    private static String getBladeNameByTypeId(int typeId) {
        String typeName = "unknown";
        String methodName = "getBladeNameByTypeId";
        DBConnection connection = null;
        DBResultSet dbr = null;
        connection = getConnection();

        if (connection != null) {
            try {

                String query = " select distinct sbt.type_name " + " from T_RES_SWITCH_BLADE_TYPE sbt " + " where sbt.switch_blade_type_id = " + typeId;

                dbr = tryQuery(connection, query);

                if (tryNext(connection, dbr)) {
                    typeName = dbr.getString("type_name");
                }

            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);

                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            } finally {
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                } catch (Exception ignore) {
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception ignore) {
                }
            }
        }

        return typeName;
    }

    /**
     * Bulk check whether an enabled alert is defined for any of the given conditions.
     */
    public static boolean isAnyAlertDefined(short[] conditions) {
        // || short-circuits, so once a condition is found defined the remaining ones are not
        // queried; an empty array returns false.
        boolean anyAlertDefined = false;

        for (int i = 0; i < conditions.length; i++) {
            anyAlertDefined = anyAlertDefined || isAlertDefined(conditions[i]);
        }

        return anyAlertDefined;
    }

    /**
     * Answers whether any enabled definition exists for the condition, consulting the calling
     * thread's cache first. On a miss it counts matching rows with a prepared statement and caches
     * the Boolean. A failure, including having no connection, leaves the count at 0, so false is
     * returned and cached for this thread until clearThreadLocal is called.
     */
    public static boolean isAlertDefined(short condition) {

        String methodName = "isAlertDefined";

        // look for result in thread local cache
        Boolean defined = (Boolean) ((Hashtable) threadLocal.get()).get(String.valueOf(condition));

        // Cached answers are reused without a query, so a change in definitions is seen only after
        // the cache is cleared.
        if (defined != null) {
            return defined.booleanValue();
        }

        String sql = "select count(alert_id) from t_alert_definition where condition = ? and enabled = '1'";

        DBConnection con = null;
        DBPreparedStatement stmt = null;
        int count = 0;

        try {
            con = getConnection();

            stmt = con.prepareStatement(sql);
            stmt.setShort(1, condition);
            DBResultSet rs = stmt.executeQuery();

            if (rs.next()) {
                count = rs.getInt(1);
            }

            rs.close();

        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ignore) {
                }
            }
            if (con != null) {
                try {
                    con.close();
                } catch (Exception ignore) {
                }
            }
        }

        // write into local cache
        ((Hashtable) threadLocal.get()).put(String.valueOf(condition), new Boolean(count > 0));

        // Any count above zero means defined; 3 matching rows and 1 matching row give the same
        // true.
        return count > 0;
    }

    /**
     * Kept as an entry point; the per-thread table is created on first use by the ThreadLocal's
     * initialValue, so nothing needs to be done here.
     */
    public static void initializeThreadLocal() {
    }

    /**
     * Clears only the calling thread's cache; other threads keep their cached answers.
     */
    public static void clearThreadLocal() {
        ((Hashtable) threadLocal.get()).clear();
    }

    /**
     * Returns the live table, not a copy, so changes by the caller affect later isAlertDefined
     * results on this thread.
     */
    public static Hashtable getThreadLocal() {
        return (Hashtable) threadLocal.get();
    }

    /**
     * Runs a query and returns its result set, retrying when SQLExceptionHelper reports a
     * deadlock. After a deadlock the connection is rolled back, the retry counter grows and the
     * thread sleeps before trying again; after six retries (seven attempts) the last exception is
     * thrown. Any other SQLException is thrown at once. Callers treat a thrown exception as
     * failure and close the returned result set's statement themselves.
     */
    protected static DBResultSet tryQuery(DBConnection connection, String queryString) throws SQLException {
        String methodName = "tryQuery";
        boolean toRetry = false;
        int numRetries = 0;
        Random randomGenerator = new Random();
        DBResultSet dbr = null;
        
        do {
            try {
                // Auto-commit is set on every attempt so each query runs outside an explicit
                // transaction, including after the rollback of a failed attempt.
                connection.setAutoCommit(true);
                dbr = ComplexQuery.sqlQuery(connection, queryString, new Hashtable());

                // Query completed successfully
                toRetry = false;
                return dbr;
            } catch (SQLException e) {

                /*
                 * If a deadlock is signaled as the cause of the exception, retry
                 * the query up to six times.
                 */
                if (SQLExceptionHelper.isDeadlock(connection, e)) {
                    // If deadlock, must roll back the transaction to release locks
                    connection.rollback();

                    // record retry
                    numRetries++;
                    // numRetries counts failed attempts; the seventh deadlock makes it 7 and the
                    // query is abandoned with the exception.
                    if (numRetries <= 6) {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                                    "Deadlock within Retry of Operations - Retry " + numRetries + " after deadlock");
                        else
                            System.out.println(className + " " + methodName + " Retry " + numRetries + "after deadlock");

                        // Wait is 15000 ms times a random fraction times the retry number, at
                        // least 100 ms. Example: retry 3 with fraction 0.2 gives 9000 ms; retry 1
                        // with fraction 0.005 gives 75 ms, raised to 100. The randomness spreads
                        // out threads that deadlocked on the same rows.
                        toRetry = true;
                        // coordinate retries between many threads
                        long msWaitPeriod = (long) ((15000 * randomGenerator.nextDouble()) * numRetries);
                        // ...but always maintain a minimum wait time
                        if (msWaitPeriod < 100) {
                            msWaitPeriod = 100;
                        }

                        // Sleep for period of time prior to next retry
                        try {
                            Thread.sleep(msWaitPeriod);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        if (toRetry) {
                            continue;
                        } else {
                            return null;
                        }
                    } else {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                                    "Number of Retries exceeded; aborting with SQLException");
                        // Retries used up: the deadlock exception goes to the caller, whose catch
                        // logs it.
                        throw e;
                    }
                }
                // not a deadlock - toss it up to caller
                else {
                    // Errors other than deadlocks are not retried.
                    throw e;
                }
            }
        } while (toRetry);
        return dbr;
    }

    /**
     * Advances a result set the way tryQuery runs a query: a deadlock during next() rolls the
     * connection back, waits with the same randomised backoff and tries again, up to six retries;
     * other errors and the seventh deadlock are thrown. Returns the value of next(), false at the
     * end of the rows.
     */
    protected static boolean tryNext(DBConnection connection, DBResultSet dbr) throws SQLException {
        String methodName = "tryNext";
        boolean toRetry = false;
        int numRetries = 0;
        Random randomGenerator = new Random();
        do {
            try {
                boolean val = dbr.next();

                // Read completed successfully
                toRetry = false;
                return val;
            } catch (SQLException e) {
                /*
                 * If a deadlock is signaled as the cause of the exception, retry
                 * the read up to six times.
                 */
                if (SQLExceptionHelper.isDeadlock(connection, e)) {
                    // If deadlock, must roll back the transaction to release locks
                    connection.rollback();

                    // record retry
                    numRetries++;
                    if (numRetries <= 6) {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                                    "Deadlock within Retry of Operations - Retry " + numRetries + " after deadlock");
                        else
                            System.out.println(className + " " + methodName + " Retry " + numRetries + "after deadlock");

                        toRetry = true;
                        // coordinate retries between many threads
                        long msWaitPeriod = (long) ((15000 * randomGenerator.nextDouble()) * numRetries);
                        // ...but always maintain a minimum wait time
                        if (msWaitPeriod < 100) {
                            msWaitPeriod = 100;
                        }

                        // Sleep for period of time prior to next retry
                        try {
                            Thread.sleep(msWaitPeriod);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        if (toRetry) {
                            continue;
                        } else {
                            return false;
                        }
                    } else {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                                    "Number of Retries exceeded; aborting with SQLException");
                        throw e;
                    }
                } else {
                    throw e;
                }
            }
        } while (toRetry);
        return false;
    }

	/**
	 * Returns the given resource id in its numeric form for use in a query.
	 */
	private static String numericId(String id) {
		// Same normalisation as toNumericId; used by the hypervisor and virtual machine methods.
		return String.valueOf(Long.parseLong(id.trim()));
	}

	/**
	 * This method populates the Hashtable with the data retrieved from the
	 * database.
	 */
	public static boolean getHypervisorData(
		String deviceId,
		Hashtable snmpValues,
		Hashtable tecValues) {

		// Describes a hypervisor: NAME as entity name, SOFTWARE_FULL_NAME (else NAME) as label,
		// the host row's status, a fixed type string, and the hypervisor as its own high-level
		// device. The join to the host table means a hypervisor without a host row of the same id
		// is not found.
		String methodName = "getHypervisorData";

		DBConnection connection = getConnection();
		boolean retrieveOK = false;

		// add the hypervisorid to the snmp values table
		snmpValues.put("uniqueId", deviceId);

		// add entity type
		snmpValues.put("entityType", "hypervisor");

		DBResultSet dbr = null;

		if (connection != null) {
			try {

				String query =
					"SELECT hyp.NAME, hyp.SOFTWARE_FULL_NAME, host.OPERATIONAL_STATUS"
						+ " FROM T_RES_HYPERVISOR hyp, T_RES_HOST host"
						+ " WHERE hyp.HYPERVISOR_ID = host.COMPUTER_ID"
						+ " AND hyp.HYPERVISOR_ID = "
						+ numericId(deviceId);

				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					String name = dbr.getString("NAME");
					snmpValues.put("entityName", name);
					/* if the SOFTWARE_FULL_NAME is null use the name of the hypervisor */
					String label = dbr.getString("SOFTWARE_FULL_NAME");
					if ( label == null) {
						label = name;
					}
					snmpValues.put("label", label);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "VMWare ESX Server");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return retrieveOK;
	}

	/**
	 * This method populates the Hashtable with the data retrieved from the
	 * database.
	 */
	public static boolean getVirtualMachineData(
		String deviceId,
		Hashtable snmpValues,
		Hashtable tecValues) {

		// Describes a virtual machine: VM_NAME as entity name, TARGETED_OS (else VM_NAME) as
		// label, its status, a fixed type string ending in ": ", and the machine as its own
		// high-level device.
		String methodName = "getVirtualMachineData";

		DBConnection connection = getConnection();
		boolean retrieveOK = false;

		// add the virtual machine id to the snmp values table
		snmpValues.put("uniqueId", deviceId);

		// add entity type
		snmpValues.put("entityType", "vm");

		DBResultSet dbr = null;

		if (connection != null) {
			try {

				String query =
					"SELECT vm.VM_NAME, vm.UUID, vm.TARGETED_OS, vm.OPERATIONAL_STATUS"
						+ " FROM T_RES_VMWARE_VM vm"
						+ " WHERE vm.VM_ID = "
						+ numericId(deviceId);
				
				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					String name = dbr.getString("VM_NAME");
					snmpValues.put("entityName", name);
					/* if the TARGETED_OS is null use the name of the virtual machine */
					String label = dbr.getString("TARGETED_OS");
					if ( label == null) {
						label = name;
					}
					snmpValues.put("label", label);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "VMWare Virtual Machine: ");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return retrieveOK;
	}

	/**
	 * This method populates the Hashtable with the data retrieved from the
	 * database and returns the name of the hypervisor.
	 */
	public static String getHypervisorClusterData(
		String deviceId,
		Hashtable snmpValues,
		Hashtable tecValues, short alertCondition) {

		// Describes the cluster of a hypervisor for an alert: the cluster name as entity name, the
		// hypervisor's full software name (else its name) as label, the host status and a fixed
		// type. Returns the hypervisor NAME, or null when no row is found or anything fails;
		// uniqueId is the computer id, not the cluster id.
		String methodName = "getHypervisorClusterData";

		DBConnection connection = getConnection();
		String hypervisorName = null;

		// add the hypervisorid to the snmp values table
		snmpValues.put("uniqueId", deviceId);

		// add entity type
		snmpValues.put("entityType", "hypervisor");

		DBResultSet dbr = null;

		if (connection != null) {
			try {

				// The column after "comp." is chosen from two fixed names depending on the
				// condition, so only those words are inserted into the SQL.
				String query = "SELECT  cluster.CLUSTER_NAME,  hyp.NAME,  hyp.SOFTWARE_FULL_NAME,  host.OPERATIONAL_STATUS " +
				 				" FROM T_RES_CLUSTER cluster,  T_STAT_COMPUTER comp,  T_RES_HYPERVISOR hyp,  T_RES_HOST host " +
				 				" WHERE cluster.CLUSTER_ID = comp.";
				
				/* Conditions 312 and 314 use the current cluster, all others the prior cluster. */
				
				if (alertCondition == 312 || alertCondition == 314) {
					query += "cluster_id";
				} else {
					query += "prior_cluster_id";
				}
				
				query +=  " AND hyp.HYPERVISOR_ID = comp.COMPUTER_ID "+
		  				" AND host.COMPUTER_ID = comp.COMPUTER_ID "+
		  				" AND comp.COMPUTER_ID = " + numericId(deviceId);

				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					String name = dbr.getString("CLUSTER_NAME");
					snmpValues.put("entityName", name);
					hypervisorName = dbr.getString("NAME");
					/* if the SOFTWARE_FULL_NAME is null use the name of the hypervisor */
					String label = dbr.getString("SOFTWARE_FULL_NAME");
					if ( label == null) {
						label = hypervisorName;
					}
					snmpValues.put("label", label);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "VMWare Cluster: ");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		// A null return tells the caller that no row was found or the lookup failed; the tables
		// may still hold the uniqueId and entityType written at the start.
		return hypervisorName;
	}
	
	/**
	 * Get the alert id for a specific hypervisor and a specific condition
	 * 
	 * @return the alert id, or -1 if none was found
	 */
	public static int getAlertIDForVMWARE(short condition, String ssid) {
		// Returns one enabled alert id for a condition that is defined on the hypervisor
		// (attribute type 173 on resource type 163 with this id) or on resource type 13 with
		// resource id -1; -1 for a null id, no connection, no match or an error. A non-numeric id
		// makes numericId throw inside the try, giving -1.
		String methodName = "getAlertIDForVMWARE";

		// -1 means no alert found
		int alertId = -1;

		// Check the id first
		if (ssid == null) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
					IRecordType.TYPE_ERROR,
					className,
					methodName,
					"Hypervisor alert id cannot be determined since hypervisor id is null");
			}
			return alertId;
		}

		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		DBResultSet dbr = null;

		if (connection != null) {
			try {

				// get atributes matching condition for specified resource id or default alerts
				// then join with table of enabled alert definitions to make sure selected alert is enabled
				String query =
					"select attribute_id as alert_id from t_res_attribute"
						+ " where exclude='0'"
						+ " and attribute_type=173"
						+ " and ( (resource_type=163 and resource_id=" + numericId(ssid) + ") or"
						+ " (resource_type="
						+ 13
						+ " and resource_id=-1) ) and"
						+ " attribute_id in (select alert_id from t_alert_definition"
						+ " where condition = "+ condition +" and enabled='1')";
				
				// Only the first row is used; the list form getAlertIDsForVMWARE returns every
				// match.
				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					alertId = dbr.getInt("alert_id");
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							className,
							methodName,
							"hypervisor alert id for hypervisor " + ssid + " and condition " + condition +" is "+alertId);
					}
				} else {
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							className,
							methodName,
							"No hypervisor alert id for hypervisor " + ssid + " and condition " + condition+" found using "+query);
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return alertId;
	}

	/*
	 * This method retrieves the hypervisor id of a virtual machine in the VMWARE topology
	 */
	public static int getVirtualMachineComputerId(String pID) {

		// Returns the HYPERVISOR_ID of a virtual machine, or -1 when there is no row, no
		// connection or an error, including a non-numeric id.
		String methodName = "getVirtualMachineComputerId";

		int computerId = -1;
		DBConnection connection = getConnection();
		DBResultSet dbr = null;

		if (connection != null) {
			try {
				String query = "select hypervisor_id from t_res_vmware_vm where vm_id= " + numericId(pID);
				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					computerId = dbr.getInt("HYPERVISOR_ID");
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							className,
							methodName,
							"Found hypervisorId=" + computerId + " for virtual machine=" + pID);
					}
				} else {
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							className,
							methodName,
							"Didn't found hypervisorId for virtual machine=" + pID);
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return computerId;
	}

	/*
	 * This method retrieves the name of a hypervisor in the VMWARE topology
	 */
	public static String getHypervisorName(String pID) {

		// Returns the NAME of a hypervisor, or null when there is no row, no connection or an
		// error.
		String methodName = "getHypervisorName";
		String hypervisorName = null;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;

		if (connection != null) {
			try {
				String query = "select name from t_res_hypervisor where hypervisor_id= " + numericId(pID);
				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					hypervisorName = dbr.getString("NAME");
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							className,
							methodName,
							"Found hypervisorName=" + hypervisorName + " for hypervisor=" + pID);
					}
				} else {
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							className,
							methodName,
							"Didn't found hypervisorName for specified hypervisor=" + pID);
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return hypervisorName;
	}
	
	/**
	 * This method puts the id of the inactive zone set into the given map.
	 */
	public static boolean getInactiveZoneSetData(HashMap pZoneSetValues, String pZoneSetName, String pFabricWWN) {
	
	    // Looks up the inactive zone set with the given name on the given fabric and, when found,
	    // puts its id as a string under "ZSET_ID" in the map. Returns false when nothing is found
	    // or on error.
	    String methodName = "getInactiveZoneSetData"; 
	    DBConnection connection = getConnection();
	    boolean retrieveOK = false;
	    DBResultSet dbr = null;
	    
	    if (connection != null) {          
	        try {
     
	        	// The Zset object serves as the search key: fabric WWN, name and an active flag of
	        	// 0 are set before retrieve runs on the connection.
	        	Zset mZoneSet = new Zset();
	            mZoneSet.setFabricWwn(pFabricWWN);
	        	mZoneSet.setZsetName(pZoneSetName);
	        	mZoneSet.setActive((short) 0);
	        	     
	        	if (mZoneSet.retrieve(connection)) {
	        		pZoneSetValues.put("ZSET_ID", String.valueOf(mZoneSet.getZsetId()));
	        		retrieveOK = true;
	            }
	        } catch (Exception e) {              
	            msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);            
	            if (traceLogger.isLogging()) {    
	                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	            }           
	        } finally {
	            try {
	                if (dbr != null) {
	                    dbr.getStatement().close();
	                    dbr = null;
	                }   
	            } catch (Exception ignore) {
	                    
	            }
	            try {
	                if (connection != null) {
	                    connection.close();
	                    connection = null;
	                }          
	            } catch (Exception ignore) {
	                    
	            }
	        }
	    }
	    return retrieveOK; 
	}

	/** 
	 * This method cleans up the idsList from any invalid or duplicated entries. 
	 *   
	 * @param  idsList: list of resource objects' SSIDs.  
	 * @return true if list was modified, false otherwise
	 */
	public static boolean makeIDsArrayListConsistent(ArrayList idsList)
	{
		// Removes, in place through the iterator, null entries, ids of 0 or less and repeats after
		// the first occurrence. Example: [5, 0, 7, 5, null] becomes [5, 7] and true is returned;
		// an already clean list returns false. Elements must be Integer, otherwise the cast throws
		// ClassCastException.
		boolean modified = false;
		if ((idsList != null) && (!idsList.isEmpty())) {
			HashSet distinctElements = new HashSet();
			Iterator iterator = idsList.iterator();
			while (iterator.hasNext()) {
				Integer idObj = (Integer)iterator.next();
				if (idObj == null || idObj.intValue() <= 0 || distinctElements.contains(idObj))
				{
					modified = true;
					iterator.remove();
				}
				else
					distinctElements.add(idObj);
			}
		}
		return modified;
	}

	/** 
	 * This method retrieves resource objects' SSIDs stored in the idsList. The ids are placed in
	 * an integer array that is returned. 
	 * If an object or SSID is null, or the <= 0 then that element is not copied nor is null 
	 * value inserted in the array. 
	 * If an SSID is encountered more than once, it is copied only once. 
	 *   
	 * @param  idsList: list of resource objects' SSIDs.  
	 * 			dummyElementIfEmptyList: if there are no valid ids, a dummy -1 element is added, 
	 * 								otherwise empty array is returned. 
	 * @return integer array with the ids or empty integer array if no valid ids.
	 */
	public static int[] getIDsFromArrayList(ArrayList idsList, boolean dummyElementIfEmptyList)
	{
		// Copies the distinct positive ids into a new int array without changing the list; order
		// of first occurrence is kept.
		int n = 0;
		int[] ids = null;
		if (idsList != null) {
			// Sized for the worst case and trimmed afterwards. Example: [3, -1, 3, 8] fills two
			// slots and is copied into a length-2 array [3, 8].
			ids = new int[idsList.size()];
			HashSet distinctElements = new HashSet();
			Iterator iterator = idsList.iterator();
			while (iterator.hasNext()) {
				Integer idObj = (Integer)iterator.next();
				if (idObj != null) {
					int id;
					if ((id = idObj.intValue()) > 0 && !distinctElements.contains(idObj)){
						ids[n++] = id;
						distinctElements.add(idObj);
					}
				}
			}
		}
		// No valid id, including a null list, gives {-1} when the flag is set and an empty array
		// otherwise.
		if (n == 0)
			ids = dummyElementIfEmptyList ? new int[] {-1} : new int[0];
		else if (n < ids.length) {
			int src[] = ids;
			ids = new int[n];
			System.arraycopy(src, 0, ids, 0, n);
		}
		return ids;
	}
	
	/** 
	 * This method retrieves resource objects' SSIDs stored in the idsList. The ids are placed in
	 * an integer array that is returned. 
	 * If an object or SSID is null, or the <= 0 then that element is not copied nor is null 
	 * value inserted in the array. 
	 * If an SSID is encountered more than once, it is copied only once. 
	 * If there are no valid ids, empty integer array is returned. 
	 *   
	 * @param  idsList: list of resource objects' SSIDs.  
	 * 
	 * @return integer array with the ids or empty integer array if no valid ids.
	 */
	public static int[] getIDsFromArrayList(ArrayList idsList)
	{
		// Same as the two-argument form with no dummy element, so an empty array comes back when
		// nothing is valid.
		return getIDsFromArrayList(idsList, false);
	}
	
	/** 
	 * This method retrieves the first resource object SSID stored in the idsList after cleaning up
	 * the list from any invalid or duplicated entries. 
	 *   
	 * @param  idsList: list of resource objects' SSIDs.  
	 * @return integer value of the first ID or -1 if the list is empty. 
	 */
	public static int getFirstIDFromArrayList(ArrayList idsList)
	{
		// Cleans the list first, then removes and returns its first id, so each call shrinks the
		// list by one. Example: [0, 6, 6, 9] is cleaned to [6, 9], 6 is returned and [9] remains.
		// Returns -1 for a null or empty list.
		makeIDsArrayListConsistent(idsList);
		if ((idsList != null) && (!idsList.isEmpty())) {
			return ((Integer)idsList.remove(0)).intValue();
		}
		return -1;
	}
	
	/** 
	 * This method adds an alert to a chain and returns head of the chain. 
	 *   
	 * @param  chain: root of the chain.
	 *              	alert: alert to be added to the chain.    
	 */
	public static Alert addAlertToChain(Alert chain, Alert alert) 
	{
		// Appends alert at the end of the chain by following nextElement from the head, so the
		// cost grows with the chain length. A null alert leaves the chain unchanged; a null chain
		// makes alert the head.
		if (alert != null) {
			Alert last;
			if (chain == null)
				chain = alert; 
			else
			{
				// Empty loop body: the loop only walks to the last element.
				for (last = chain; last.nextElement != null; last = (Alert)last.nextElement);
				last.nextElement = alert;
			}
		}	
		return chain; 
	}
	
	
/*	Returns the enabled alert ids for the given condition that apply to the
	subsystem: alerts on the subsystem itself, alerts defined for all
	subsystems (resource_id = -1) and alerts on groups that contain it.
	*/  
	public static ArrayList getAlertIDsByConditionForSubsystems(short condition, String ssid){
		// Returns every enabled alert id for a condition that applies to a subsystem, collected
		// from three queries in order: definitions on the subsystem itself and on groups linked
		// through t_group2res and the device personality table; definitions for all resources
		// (resource_id -1); and definitions on the subsystem's group. Ids are kept once each,
		// positive only, in order of discovery.
		String methodName = "getAlertIDsByConditionForSubsystems";
		ArrayList ids = new ArrayList();
		
		// "-1" is rejected like null, so no query runs for that placeholder id and the empty list
		// is returned.
		if (ssid==null || ssid.equals("-1")){
			if (traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Subsystem alert id cannot be determined since subsystem id is "+ (ssid==null? "null":"-1"));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return ids;
		}
		
		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		
		if (connection!=null){
			try{
				// only a plain number may go into the queries below
				ssid = String.valueOf(Long.parseLong(ssid));
				
				// alerts on the subsystem itself or on groups that contain it
				String query="select attribute_id as alert_id from t_res_attribute where exclude='0' and ((((" +
						"attribute_type in (81,82) and resource_type = 78)" +
						" or (attribute_type = 235 and (resource_type = 206" +
						" or resource_type = 205))) " +
						"and resource_id = "+ssid+")";   //from non-group subsystems
				// The ssid was replaced by its parsed form above, so each concatenation inserts
				// only a number; a non-numeric id throws before any query and the catch leaves the
				// list empty.
				query += " or (resource_type = 0 and resource_id in "+
						" (select group_id from t_group2res where res_type = 1"+
						" and resource_id = "+ssid+"))" +
											" or (resource_type = 77 and resource_id in "+
						" (select group_id from t_group2res where res_type = 78"+
						" and resource_id = (select subsystem_id from t_res_device_personality where computer_id = "+ssid+")))" +  //or include all of groups
						" or (resource_type = 78 and resource_id = (select subsystem_id from t_res_device_personality where computer_id = "+ssid+")))";
				
				query += " and attribute_id in " +
						"(select alert_id from t_alert_definition where condition = "+condition+" and enabled='1')";
				
				// ids.contains keeps the first position of an id that several queries return.
				dbr=tryQuery(connection,query);
				while (tryNext(connection, dbr)){
					int alertID = dbr.getInt("alert_id");
					if (alertID>0){
						Integer alertIDInt = new Integer(alertID);
						if (!ids.contains(alertIDInt)){
							ids.add(alertIDInt);
							if (traceLogger.isLogging()){
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Non-group and non-all subsystem alert id for subsystem "+ ssid+ " and condition "+condition+ " is "+ alertID);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							}	
						}
					}
				}
				
				// The first result set is closed before dbr is reused for the next query.
				dbr.closeAll();
				
				//alerts defined for all subsystems (resource_id = -1)
				query="select attribute_id as alert_id from t_res_attribute where exclude='0' and (" +
						"(attribute_type in (81,82) and resource_type = 13)" +
						" OR (attribute_type = 235 and resource_type IN (237,236,242))) " +
						"and resource_id = -1";
				query +=" and attribute_id in "+
						"(select alert_id from t_alert_definition where condition = "+condition+" and enabled='1')";
				// Second query: definitions of types 81 or 82 on resource type 13, or of type 235
				// on resource types 237, 236 or 242, all with resource_id -1.
				dbr=tryQuery(connection,query);
				while (tryNext(connection, dbr)){
					int alertID = dbr.getInt("alert_id");
					if (alertID>0){
						Integer alertIDInt = new Integer(alertID);
						if (!ids.contains(alertIDInt)){
							ids.add(alertIDInt);
							if (traceLogger.isLogging()){
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "group-subsystem alert id for subsystem "+ ssid+ " and condition "+condition+ " is "+ alertID);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							}	
						}
					}
				}				
				
				dbr.closeAll();
				
				//for the group -- resources in the group
				query="select attribute_id as alert_id from t_res_attribute where exclude='0' and attribute_type in "+
				"(81,82) and resource_type= 77 and resource_id in (select group_id from t_res_storage_subsystem where subsystem_id="+ssid+")";
				query += " and attribute_id in "+
				"(select alert_id from t_alert_definition where condition = "+condition+" and enabled='1')";
				// Third query: definitions of types 81 or 82 on resource type 77 whose resource is
				// the group_id stored on the subsystem row.
				dbr=tryQuery(connection,query);
				while (tryNext(connection,dbr)){
					int alertID = dbr.getInt("alert_id");
					if (alertID>0){
						Integer alertIDInt = new Integer(alertID);
						if (!ids.contains(alertIDInt)){
							ids.add(alertIDInt);
							if (traceLogger.isLogging()){
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "all-subsystem alert id for subsystem "+ ssid+ " and condition "+condition+ " is "+ alertID);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							}	
						}
					}
				}
				
			}catch(Exception e){
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()){					
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}finally{
				try{
					if (dbr!=null){
					    dbr.getStatement().close();
						dbr = null;
					}
				}catch(Exception e){
				}
				try{
					if (connection!=null){
						connection.close();
						connection = null;
					}
				}catch(Exception e){
				}			
			}
		}
		
		
		if (ids.isEmpty() ){
			if (traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No subsystem alert id for subsystem "+ ssid+ " and condition "+condition+ " was found.");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}			
		}
		return ids;
	}
	
	
	/**
	 * Returns every enabled alert id for a condition defined on the resource, on all resources of
	 * its type (resource_id -1) or through T_GROUP2RES, highest id first, with repeats removed.
	 * For type 114 with a specific id, definitions on resource type 113 attached to the fabric's
	 * group are added too.
	 */
	public static ArrayList getAlertIDsByResource(short resourceType, int resourceId, int condition){
		String methodName = "getAlertIDsByResource";  //$NON-NLS-1$ //$NON-NLS-2$
		RegisteredCimom cimom = null;
		
		DBConnection connection = getConnection();
		boolean retrieveOK = false;		
		
		ArrayList ids = new ArrayList();
		
		DBResultSet dbr=null;
		if (connection!=null){
			try{	
				String query =null;
				// The extra fabric-group clause applies only to type 114 with a real id; -1 would
				// not match a single fabric.
				if(resourceType==114 && resourceId!=-1)
				{
				query=" select ald.alert_id as alert_id "+
						" from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "+
						" where att.exclude = '0' and att.attribute_id = ald.alert_id "+
						" and ((att.resource_type =" + resourceType + " and att.resource_id = " + resourceId + ")"+
						" or (resource_type = " + resourceType + " and resource_id = -1)"+
						" or (resource_type = " + resourceType + " and resource_id in"+
			            " (select g2r.resource_id from T_GROUP2RES g2r, T_RES_ATTRIBUTE r "+
			            " where g2r.resource_id = "+resourceId+ " and g2r.group_id = r.resource_id ))"+
			            " or (resource_type = 113 and resource_id in"+
				        " (select fab.group_id from T_RES_FABRIC fab "+
				        " where fab.fabric_id = "+resourceId+"))"+ //or include all of groups
			            ") and ald.condition = "+condition+
			            " and ald.enabled= '1' "+
			            " order by alert_id DESC ";
				}else{
				// The group subquery yields group ids for types 0 and 99 and resource ids for the
				// others, matching the single-result getAlertIDByResource.
				query=" select ald.alert_id as alert_id "+
						" from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "+
						" where att.exclude = '0' and att.attribute_id = ald.alert_id "+
						" and ((att.resource_type =" + resourceType + " and att.resource_id = " + resourceId + ")"+
						" or (resource_type = " + resourceType + " and resource_id = -1)"+
						" or (resource_type = " + resourceType + " and resource_id in"+
			            " (select "+((resourceType!=0 && resourceType!=99)?"g2r.resource_id":"g2r.group_id")+
			            " from T_GROUP2RES g2r, T_RES_ATTRIBUTE r "+
			            " where g2r.resource_id = "+resourceId+ " and g2r.group_id = r.resource_id ))"+
			            ") and ald.condition = "+condition+
			            " and ald.enabled= '1' "+
			            " order by alert_id DESC ";
				}
				
				dbr=tryQuery(connection,query);
				
				// Only positive ids are kept, each once, in the order of the descending sort.
				while (tryNext(connection, dbr)){
					int alertID = dbr.getInt("alert_id");
					if (alertID>0){
						Integer alertIDInt = new Integer(alertID);
						if (!ids.contains(alertIDInt)){
							ids.add(alertIDInt);
						}
					}
				}

			}catch(Exception e){
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()){					
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}finally{
				try{
					if (dbr!=null){
					    dbr.getStatement().close();
						dbr = null;
					}
				}catch(Exception e){
				}
				try{
					if (connection!=null){
						connection.close();
						connection = null;
					}
				}catch(Exception e){
				}			
			}
		}
	
		return ids;
	}
	
	/**
	 * Returns the enabled alert ids defined exactly on this resource type and id, highest first;
	 * definitions for all resources or for groups are not included.
	 */
	public static ArrayList<Integer> getAlertIDsByResourceIDOnly(short resourceType, int resourceId, short condition)
	{
		   String methodName = "getAlertIDsByResourceIDOnly";  //$NON-NLS-1$ //$NON-NLS-2$
		   DBConnection connection = null;
		   ArrayList ids = new ArrayList();
		   DBResultSet dbr = null;
		   
		   try {connection = getConnection();
			if (connection != null)
			{
				String query = null;

					query = " select ald.alert_id as alert_id "
							+ " from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "
							+ " where att.exclude = '0' and att.attribute_id = ald.alert_id "
							+ " and att.resource_type ="
							+ resourceType
							+ " and att.resource_id = "
							+ resourceId
							+ " and ald.condition = "
							+ condition
							+ " and ald.enabled= '1' "
							+ " order by alert_id DESC ";

				dbr = tryQuery(connection, query);

				while (tryNext(connection, dbr)) {
					int alertID = dbr.getInt("alert_id");
					if (alertID > 0) {
						Integer alertIDInt = new Integer(alertID);
						if (!ids.contains(alertIDInt)) {
							ids.add(alertIDInt);
						}
					}
				}
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
					dbr = null;
				}
			} catch (Exception e) {
			}
			try {
				if (connection != null) {
					connection.close();
					connection = null;
				}
			} catch (Exception e) {
			}
		}

		return ids;

	}
	
	
	/*	Returns the enabled alert ids for the given condition that are defined
		on the VMware hypervisor itself or for all hypervisors.
		*/  
		public static ArrayList getAlertIDsForVMWARE(short condition, String hypID){
			// Returns every enabled alert id for a condition defined on the hypervisor (attribute
			// type 173, resource type 163) or on resource type 13 with resource_id -1. A null id
			// returns an empty list without a query; a non-numeric id throws inside the try and
			// also gives an empty list.
			String methodName = "getAlertIDsForVMWARE";  //$NON-NLS-1$
			ArrayList ids = new ArrayList();
			
			if (hypID==null){
				if (traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Hypervisor alert id cannot be determined since hypervisor id is null");  //$NON-NLS-1$
				}
				return ids;
			}
			
			DBConnection connection = getConnection();
			DBResultSet dbr = null;
			
			if (connection!=null){
				try{
					// only a plain number may go into the query below
					hypID = String.valueOf(Long.parseLong(hypID));
					
					// hypID was replaced by its parsed form just above, so only a number is
					// concatenated.
					String query="select attribute_id as alert_id from t_res_attribute where" +
							" exclude='0' and attribute_type=173"+
							" and" +
							" ( (resource_type=163 and resource_id="+hypID+
							") or" +
							" (resource_type=13"+
							" and resource_id=-1) )" +//all group
							" and" +
							" attribute_id in " +
							"(select alert_id from t_alert_definition where condition = "+condition+" and enabled='1')";
					
					dbr=tryQuery(connection,query);
					while (tryNext(connection,dbr)){
						int alertID = dbr.getInt("alert_id");
						if (alertID>0){
							Integer alertIDInt = new Integer(alertID);
							if (!ids.contains(alertIDInt)){
								ids.add(alertIDInt);
								if (traceLogger.isLogging()){
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "hypervisor alert id for hypervisor "+ hypID+ " and condition "+condition+ " is "+ alertID);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								}	
							}
						}
					}
					
					
				}catch(Exception e){
					msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
					if (traceLogger.isLogging()){					
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}finally{
					try{
						if (dbr!=null){
						    dbr.getStatement().close();
							dbr = null;
						}
					}catch(Exception e){
					}
					try{
						if (connection!=null){
							connection.close();
							connection = null;
						}
					}catch(Exception e){
					}			
				}
			}
			
			
			if (ids.isEmpty() ){
				if (traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No hypervisor alert id for hypervisor "+ hypID+ " and condition "+condition+ " found");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}			
			}
			return ids;
		}
		
		/**
		 * Returns the current or prior cluster id of a hypervisor from t_stat_computer, current
		 * for conditions 312 and 314 and prior otherwise; -1 when there is no row or on error. The
		 * column name is one of two fixed strings and the id is bound as a parameter.
		 */
		public static int getHypervisorClusterId(int hypervisorId, short alertCondition) {
			String methodName = "getHypervisorClusterId";
			int clusterId = -1;
			String cluster_id = "prior_cluster_id";
			if(alertCondition == 312 || alertCondition == 314) {
				cluster_id = "cluster_id";
			}
			String sql = "select " + cluster_id + " from t_stat_computer where computer_id = ?";
			
			DBConnection con = null;
			DBPreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
				stmt.setInt(1, hypervisorId);
				DBResultSet rs = stmt.executeQuery();
				if(rs.next()) {
					clusterId = rs.getInt(1);
				}
				rs.close();
			} catch(Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);
				}
			} finally {
				if(stmt != null) {
					try{stmt.close();}catch(Exception e){}
				}
				if(con != null) {
					try{con.close();}catch(Exception e){}
				}
			}
			return clusterId;
		}
		
		/**
		 * Returns the name of the hypervisor's prior cluster, or "N/A" when there is no such
		 * cluster or on error.
		 */
		public static String getPriorClusterName(int hypervisorId){
			String methodName = "getClusterName";
			String clusterName = "N/A";
			String sql = "select c.cluster_name from t_res_cluster c, t_stat_computer comp " +
					"where c.cluster_id = comp.prior_cluster_id and comp.computer_id = ?";
			
			DBConnection con = null;
			DBPreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);	
				stmt.setInt(1, hypervisorId);
				DBResultSet rs = stmt.executeQuery();
				if(rs.next()) {
					clusterName = rs.getString(1);
				}
				rs.close();
			} catch(Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);
				}
			} finally {
				if(stmt != null) {
					try{stmt.close();}catch(Exception e){}
				}
				if(con != null) {
					try{con.close();}catch(Exception e){}
				}
			}
			return clusterName;
		}
				
	/**
	 * Hands out alert ids one per call. A non-empty remainingAlertIDs is consumed first; otherwise
	 * the query runs, its first id is returned and the rest are stored in remainingAlertIDs.
	 * Example: query result [4, 9, 12] gives 4 now, then 9, then 12; once the list is empty the
	 * next call queries again and starts over. With a null list every call queries and returns the
	 * first id.
	 */
	public static int getAlertIDByConditionForSubsystems(short condition, String ssid, ArrayList remainingAlertIDs){
		String methodName = "getAlertIDByConditionForSubsystems";  //$NON-NLS-1$
		int alertId = -1;
		
		if (remainingAlertIDs!=null && !remainingAlertIDs.isEmpty()){
			return ((Integer)remainingAlertIDs.remove(0)).intValue();
		}
		
		ArrayList ids = getAlertIDsByConditionForSubsystems(condition,ssid);
		if (!ids.isEmpty()){
			alertId = ((Integer)ids.remove(0)).intValue(); 
		}
		else{
			alertId = -1;
		}
		
		if (remainingAlertIDs!=null){
			remainingAlertIDs.clear();
			remainingAlertIDs.addAll(ids);
		}
		
		return alertId;
	}
	
	/**
	 * Same hand-out protocol as the subsystem variant, over getAlertIDsByCondition; -1 when
	 * nothing is found.
	 */
	public static int getAlertIDByCondition(int condition, ArrayList remainingAlertIDs){
		String methodName = "getAlertIDByCondition";  //$NON-NLS-1$
		
		int alertId = -1;
		
		if (remainingAlertIDs!=null && !remainingAlertIDs.isEmpty()){
			return ((Integer)remainingAlertIDs.remove(0)).intValue();
		}
		
		ArrayList ids = getAlertIDsByCondition(condition);
		if (!ids.isEmpty()){
			alertId = ((Integer)ids.remove(0)).intValue(); 
		}
		else{
			alertId = -1;
		}
		
		if (remainingAlertIDs!=null){
			remainingAlertIDs.clear();
			remainingAlertIDs.addAll(ids);
		}
		
		return alertId;
	}
	
	/**
	 * Same hand-out protocol over getAlertIDsByResource, so ids come out highest first.
	 */
	public static int getAlertIDByResource(short resourceType, int resourceId, int condition, ArrayList remainingAlertIDs){
		String methodName = "getAlertIDByResource";  //$NON-NLS-1$
		
		int alertId = -1;
		
		if (remainingAlertIDs!=null && !remainingAlertIDs.isEmpty()){
			return ((Integer)remainingAlertIDs.remove(0)).intValue();
		}
		
		ArrayList ids = getAlertIDsByResource(resourceType, resourceId,condition);
		if (!ids.isEmpty()){
			alertId = ((Integer)ids.remove(0)).intValue(); 
		}
		else{
			alertId = -1;
		}
		
		if (remainingAlertIDs!=null){
			remainingAlertIDs.clear();
			remainingAlertIDs.addAll(ids);
		}
		
		return alertId;
	}

		/*
		 * 
		 * GetAlertIDForVMWARE
		 * 
		 *  Get an appropriate alertID based on the VMWare component and condition
		 */
			
		public static int getAlertIDForVMWARE (short condition, String hypID, ArrayList remainingAlertIDs)
		{
			// Same hand-out protocol over getAlertIDsForVMWARE.
			String methodName = "getAlertIDForVMWARE";

			int alertId = -1;
			
			// First, do we have one left over?
			
			if (remainingAlertIDs != null && remainingAlertIDs.isEmpty()==false)
			{
				// just return one of the left overs
				
				return ((Integer) remainingAlertIDs.remove(0)).intValue();
			}
			
			ArrayList alertIDs = getAlertIDsForVMWARE(condition, hypID);
			
			// Just take the first one 

			if (alertIDs.isEmpty()==false)
			{
				alertId = ((Integer) alertIDs.remove(0)).intValue();
			}
			else 
			{
				// We found nothing... pass back -1
				
				alertId = -1;
			}
			
			if (remainingAlertIDs != null)
			{
				remainingAlertIDs.clear();
				remainingAlertIDs.addAll(alertIDs);
			}
		
			return alertId;
		}
					 
		/**
		 * Appends to initialChain one clone of templateAlert for each id in remainingAlertIDs that
		 * is positive and not already used in the chain, setting the clone definition's aldAlertID
		 * to that id. Clones come from one Java serialization of the template, so the template and
		 * what it references must be serializable. Example: chain holding id 4 and list [4, 9, 0,
		 * 12] gives clones for 9 and 12. The list itself is not modified.
		 */
		public static Alert generateAlertChainByCloningTemplateAlert(Alert templateAlert, Alert initialChain, ArrayList remainingAlertIDs) 
		{
		    String methodName = "generateAlertChainByCloningTemplateAlert";
		    
		    if (templateAlert != null && remainingAlertIDs != null && !remainingAlertIDs.isEmpty()) {
			    
			// Collects the ids already in the chain so no id gets a second alert, and leaves
			// lastInitialAlert on the chain's last element for the final append.
			HashSet alreadyChainedIDs = new HashSet();
			
			Alert lastInitialAlert = initialChain;
			
			// Determine already chained alert IDs, and track the last alert in chain... 
			
			if (initialChain != null) {
			    while (true) {
				AlertDefinition alertDefinition = lastInitialAlert.getAlertDefinition();
				
				if (alertDefinition != null) {
				    int alertId = alertDefinition.aldAlertID;
				    alreadyChainedIDs.add(new Integer(alertId));
				}
				if (lastInitialAlert.nextElement != null) {
				    lastInitialAlert = (Alert)lastInitialAlert.nextElement;
				} else {
				    // end of the initial chain reached
				    break;
				}
			    }
			}
			 
			// Cut template alert from any potential initial chain...
			
			Alert templateAlertNextElement = (Alert)templateAlert.nextElement;	
			// The template is cut from its chain before serialization, because writeObject copies
			// every object reachable from it and would otherwise clone the rest of the chain too;
			// the link is restored after the loop.
			templateAlert.nextElement = null;
			
			Alert firstAdditionalAlert = null;
			
			Iterator alertIterator = remainingAlertIDs.iterator();
			
			try {
			    Alert lastAlert = null;
			    
			    // the template is serialized once, each clone is read back from this buffer
			    byte[] buff = null;
			    
			    while (alertIterator.hasNext()) {
				//&* handling alertID ...
				
				Integer alertIdObj = (Integer)alertIterator.next();
				// Ids are added to the set as they are used, so repeats inside remainingAlertIDs
				// also get only one clone.
				if (alertIdObj != null && !alreadyChainedIDs.contains(alertIdObj)) {
				    //&* alertID not yet used in any alert component
				    
				    int alertId = alertIdObj.intValue();
				    if (alertId <= 0) {
					// odd, bad alert ID quietly ignored
					
					continue;
				    }
				    
				    alreadyChainedIDs.add(alertIdObj);
				    
				    Alert nextAlert = null;
				    
				    // object serialization clone...
				    
				    if (buff == null) {
					//&* creating alert template clone buffer
					ByteArrayOutputStream baos = new ByteArrayOutputStream(4096); 
					ObjectOutputStream out = new ObjectOutputStream(baos);
					out.writeObject(templateAlert);
					out.flush();
					out.close();
					buff = baos.toByteArray();
				    }
				    
				    // Each clone is read back from the same byte buffer, giving independent copies
				    // without serializing the template again.
				    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(buff));
				    nextAlert = (Alert)in.readObject(); 
				    in.close();
				    
				    // make sure this is taken out of chaining
				    nextAlert.nextElement = null;
                 
				    // A clone without a definition keeps no new id; it is still linked into the
				    // chain.
				    AlertDefinition ad = nextAlert.getAlertDefinition();
				    if (ad != null) {
					ad.aldAlertID = alertId;
					nextAlert.setAlertDefinition(ad);
				    }
				    
				    // New clones form their own chain first, which is attached to the caller's
				    // chain only after the loop.
				    if (firstAdditionalAlert == null) {
					// that's the first entry in the chain returned to caller
					
					firstAdditionalAlert = nextAlert;
				    }
				    if (lastAlert != null) {
					lastAlert.nextElement = nextAlert;
				    }
				    lastAlert = nextAlert;
				}
			    }
			} catch(Exception  up) {
			    msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, up );

			    if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, up);
			}
				
			// Runs after the catch, so the template's original link is restored even when
			// serialization failed; clones built before the failure are still attached below.
			templateAlert.nextElement = templateAlertNextElement;
			
			// With no clones made, firstAdditionalAlert is null and the last element of the
			// initial chain keeps a null link.
			if (initialChain != null) {
			    lastInitialAlert.nextElement = firstAdditionalAlert;
			} else {
			    initialChain = firstAdditionalAlert;
			}
		    }
		    return initialChain;
		}

	/**
	 * Uses the first alert as both template and chain head, so the clones follow the existing
	 * chain that starts with it.
	 */
	public static Alert generateAlertChainByCloningFirstAlert(Alert firstAlert, ArrayList remainingAlertIDs) {
	    return generateAlertChainByCloningTemplateAlert(firstAlert, firstAlert, remainingAlertIDs);
	}

		/**
		 * Builds the published label of a fabric with the same rules as getFabricData: display
		 * name, else name, followed by " ( wwn ) " or " ( N/A ) ", or the WWN or "N/A" alone. Ids
		 * of 0 or less skip the query and give "N/A". Example: name "SAN A", WWN null gives "SAN A
		 * ( N/A ) ".
		 */
		public static String getFabricLabel( int fabricId )
		{
			String methodName = "getFabricLabel";
			
			String publishedName = "";
			
			String displayName  = null;
			String name         = null;
			String fabricWWN    = null;
			String UNKNOWN_FABRIC_WWN = "N/A";
			
			DBConnection connection = null;
			DBResultSet dbr = null;

			// fabricId is an int, so the concatenated query contains only a number.
			if ( fabricId > 0 )
			{
				try {
					connection = getConnection();
	
					if (connection != null) {
						//&* database connection opened...
	
						String query = "select FABRIC_WWN, DISPLAY_NAME, SAN_WWN, NAME, OPERATIONAL_STATUS " +
										"FROM T_RES_FABRIC " + 
										"WHERE FABRIC_ID = " + fabricId;
						dbr = tryQuery( connection, query );
						if(tryNext(connection,dbr))
						{
							displayName = dbr.getString( "DISPLAY_NAME" );		
							name        = dbr.getString( "NAME" );
							fabricWWN   = dbr.getString( "FABRIC_WWN" );		
						}
					}
				} catch (Exception e) {
					
					msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, e );
					
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	
				} finally {
					try { 
						if (dbr != null) {
							dbr.getStatement().close();
							dbr = null;
						}
					} catch(Exception  OK) {}
	
					try { 
						if (connection != null) {
							connection.close();
							connection = null;
						}
					} catch(Exception  OK) {}
				}
			}
			
			// Depending on which one is filled out ...1st display name, 2nd name, 3rd fabric WWN, else N/A
			
			if ( displayName != null &&
			     (displayName = displayName.trim()).length() > 0 )
			{
				// The assignments inside the conditions trim the values, so the label holds
				// trimmed text.
				publishedName = displayName;
			}
			else if ( name != null &&
					  (name = name.trim()).length() > 0 )
			{
				publishedName = name;
			}
			// Now add the fabricWWN to the end of the publishedName
			if ( publishedName.length() > 0 )
			{
				if ( fabricWWN != null &&
						(fabricWWN = fabricWWN.trim()).length() > 0 )
				{					
					publishedName += " ( " + fabricWWN + " ) ";
				}
				else
				{					
					publishedName += " ( " + UNKNOWN_FABRIC_WWN + " ) ";
				}
			}
			else
			{
				if ( fabricWWN != null &&
						(fabricWWN = fabricWWN.trim()).length() > 0 )
				{					
					publishedName = fabricWWN;
				}
				else
				{					
					publishedName = UNKNOWN_FABRIC_WWN;
				}
			}
			
			return publishedName;
		}

		/**
		 * Returns a display name for the host side of a data path: the initiator port's subsystem
		 * display name, else the host name through its adapter, else the port's display name. Null
		 * when there is no row or on error; a non-numeric id makes parseInt throw into the catch.
		 */
		public static String getHostDisplayNameForDataPathID(String pDataPathID)
		{
			String methodName = "getHostDisplayNameForDataPathID";

			DBConnection con = null;
			DBPreparedStatement stmt = null;
			DBResultSet rs = null;
			String result = null;
			final String sql = "SELECT (CASE WHEN SS.DISPLAY_NAME IS NOT NULL THEN SS.DISPLAY_NAME" + 
				" WHEN HOST.HOST_NAME IS NOT NULL THEN HOST.HOST_NAME ELSE PORT.DISPLAY_NAME END) AS HOST_NAME" + 
				" FROM T_RES_DATA_PATH AS DP" + 
				" INNER JOIN T_RES_PORT AS PORT ON (DP.INITIATOR_PORT_ID = PORT.PORT_ID AND" + 
				" DP.DATA_PATH_ID = ?)" + 
				" LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM AS SS ON PORT.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" + 
				" LEFT OUTER JOIN T_RES_HBA AS HBA ON PORT.HBA_ID = HBA.HBA_ID" + 
				" LEFT OUTER JOIN T_RES_HOST AS HOST ON HBA.HOST_ID = HOST.COMPUTER_ID ";
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
				// Bound as an int parameter, so the id is not part of the SQL text.
				stmt.setInt(1, Integer.parseInt(pDataPathID));
				rs = stmt.executeQuery();
				if (rs.next()) {				
					result = rs.getString(1);
				}

				rs.close();
				
			} catch(Exception e)
			{
				msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, e );
				
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally
			{
				if(stmt != null) { try { stmt.close(); } catch(Exception OK) {} }
				if(con != null) { try { con.close(); } catch(Exception OK) {} }
			}
			
			return result;
		}
		
		// note the initiator port table does not contain the HOST .... so this call is not devoid of work...
		
		public static String getHostDisplayNameForInitiatorPortID(String pInitiatorPortID)
		{
			// Same name rule as getHostDisplayNameForDataPathID, starting from an initiator port
			// id. A null or non-numeric id is traced as a warning and null is returned without a
			// query.
			String methodName = "getHostDisplayNameForInitiatorPortID";

			DBConnection con = null;
			DBPreparedStatement stmt = null;
			DBResultSet rs = null;
			String result = null;

			int iPortID = 0;
			
			try {
				iPortID = Integer. parseInt(pInitiatorPortID);
			} catch (Exception e) {
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Parameter was null or invalid", pInitiatorPortID);
				return result;

				} 
			// Reached only after a successful parse, which already excludes null.
			if (pInitiatorPortID != null)
			{
				final String sql = "SELECT (CASE WHEN SS.DISPLAY_NAME IS NOT NULL THEN SS.DISPLAY_NAME" + 
					" WHEN HOST.HOST_NAME IS NOT NULL THEN HOST.HOST_NAME ELSE PORT.DISPLAY_NAME END) AS HOST_NAME" + 
					" FROM T_RES_PORT AS PORT" + 
					" LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM AS SS ON PORT.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" + 
					" LEFT OUTER JOIN T_RES_HBA AS HBA ON PORT.HBA_ID = HBA.HBA_ID" + 
					" LEFT OUTER JOIN T_RES_HOST AS HOST ON HBA.HOST_ID = HOST.COMPUTER_ID" + 
					" WHERE PORT.PORT_ID = ? ";
				try {
					con = getConnection();
					stmt = con.prepareStatement(sql);
					stmt.setInt(1, iPortID);
					rs = stmt.executeQuery();
					if (rs.next()) {				
						result = rs.getString(1);
					}

					rs.close();
					
				} catch(Exception e)
				{
					msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, e );
					
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				} finally
				{
					if(stmt != null) { try { stmt.close(); } catch(Exception OK) {} }
					if(con != null) { try { con.close(); } catch(Exception OK) {} }
				}
			}
			return result;
		}
		
		/**
		 * Returns INITIATOR_PORT_ID of a data path through getColumnFromTableForAutoId; "" when
		 * the row is missing or the id is not numeric.
		 */
		public static String getInitiatorPortIDForDataPathID(String pID)
		{
			String methodName = "getInitiatorPortIDForDataPathID";		
			String mColumn = "INITIATOR_PORT_ID";
			String mTable = TResDataPathTable.getTablename();
			String mAutoId = "DATA_PATH_ID";
			return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);
		}

		/**
		 * Reports whether the device personality behind a redundancy row has IS_NAS_FILER equal to
		 * 1. Any other value, a missing row, a bad id or an error gives false.
		 */
		public static boolean isNasNode(String pID)
		{
			String methodName = "isNasNode";
			
			DBConnection con = null;
			DBPreparedStatement stmt = null;
			DBResultSet rs = null;
			String result = null;
			boolean isNasNode = false;
			
			final String sql = "select t1.is_nas_filer from t_res_device_personality t1, t_res_redundancy t2 where t1.computer_id = t2.computer_id and t2.redundancy_id = ? ";
			
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
				stmt.setInt(1, Integer.parseInt(pID));
				rs = stmt.executeQuery();
				if (rs.next()) {				
					byte is_NAS = rs.getByte(1);
					if (is_NAS == 1) {
						isNasNode = true;
					}
				}
				rs.close();
			} catch(Exception e)
			{
				msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, e );
				
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally
			{
				if(stmt != null) { try { stmt.close(); } catch(Exception OK) {} }
				if(con != null) { try { con.close(); } catch(Exception OK) {} }
			}
			
			return isNasNode;

			
		}
		
		
		/**
		 * Returns COMPUTER_ID of the redundancy row with the given id; "" when not found.
		 */
		public static String getComputerIDForNodeID(String pID)
		{
			String methodName = "getComputerIDForNodeID";		
			String mColumn = "COMPUTER_ID";
			String mTable = TResRedundancyTable.getTablename();
			String mAutoId = "REDUNDANCY_ID";
			return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);
		}

		/**
		 * Returns COMPUTER_ID of a filesystem; "" when not found.
		 */
		public static String getComputerIDForFilesystemID(String pID)
		{
			String methodName = "getComputerIDForFilesystemID";		
			String mColumn = "COMPUTER_ID";
			String mTable = TResFilesystemTable.getTablename();
			String mAutoId = "FILESYSTEM_ID";
			return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);
		}

		/**
		 * Returns MOUNT_POINT of a filesystem; "" when not found, null when the column is null.
		 */
		public static String getFileSystemMountPointForFilesystemID(String pID)
		{
			String methodName = "getFileSystemMountPointForFilesystemID";		
			String mColumn = "MOUNT_POINT";
			String mTable = TResFilesystemTable.getTablename();
			String mAutoId = "FILESYSTEM_ID";
			return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);
		}

		/**
		 * Returns a name for a switch: trimmed DISPLAY_NAME, else trimmed WWN, else trimmed
		 * LOGICAL_NAME; note the WWN comes before the logical name here, unlike the label in
		 * getSwitchData. "" when not found or on error; null when all three columns are null.
		 */
		public static String getSwitchResourceName( String switchId )
		{
			String methodName = "getSwitchResourceName";
			
			DBConnection connection = getConnection();
			
			String result = "";
			
			DBResultSet dbr = null;
			
			if (connection != null)
			{				
				try
				{					
					// the id is parsed as a number so that no SQL text can be injected
					String query =  "select SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME, OPERATIONAL_STATUS " +
									"FROM T_RES_SWITCH WHERE SWITCH_ID = " + Integer.parseInt(switchId);
					dbr = tryQuery( connection, query );
						
					if(tryNext(connection, dbr))
					{
						String wwn = dbr.getString("SWITCH_WWN");
						if ( wwn != null) {
							wwn = wwn.trim();
						}
						String displayname = dbr.getString("DISPLAY_NAME");
						if ( displayname != null) {
							displayname= displayname.trim();
						}
						String logicalname = dbr.getString("LOGICAL_NAME");
						if ( logicalname != null) {
							logicalname = logicalname.trim();
						}

						if (displayname != null) {
							result = displayname;
						} else if (wwn != null) {
							result = wwn;
						} else {
							result = logicalname;
						}
						
					}
				}
				catch (Exception e)
				{					
					msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, e );
					
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				finally
				{
					try { 
						if (dbr != null) {
							dbr.getStatement().close();
							dbr = null;
						}
					} catch(Exception  OK) {}

					try { 
						if (connection != null) {
							connection.close();
							connection = null;
						}
					} catch(Exception  OK) {}
				}
			}

			return result;
		}
		
		
		/**
		 * Returns "subsystem name:device id" for a backend controller, e.g. "DS01:CTL2"; a null
		 * part is written as the text "null" by string concatenation. "" when no row joins or on
		 * error.
		 */
		public static String getBackendControllerResourceName( String backendControllerID )
		{
			String methodName = "getBackendControllerResourceName";
			
			DBConnection connection = getConnection();
			
			String result = "";
			
			DBResultSet dbr = null;
			
			if (connection != null)
			{				
				try
				{					
					// the id is parsed as a number so that no SQL text can be injected
					String query =  "SELECT SS.NAME,CONTROLLER.DEVICE_ID " +
									"FROM T_RES_BACKEND_CONTROLLER CONTROLLER " +
									"JOIN T_RES_STORAGE_SUBSYSTEM SS " +
									"ON (CONTROLLER.OWNING_SUBSYSTEM_ID=SS.SUBSYSTEM_ID) " +
									"AND CONTROLLER.BACKEND_CONTROLLER_ID = " + Integer.parseInt(backendControllerID);
					dbr = tryQuery( connection, query );
						
					if(tryNext(connection, dbr))
					{						
						String subsystemName = dbr.getString("NAME");
						if ( subsystemName != null) {
							subsystemName = subsystemName.trim();
						}
						String deviceID= dbr.getString("DEVICE_ID");
						if ( deviceID != null) {
							deviceID= deviceID.trim();
						}
											
						result = subsystemName + ":" + deviceID;						
					}
				}
				catch (Exception e)
				{					
					msgLogger.exception( IRecordType.TYPE_ERR, className, methodName, e );
					
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				finally
				{
					try { 
						if (dbr != null) {
							dbr.getStatement().close();
							dbr = null;
						}
					} catch(Exception  OK) {}

					try { 
						if (connection != null) {
							connection.close();
							connection = null;
						}
					} catch(Exception  OK) {}
				}
			}

			return result;
		}


		/**
		 * Returns IS_NAS_FILER of a device personality as a string; "" when the row is missing or
		 * the id is not numeric.
		 */
		public static String getisNasFilerForComputerID(String pID)
		{
			String methodName = "getisNasFilerForComputerID";		
			String mColumn = "IS_NAS_FILER";
			String mTable = TResDevicePersonalityTable.getTablename();
			String mAutoId = "COMPUTER_ID";
			return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);
		}
		
		/**
		 * Selects HYPERVISOR_ID by itself, so it returns the id when a hypervisor row exists and
		 * "" otherwise; callers can use it as an existence check.
		 */
		public static String getHypervisorID(String pID)
		{
			String methodName = "getHypervisorID";		
			String mColumn = "HYPERVISOR_ID";
			String mTable = TResHypervisorTable.getTablename();
			String mAutoId = "HYPERVISOR_ID";
			return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);
		}

	/**
	 * Checks the t_res_fabric table if any virtual fabrics belong to the principal.
     *
	 * @param  fabricWWN  The fabric uniqueID ( WWN for a Fabric Alert )
	 * @return boolean The result of the check of virtual fabrics.
	 */
	public static boolean hasVirtualFabrics(String fabricWWN) {
		// Counts fabrics whose parent_fabric_wwn equals the given WWN and returns true for a count
		// above zero. The WWN is bound as a parameter; a null WWN matches no row, and any error
		// gives false.
		String methodName = "hasVirtualFabrics";

		DBConnection connection = getConnection();

		String result = "";
		DBResultSet dbr = null;
		DBPreparedStatement stmt = null;

		int nrVirtualFb = 0;

		if (connection != null) {
			try {
				String query = "select count(*) from t_res_fabric t where t.parent_fabric_wwn = ?";
				stmt = connection.prepareStatement(query);
				// set parameters
				stmt.setString(1, fabricWWN);
				dbr = stmt.executeQuery();
				if (dbr.next()) {
					nrVirtualFb = dbr.getInt(1);
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				if (stmt != null) {
					try {
						stmt.close();
					} catch (Exception ignore) {
						// ignore
					}
				}
				if (connection != null) {
					try {
						connection.close();
					} catch (Exception ignore) {
						// ignore
					}
				}
			}
		}
		return nrVirtualFb > 0;
	}

	/**
	 * Return the subsystem_id corresponding to the computer_id.
	 * @param pID Computer id
	 * @return Subsystem_id
	 */
	public static String getSubsystemIDForComputerID(String pID) {
		// Returns SUBSYSTEM_ID of the device personality for a computer id; "" when not found.
		String methodName = "getSubsystemIDForComputerID";

		String mColumn = "SUBSYSTEM_ID";
		String mTable = TResDevicePersonalityTable.getTablename();
		String mAutoId = "COMPUTER_ID";

		return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);

	}

	/**
	 * creates a HashTable containing necessary values from t_res_storage_volume_snapshot
     *
	 * @param  deviceId      The device id of the device.
	 * @param  snmpValues    HashTable to store the retrieved data in.
	 * @param  tecValues     HashTable containing the values for the tec-event.
	 * @return boolean The result if data retrieval was successfull.
	 */
	public static boolean getSVolumeSnapshotData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		// Describes a volume from the snapshot table with the same keys and entity type as
		// getSVolumeData, so consumers see a snapshot volume like a live one. Returns false when
		// the id fails the digit check, the row is missing or anything throws.
		String methodName = "getSVolumeSnapshotData";
		DBConnection connection = getConnection();

		boolean retrieveOK = false;

		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "storagevolume");

		DBResultSet dbr = null;
		if (connection != null) {
			try {
				// the id is put into the query text, so only plain integers are accepted
				if (deviceId != null && !deviceId.trim().matches("-?\\d+")) {
					// The id must be an optional minus sign followed by digits after trimming:
					// "42" and "-7" pass, "4 2" or "1;x" are rejected with a SQLException, which
					// the catch below logs.
					throw new SQLException("Invalid SVID: " + deviceId);
				}
				String query = "select SERIAL_NUMBER, NAME, DISPLAY_NAME, "
						+ "OPERATIONAL_STATUS"
						+ " from T_RES_STORAGE_VOLUME_SNAPSHOT" + " WHERE SVID = " + deviceId;
				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					//set serialNumber
					if (dbr.getString("SERIAL_NUMBER") != null) {
						snmpValues.put("entityName", dbr.getString("SERIAL_NUMBER"));
					} else {
						snmpValues.put("entityName", "");
					}
					//set label with preference display_name > name > serial_number
					String name = dbr.getString("DISPLAY_NAME");
					if (name == null) {
						name = dbr.getString("NAME");
					}
					if (name == null) {
						name = dbr.getString("SERIAL_NUMBER");
					}
					if (name == null) {
						name = "";
					}
					snmpValues.put("label", name);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "storagevolume");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				if (dbr != null) {
					try {
						dbr.getStatement().close();
						dbr = null;
					} catch (Exception ignore) {
						// ignore failure of close
					}
				}
				if (connection != null) {
					try {
						connection.close();
						connection = null;
					} catch (Exception ignore) {
						// ignore failure of close
					}
				}
			} // end try/catch/finally
		}

		return retrieveOK;
	}

	/**
	 * Get the primordial for a pool ID
	 * @param pID Storage pool id
	 * @return Primordial or -1 if not found
	 */
	public static short getPrimordialForStoragePoolID(String pID) {

		// Returns the PRIMORDIAL value of a storage pool, or -1 when the id is not an integer, the
		// row is missing, there is no connection or a SQL error occurs.
		short mResult = -1;

		String mQuery = "select primordial from t_res_storage_pool where pool_id = " + pID;

		DBConnection mConn = ServiceUtils.getConnection();
		DBResultSet mDBR = null;
		if (mConn != null) {

			try {

				// the id is put into the query text, so only plain integers are accepted
				if (pID != null && !pID.trim().matches("-?\\d+")) {
					// A rejected id ends in the catch below, so -1 is returned without running the
					// query.
					throw new SQLException("Invalid pool_id: " + pID);
				}

				mDBR = tryQuery(mConn, mQuery);

				if (tryNext(mConn, mDBR)) {

					// The first column of the first row; a null column reads as whatever getShort
					// returns for it.
					mResult = mDBR.getShort(1);
				}

			} catch (SQLException pE) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, "getPrimordialForStoragePoolID", pE);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "getPrimordialForStoragePoolID", pE);
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, "getPrimordialForStoragePoolID", "Unable to get primordial for pool_id = " + pID + " from t_res_storage_pool");
				}
			} finally {
				try {
					if (mDBR != null) {
						mDBR.closeAll();
					}
				} catch (SQLException ignore) {
					// ignore failure of close
				}
				try {
					mConn.close();
				} catch (SQLException ignore) {
					// ignore failure of close
				}
			}
		}
		return mResult;
	}

}
