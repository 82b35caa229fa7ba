package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.common.dbaccess.FabricDBConstants;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.PreparedStatement;
import java.util.Hashtable;

public class TPCEventDBAccessor {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Vendor Inc. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Larger numbers mean a more specific resource: port 4, node 3, PE 2, and subsystem, host and
	 * switch all share 1.
	 */
	private static final int SPECIFICITY_SUBSYSTEM = 1;
	private static final int SPECIFICITY_HOST = 1;
	private static final int SPECIFICITY_SWITCH = 1;
	private static final int SPECIFICITY_PE = 2;
	private static final int SPECIFICITY_NODE = 3;
	private static final int SPECIFICITY_PORT = 4;

	static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
	static ILogger traceLogger = EventCorrelatorFactory.traceLogger;
	
	static final String className = TPCEventDBAccessor.class.getName();

	public static String EMPTY_STRING_VALUE = "";              //default String

	/**
	 * Each thread gets its own Hashtable on first access, so values stored here are never shared
	 * between threads.
	 */
	private static ThreadLocal threadLocal = new ThreadLocal()
	{ protected synchronized Object initialValue()
	  { return new Hashtable(); }

	};

	/**
	 * These statements are static and shared by all callers; they start out null and are not
	 * prepared in the code shown here.
	 */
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
     * Each query ends at "= " and the caller appends the key value directly, so the value must be
     * a plain number.
     */
    private static final String portQueryString =
        "select NAME, NAME_FORMAT, DISPLAY_NAME, OPERATIONAL_STATUS, DISPLAY_ICON_TYPE, " +
        "PORT_NUMBER, TYPE, NODE_ID " +
        "FROM T_RES_PORT WHERE PORT_ID = ";

    private static final String nodeQueryString =
        "select NAME, NAME_FORMAT, DISPLAY_NAME, OPERATIONAL_STATUS, PLATFORM_TYPE, " +
        "RNID_TYPE, DISPLAY_ICON_TYPE, NODE_ID " +
        "FROM T_RES_NODE WHERE NODE_ID = ";

private static final String switchQueryString =
        "select SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME, OPERATIONAL_STATUS " +
        "FROM T_RES_SWITCH WHERE SWITCH_ID = ";    
    
    private static final String fabricQueryString =
        "select FABRIC_WWN, DISPLAY_NAME, SAN_WWN, NAME, OPERATIONAL_STATUS FROM T_RES_FABRIC " +
        "WHERE FABRIC_ID = ";

    private static final String hostQueryString =
        "select COMPUTER_ID, HOST_NAME, NETWORK_NAME, OPERATIONAL_STATUS " +
        "FROM T_RES_HOST WHERE COMPUTER_ID = ";

    private static final String hbaQueryString =
        "select HBA_WWN, NAME, SERIAL_NUMBER, HOST_ID, OPERATIONAL_STATUS " +
        "FROM T_RES_HBA WHERE HBA_ID = ";

    private static final String peQueryString =
        "select PE_NAME, SERIAL_NUMBER, VENDOR_ID, DISPLAY_NAME, SCSI_TYPE, PLATFORM_TYPE, " +
        "RNID_TYPE " +
        "FROM T_RES_PHY_PE WHERE PHY_PE_ID = ";

    private static final String zoneQueryString =
        "select FABRIC_WWN, ZONE_NAME, ZONE_TYPE, ACTIVE " +
        "FROM T_RES_ZONE WHERE ZONE_ID = ";

    private static final String zoneAliasQueryString =
        "select FABRIC_WWN, ALIAS_NAME, DESCRIPTION " +
        "FROM T_RES_ALIAS WHERE ALIAS_ID = ";

    private static final String zoneSetQueryString =
        "select ZSET_NAME, FABRIC_WWN, ACTIVE " +
        "FROM T_RES_ZSET WHERE ZSET_ID = ";

    private static final String HLDQueryString = null;
	
	private static final String nodeHLDQueryString = null;
    
 	private static final String zoneMemberQueryString =
		"select T1.MEMBER_NAME, T2.ZONE_ID, T1.TYPE " +
		"FROM T_RES_ZONE_MEMBER T1, T_RES_ZONE2MEMBER T2 "+
		"WHERE T1.ZONE_MEMBER_ID = T2.ZONE_MEMBER_ID "+
		"AND T1.ZONE_MEMBER_ID = ";
 	
	private static final String zoneAliasMemberQueryString =
		"select T1.MEMBER_NAME, T2.ALIAS_ID, T1.TYPE " +
		"FROM T_RES_ZONE_MEMBER T1, T_RES_ALIAS2MEMBER T2 "+
		"WHERE T1.ZONE_MEMBER_ID = T2.ZONE_MEMBER_ID "+
		"AND T1.ZONE_MEMBER_ID = ";

	private static final String bladeQueryString=
		   "select T1.SERIAL_NUMBER, T1.Vendor_ID, T1.SWITCH_BLADE_TYPE_ID as TYPE, T1.OPERATIONAL_STATUS, T2.SWITCH_ID "+
		   "FROM T_RES_SWITCH_BLADE T1 left outer join T_RES_SWITCH T2 on (T1.SWITCH_WWN = T2.SWITCH_WWN) "+
		   "WHERE T1.SWITCH_BLADE_ID = ";

	private static final String clusterQueryString =
		   "select CLUSTER_NAME, CLUSTER_TYPE FROM T_RES_CLUSTER WHERE CLUSTER_ID = ";

    private static final String svcNodeQueryString =
        "select NAME, DISPLAY_NAME, WWN, OPERATIONAL_STATUS, SUBSYSTEM_ID from T_RES_REDUNDANCY "+
        "WHERE REDUNDANCY_ID = ";

    private static final String subsystemQueryString =
        "select NAME, DISPLAY_NAME, SERIAL_NUMBER, TYPE, OPERATIONAL_STATUS from T_RES_STORAGE_SUBSYSTEM "+
        "WHERE SUBSYSTEM_ID = ";

    private static final String pVolumeQueryString =
        "select SERIAL_NUMBER, NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_PHYSICAL_VOLUME "+
        "WHERE PHYSICAL_VOLUME_ID = ";

    private static final String spoolQueryString =
        "select NAME, INSTANCE_ID, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_POOL WHERE POOL_ID = ";

    private static final String svolumeQueryString =
        "select SERIAL_NUMBER, NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_VOLUME "+
        "WHERE SVID = ";

    private static final String svolumeSnapshotQueryString =
        "select SERIAL_NUMBER, NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_VOLUME_SNAPSHOT "+
        "WHERE SVID = ";

    private static final String diskgroupQueryString =
        "select NAME, TAG from T_RES_DISK_GROUP "+
        "WHERE DISK_GROUP_ID = ";
    
    private static final String datapathQueryString =
        "select TRP1.NAME AS IPORTNAME, TRP2.NAME AS TPORTNAME, TRSV.NAME AS VOLNAME, "+
        "TRDP.UNKNOWN_HOST_NAME AS HOSTNAME, TRP1.PORT_ID AS IPORTID, TRSV.SVID AS VOLID, "+
        "TRSV.DISPLAY_NAME AS VOLDISNAME, TRSS.SUBSYSTEM_ID AS SSID, TRSS.DISPLAY_NAME AS SSDISNAME "+
        " from T_RES_DATA_PATH TRDP, T_RES_STORAGE_VOLUME TRSV, T_RES_PORT TRP1, T_RES_PORT TRP2, "+
        "T_RES_STORAGE_SUBSYSTEM TRSS WHERE TRSV.SVID = TRDP.VOLUME_ID and TRP1.PORT_ID = "+
        "TRDP.INITIATOR_PORT_ID and TRP2.PORT_ID = TRDP.TARGET_PORT_ID and TRSV.SUBSYSTEM_ID = "+
        "TRSS.SUBSYSTEM_ID and TRDP.DATA_PATH_ID =  ";

    private static final String sextentQueryString =
        "select NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_EXTENT "+
        "WHERE STORAGE_EXTENT_ID = ";

    private static final String backendcontrollerQueryString =
        "select BACKEND_CONTROLLER_ID, SERIAL_NUMBER, OPERATIONAL_STATUS from T_RES_BACKEND_CONTROLLER "+
        "WHERE BACKEND_CONTROLLER_ID = ";

	/**
	 * The controller id is appended to the join condition itself, so only controllers whose owning
	 * subsystem exists are returned.
	 */
	private static final String backendControllerNameQueryString =
		"SELECT SS.NAME,CONTROLLER.DEVICE_ID "
		+ "FROM T_RES_BACKEND_CONTROLLER CONTROLLER "
		+ "JOIN T_RES_STORAGE_SUBSYSTEM SS "
		+ "ON (CONTROLLER.OWNING_SUBSYSTEM_ID=SS.SUBSYSTEM_ID) "
		+ "AND CONTROLLER.BACKEND_CONTROLLER_ID = ";
	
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
        
    private static final String switch2PortQueryString =
        "select * from T_RES_SWITCH2PORT_SNAPSHOT WHERE SWITCH2PORT_ID = ";
        
    private static final String switch2PortQueryStringNEW =
        "select * from T_RES_SWITCH2PORT WHERE SWITCH2PORT_ID = ";
        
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
     * Appended to an existing WHERE clause that uses the alias "att"; a resource_id of -1 matches
     * every row of the listed resource types.
     */
    public static final String orAllNASResourcesString =
        " or (att.resource_type = 242 and att.resource_id = -1 ) or (att.resource_type = 236 and att.resource_id = -1 ) " +
        "or (att.resource_type = 237 and att.resource_id = -1 ) or (att.resource_type = 238 and att.resource_id = -1 ) " +
        "or (att.resource_type = 239 and att.resource_id = -1 ) or (att.resource_type = 240 and att.resource_id = -1 ) " +
        "or (att.resource_type = 13 and att.resource_id = -1 ) or (att.resource_type = 1 and att.resource_id = -1 )";

    /**
     * Hashtable synchronizes each call, so single gets and puts from several threads do not
     * corrupt the cache.
     */
    private static Hashtable<Integer, Integer> alertTypeCache = new Hashtable<Integer, Integer>();

    public static final String SQL_HYPERVISOR_QUERY =
        "SELECT hyp.NAME, hyp.SOFTWARE_FULL_NAME, host.OPERATIONAL_STATUS " +
        "FROM T_RES_HYPERVISOR hyp, T_RES_HOST host " +
        "WHERE hyp.HYPERVISOR_ID = host.COMPUTER_ID AND hyp.HYPERVISOR_ID = ";

    public static final String SQL_VM_QUERY =
        "SELECT vm.VM_NAME, vm.UUID, vm.TARGETED_OS, vm.OPERATIONAL_STATUS " +
        "FROM T_RES_VMWARE_VM vm WHERE vm.VM_ID = ";

    /**
     * The query text stops after "comp." so the caller must append a column name, such as
     * CLUSTER_ID or PRIOR_CLUSTER_ID, then "= value" and then SQL_HYP_CLUSTER_QUERY_PART2 with the
     * computer id.
     */
    public static final String SQL_HYP_CLUSTER_QUERY =
        "SELECT  cluster.CLUSTER_NAME,  hyp.NAME,  hyp.SOFTWARE_FULL_NAME,  host.OPERATIONAL_STATUS  " +
        "FROM T_RES_CLUSTER cluster,  T_STAT_COMPUTER comp,  T_RES_HYPERVISOR hyp,  T_RES_HOST host  " +
        "WHERE cluster.CLUSTER_ID = comp.";

    public static final String CLUSTER_ID = "cluster_id";
    public static final String PRIOR_CLUSTER_ID = "prior_cluster_id";

    public static final String SQL_HYP_CLUSTER_QUERY_PART2 =
        " AND hyp.HYPERVISOR_ID = comp.COMPUTER_ID  AND host.COMPUTER_ID = comp.COMPUTER_ID  " +
        "AND comp.COMPUTER_ID = ";
    
	/**
	 * Returns null instead of throwing when the pool cannot supply a connection; every caller must
	 * check for null before use.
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
     * Fills snmpValues with the fabric's identity and label and copies all of it into tecValues;
     * returns true only when a row was found and read with no exception.
     */
    public static boolean getFabricData(String deviceId,Hashtable snmpValues,Hashtable tecValues)
    { String methodName = "getFabricData";

      DBConnection connection = getConnection();  
      boolean retrieveOK = false;
      // These two keys are written before any lookup, so callers see them even when the connection
      // is unavailable or the fabric row is missing.
      snmpValues.put("uniqueId",deviceId);
      snmpValues.put("entityType","fabric");
      if (connection != null) 
      { DBResultSet rset = null;
        String query = null;
        try
        { query = fabricQueryString + Long.parseLong(deviceId.trim());
          rset = tryQuery(connection,query);
          // An unknown fabric id gives no row, so nothing beyond uniqueId and entityType is added
          // and false is returned.
          if (tryNext(connection,rset))
          { String displayName = rset.getString("DISPLAY_NAME");
            String name = rset.getString("NAME");
            String fabricWWN = rset.getString("FABRIC_WWN");

            snmpValues.put("fabricId",deviceId);
            snmpValues.put("entityName",fabricWWN);
            // For a fabric, the WWN serves both as the entity name and as the high level device
            // key.
            snmpValues.put("highLevelDevice",fabricWWN);

            final String UNKNOWN_FABRIC_WWN = "N/A";          //$NON-NLS-1$
            String publishedName = "";                //$NON-NLS-1$
            // The display name wins over the plain name; a value made only of blanks counts as
            // missing.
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
            
            snmpValues.put("label",publishedName);
            snmpValues.put("SANName",publishedName);
            
            // Must run while the result set is still on the current row, because the status is
            // read from it.
            getOperationalStatus(snmpValues,rset);            
            snmpValues.put("type", "fabric");
                
            // Runs after "type" is set and before the copy into tecValues, so the high level
            // device values it writes are also passed on.
            setSelfAsHLD(snmpValues);

            // The copy happens only on success, so tecValues stays unchanged when the lookup
            // fails.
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

}
