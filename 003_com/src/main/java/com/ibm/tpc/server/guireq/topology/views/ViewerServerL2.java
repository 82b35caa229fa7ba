package com.ibm.tpc.server.guireq.topology.views;

/**
 * Builds the SQL statements used by the server topology views.
 */
public class ViewerServerL2 extends ViewerServerL1
{
	//============================================================
	// Constants
	//============================================================
	static protected String
		className = ViewerServerL2.class.getName();
	/**
	 * When set, enables debug output for this class.
	 */
	public static boolean debug = false;
		
	/**
	 * This column fragment relies on the enclosing query defining the SWITCH2HOST alias. It uses
	 * the same PREFIX_ID, SWITCH_ID and PORT_ID aliases as the switch lookup for a host.
	 */
	public static final String UNMANAGED_SERVER_SWITCH_DETAILS = 
		"\tSWITCH2HOST.SWITCH_PREFIX_ID PREFIX_ID, " +
		"\tSWITCH2HOST.SWITCH_ID SWITCH_ID,    SWITCH2HOST.SWITCH_PORT_ID PORT_ID ";
	
	/**
	 * The switch display name prefers a non-blank DISPLAY_NAME, then a non-blank LOGICAL_NAME, and
	 * finally SWITCH_WWN. The fragment refers to the SWITCH2HOST, MODEL and VENDOR aliases, so the
	 * enclosing query must define all of them.
	 */
	public static final String HOST_SWITCH_DETAILS = 
		"\t T_RES_SWITCH.PREFIX_ID, "+
		"    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL " +
		" and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME " +
		"         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL " +
		" and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME "+
		"\t\t  ELSE T_RES_SWITCH.SWITCH_WWN "+
		"\t END DISPLAY_NAME, "+
		"    T_RES_SWITCH.SWITCH_ID SWITCH_ID, "+
		"    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, "+
		"    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, "+
		"    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, "+
		"    T_RES_SWITCH.DESCRIPTION DESCRIPTION, "+
		"    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, "+
		"    T_RES_SWITCH.DOMAIN DOMAIN, "+
		"    T_RES_SWITCH.VERSION VERSION, "+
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
		",\t SWITCH2HOST.SWITCH_PORT_ID PORT_ID ";

	/*
	**	Get the list of switches that can view a given host.
	**  
	**	args: host PrefixId, host Id.
	*/
	public static String SELECT_SWITCH2HOST_FROM_HOST(Integer snapshot, boolean agentless) {
		
		// The agentless flag switches the os_type test between "in" and "not in" over the same
		// list, so the two variants split hosts without overlap. Parameters: host prefix id, then
		// host id. DISTINCT collapses duplicate switch and port pairs.
		String
			statement = new String (
			  "SELECT distinct\tSWITCH2HOST.SWITCH_PREFIX_ID PREFIX_ID, " + 
			"\tSWITCH2HOST.SWITCH_ID SWITCH_ID, "+
			"   SWITCH2HOST.SWITCH_PORT_ID PORT_ID "+
			"FROM "+
			ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot)+" HOST, " + 
			ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", snapshot)+" SWITCH2HOST " +			
			"WHERE "+
			"    SWITCH2HOST.HOST_PREFIX_ID = ? and " +
			"\t SWITCH2HOST.HOST_ID = ? and " +
			(agentless?"HOST.os_type in (46, 47, 48, 49, 50, 51) ":
				"HOST.os_type not in (46, 47, 48, 49, 50, 51) ")+
			ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2HOST", snapshot)
			);

		return statement;
	}	
		
	/*
	**	Return the list of details for the given host.
	**	args: prefix_id, host_id to match T_VIEW_VHOST.PREFIX_ID, T_VIEW_VHOST.COMPUTER_ID
	*/
	public static String SELECT_HOST(Integer snapshot) {	
		// Defaults to the agent variant, which excludes the agentless os_types.
		return SELECT_HOST(snapshot,false);
	}
	
	/**
	 * The agentless and agent variants return different column sets. Agentless rows alias
	 * COMPUTER_ID as OTHER_ID rather than HOST_ID, fill MODEL, VENDOR and SERIAL_NUMBER with empty
	 * strings, and set DISPLAY_TYPE to -1. Callers must read the columns that match the flag they
	 * passed. Both variants take prefix id, then computer id.
	 */
	public static String SELECT_HOST(Integer snapshot, boolean agentless) {	
		
		// DISPLAY_NAME falls back from HOST_NAME to HOST_URL to the computer id cast to CHAR(10),
		// so it is never null while COMPUTER_ID is set. The os_type filter must stay in step with
		// the other agentless queries in this class, or a host could be shown by one query and
		// hidden by another.
		String
			statement = new String (
				  "SELECT "+
				  (agentless? // agentless hosts expose a reduced set of columns
					 "\tT_RES_HOST.PREFIX_ID PREFIX_ID, "+
					 "\tT_RES_HOST.COMPUTER_ID OTHER_ID, "+
					 "\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " + 
					 "\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL "+
					 "\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) "+
					 "\t\tEND  DISPLAY_NAME, "+
					 "\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, "+
					 "\tT_RES_HOST.DETECTABLE DETECTABLE, "+
					 "\t'' MODEL, "+
					 "\t'' VENDOR, "+
					 "\t'' SERIAL_NUMBER, "+
					 "\t-1 DISPLAY_TYPE "
				  :
					"\t\tT_RES_HOST.PREFIX_ID, "+
					"\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " + 
					"\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL "+
					"\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) "+
					"\t\tEND  DISPLAY_NAME, "+
					"       T_RES_HOST.DEV_STATUS DEV_STATUS, "+
					"       T_RES_HOST.DAT_STATUS DAT_STATUS, "+
					"\t\tT_RES_HOST.HOST_NAME HOST_NAME, "+
					"\t\tT_RES_HOST.COMPUTER_ID HOST_ID, "+
					"\t\tT_RES_HOST.GUID GUID, "+
					"\t\tT_RES_HOST.OS_TYPE OS_TYPE,"+
					"\t\tT_RES_HOST.OS_VERSION OS_VERSION,"+
					"\t\tT_RES_HOST.TIME_ZONE TIME_ZONE,"+
					"\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS,"+
					"\t\tT_RES_HOST.DETECTABLE DETECTABLE, "+
					"\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
					"\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "+
					"\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, "+
					"\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, "+
					"\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, "+
					"\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, "+
					"\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, "+
					"\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, "+
					"\t\tT_RES_HOST.PARENTLABEL PARENTLABEL ")
					+ " FROM "
					+ ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " T_RES_HOST "
					+ "WHERE "
					+ "\tT_RES_HOST.PREFIX_ID = ? and "
					+ "\tT_RES_HOST.COMPUTER_ID = ? and "
					 +  (agentless?"T_RES_HOST.os_type in (46, 47, 48, 49, 50, 51) ":"T_RES_HOST.os_type not in (46, 47, 48, 49, 50, 51) ")
					+ ViewerCRCommon.getSnapshotIdWhereClause("T_RES_HOST",snapshot)
		);
		return statement;
	}	
	
	/*
	**	Return the hypervisor(s) hosting the given virtual machine.
	**	args: virtual machine host id.
	*/
	public static String SELECT_HYPERVISOR(Integer snapshot) {	

		// Takes one parameter, the virtual machine's host id. The subquery can yield several
		// hypervisor ids, so more than one row may come back. The snapshot equijoin inside the
		// subquery ties the VM rows to the outer host's snapshot.
		String
		statement = new String (
				"SELECT "+
				"\t\tT_RES_HOST.PREFIX_ID, "+
				"\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " + 
				"\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL "+
				"\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) "+
				"\t\tEND  DISPLAY_NAME, "+
				"       T_RES_HOST.DEV_STATUS DEV_STATUS, "+
				"       T_RES_HOST.DAT_STATUS DAT_STATUS, "+
				"\t\tT_RES_HOST.HOST_NAME HOST_NAME, "+
				"\t\tT_RES_HOST.COMPUTER_ID HOST_ID, "+
				"\t\tT_RES_HOST.GUID GUID, "+
				"\t\tT_RES_HOST.OS_TYPE OS_TYPE,"+
				"\t\tT_RES_HOST.OS_VERSION OS_VERSION,"+
				"\t\tT_RES_HOST.TIME_ZONE TIME_ZONE,"+
				"\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS,"+
				"\t\tT_RES_HOST.DETECTABLE DETECTABLE, "+
				"\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
				"\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "+
				"\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, "+
				"\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, "+
				"\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, "+
				"\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, "+
				"\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, "+
				"\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, "+
				"\t\tT_RES_HOST.PARENTLABEL PARENTLABEL " +
				" FROM " + ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " T_RES_HOST "+
				"WHERE "+
				"   T_RES_HOST.COMPUTER_ID IN " +
				"   (  SELECT VM.HYPERVISOR_ID " +
				"      FROM "+ViewerCRCommon.getTableName("T_VIEW_VVMWARE_VM", snapshot) +" VM "+
				"      WHERE "+
				"         VM.HOST_ID = ? "+
				ViewerCRCommon.snapshotEquijoin("T_RES_HOST", "VM", snapshot) + "   ) " +
				ViewerCRCommon.getSnapshotIdWhereClause("T_RES_HOST",snapshot)
				);

		return statement;
	}

	// The opposite of the hypervisor lookup: find the virtual servers running on the given hypervisor.
	public static String SELECT_VM(Integer snapshot) {	

		// Takes one parameter, the hypervisor id. It uses the same column list as the hypervisor
		// lookup, so code that reads either result can share row handling.
		String
		statement = new String (
				"SELECT "+
				"\t\tT_RES_HOST.PREFIX_ID, "+
				"\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME " + 
				"\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL "+
				"\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) "+
				"\t\tEND  DISPLAY_NAME, "+
				"       T_RES_HOST.DEV_STATUS DEV_STATUS, "+
				"       T_RES_HOST.DAT_STATUS DAT_STATUS, "+
					"\t\tT_RES_HOST.HOST_NAME HOST_NAME, "+
					"\t\tT_RES_HOST.COMPUTER_ID HOST_ID, "+
					"\t\tT_RES_HOST.GUID GUID, "+
					"\t\tT_RES_HOST.OS_TYPE OS_TYPE,"+
					"\t\tT_RES_HOST.OS_VERSION OS_VERSION,"+
					"\t\tT_RES_HOST.TIME_ZONE TIME_ZONE,"+
					"\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS,"+
					"\t\tT_RES_HOST.DETECTABLE DETECTABLE, "+
					"\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
					"\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "+
					"\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, "+
					"\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, "+
					"\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, "+
					"\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, "+
					"\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, "+
				"\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, "+
				"\t\tT_RES_HOST.PARENTLABEL PARENTLABEL " +
				" FROM " + ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " T_RES_HOST "+
				"WHERE "+
				"   T_RES_HOST.COMPUTER_ID IN " +
				"   (  SELECT HOST_ID " +
				"      FROM "+ViewerCRCommon.getTableName("T_VIEW_VVMWARE_VM", snapshot) +" VM "+
				"      WHERE "+
					"\t     VM.HYPERVISOR_ID = ? "+
					ViewerCRCommon.snapshotEquijoin("T_RES_HOST", "VM", snapshot) + "   ) " +
					 ViewerCRCommon.getSnapshotIdWhereClause("T_RES_HOST",snapshot)
		);

		return statement;
	}	
	
	/*
	**	Return the list of ports for the given host.
	**	args: prefix_id, host_id to match T_VIEW_VHOST2PORT.PREFIX_ID, T_VIEW_VHOST2PORT.HOST_ID
	**	The select can return 0 or more rows. (multiple records)
	*/
	public static String SELECT_PORT_FROM_HOST(Integer snapshot) {	
		// Defaults to the agent variant, which excludes the agentless os_types.
		return SELECT_PORT_FROM_HOST(snapshot, false);
	}
	/**
	 * The agentless flag picks the complementary os_type filter, so each host falls into exactly
	 * one of the two variants. Parameters: host prefix id, then host id. NATURAL_KEY joins NAME
	 * and NAME_FORMAT with '+', for example a name "abc" with format 2 gives "abc+2" (the CHAR
	 * cast may pad it). The snapshot equijoin keeps the port row and the host-to-port link in the
	 * same snapshot.
	 */
	public static String SELECT_PORT_FROM_HOST(Integer snapshot, boolean agentless) {	
		
		// The port display name uses DISPLAY_NAME only when it is non-blank after RTRIM, and
		// otherwise falls back to NAME.
		String
			statement = new String (
			"SELECT "+ 
				"    CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME "+
				"\t\t  ELSE T_RES_PORT.NAME "+
				"\t END DISPLAY_NAME, "+
				"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, "+
				"\t T_RES_PORT.PORT_ID PORT_ID, "+
				"\t T_RES_PORT.NAME NAME, "+
				"\t T_RES_PORT.NAME_FORMAT NAME_FORMAT, "+
				"\t T_RES_PORT.PORT_NUMBER PORT_NUMBER, "+
				"\t T_RES_PORT.TYPE TYPE, "+
				"\t T_RES_PORT.HBA_ID, " +
				"    T_RES_PORT.INDEX, "+
				"\t T_RES_PORT.SUBSYSTEM_ID, "+
				"\t T_RES_PORT.PORT_SPEED PORT_SPEED, "+
				"\t T_RES_PORT.DETECTABLE DETECTABLE, "+
				"\t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
				"\t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
				"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " +
				" FROM "+
				ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot)+" HOST, " +
				ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot)+" HOST2PORT, " +
				ViewerCRCommon.getTableName("T_RES_PORT", snapshot)+" T_RES_PORT " +
				"WHERE "+
				"    HOST2PORT.PREFIX_ID = ? and " +
				"\t HOST2PORT.HOST_ID = ? and " +
				"    HOST2PORT.PORT_ID = T_RES_PORT.PORT_ID and " +
				"    HOST.COMPUTER_ID = HOST2PORT.HOST_ID and " +
				(agentless?"HOST.os_type in (46, 47, 48, 49, 50, 51) ":"HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
				ViewerCRCommon.snapshotEquijoin("T_RES_PORT", "HOST2PORT", snapshot) +
				ViewerCRCommon.getSnapshotIdWhereClause("T_RES_PORT",snapshot));

		return statement;
	}	
	
	/*
	**	Get the list of HBAs of a given host, both directly owned
	**	and reached through the host's ports.
	**  
	**	args: host Id, host PrefixId, host Id.
	**	The select can return 0 or more rows. (multiple records)
	*/
	public static String SELECT_HBA_FROM_HOST(Integer snapshot) {	
		
		// Bind three parameters in this order: host id for the direct-ownership branch, then host
		// prefix id and host id for the port branch. The two branches are joined with UNION rather
		// than UNION ALL, so an HBA reached both directly and through a port appears once. Both
		// branches must keep the same column list and order for the UNION to be valid.
		String
			statement = new String (
		"SELECT "+ 
			"\t\t(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, "+
			"\t\tT_RES_HBA.HBA_ID HBA_ID, "+
			"\t\tT_RES_HBA.API_VERSION API_VERSION, "+
			"\t\tT_RES_HBA.HBA_WWN HBA_WWN, "+
			"\t\tT_RES_HBA.DRIVER_VERSION DRIVER_VERSION, "+
			"\t\tT_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, "+
			"\t\tT_RES_HBA.DRIVER_NAME DRIVER_NAME, "+
			"\t\tT_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, "+
			"\t\tT_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, "+
			"\t\tT_RES_HBA.DETECTABLE DETECTABLE, "+
			"\t\tT_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "+
			"\t\tT_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
			"\t\tVENDOR.VENDOR_NAME VENDOR, "+
			"\t\tMODEL.MODEL_NAME MODEL "+
			"FROM "+
				ViewerCRCommon.getTableName("T_RES_HOST", snapshot)+" HOST, " + 
				ViewerCRCommon.getTableName("T_RES_HBA", snapshot)+" T_RES_HBA left outer join " +
					ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot)+" VENDOR on " +
					"\t T_RES_HBA.VENDOR_ID = VENDOR.VENDOR_ID "+
					ViewerCRCommon.snapshotEquijoin("T_RES_HBA", "VENDOR", snapshot) +
					" left outer join "+
				ViewerCRCommon.getTableName("T_RES_MODEL", snapshot)+" MODEL on " +
					"\t T_RES_HBA.MODEL_ID = MODEL.MODEL_ID "+
					ViewerCRCommon.snapshotEquijoin("T_RES_HBA", "MODEL", snapshot) + 
			"WHERE " +
			"\t HOST.COMPUTER_ID = ? and " +
			"    HOST.COMPUTER_ID = T_RES_HBA.HOST_ID"+
			ViewerCRCommon.snapshotEquijoin("T_RES_HBA", "HOST", snapshot) +
			ViewerCRCommon.getSnapshotIdWhereClause("T_RES_HBA",snapshot) +
			" UNION " +
			
			"SELECT "+
			"\t\t(T_RES_HBA.HBA_WWN || CASE WHEN T_RES_HBA.NAME IS NOT NULL THEN '-' || T_RES_HBA.NAME ELSE '' END || CASE WHEN T_RES_HBA.SERIAL_NUMBER IS NOT NULL THEN '(' || T_RES_HBA.SERIAL_NUMBER || ')' ELSE '' END) DISPLAY_NAME, "+
			"\t\tT_RES_HBA.HBA_ID HBA_ID, "+
			"\t\tT_RES_HBA.API_VERSION API_VERSION, "+
			"\t\tT_RES_HBA.HBA_WWN HBA_WWN, "+
			"\t\tT_RES_HBA.DRIVER_VERSION DRIVER_VERSION, "+
			"\t\tT_RES_HBA.SERIAL_NUMBER SERIAL_NUMBER, "+
			"\t\tT_RES_HBA.DRIVER_NAME DRIVER_NAME, "+
			"\t\tT_RES_HBA.FIRMWARE_VERSION FIRMWARE_VERSION, "+
			"\t\tT_RES_HBA.PROPAGATED_STATUS PROPAGATED_STATUS, "+
			"\t\tT_RES_HBA.DETECTABLE DETECTABLE, "+
			"\t\tT_RES_HBA.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, "+
			"\t\tT_RES_HBA.OPERATIONAL_STATUS OPERATIONAL_STATUS, "+
			"\t\tVENDOR.VENDOR_NAME VENDOR, "+
			"\t\tMODEL.MODEL_NAME MODEL "+
			"FROM " +
				ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot)+" HOST2PORT, "+
				ViewerCRCommon.getTableName("T_RES_PORT", snapshot)+" T_RES_PORT, " + 
				ViewerCRCommon.getTableName("T_RES_HBA", snapshot)+" T_RES_HBA left outer join " +
					ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot)+" VENDOR on " +
					"\t T_RES_HBA.VENDOR_ID = VENDOR.VENDOR_ID "+
					ViewerCRCommon.snapshotEquijoin("T_RES_HBA", "VENDOR", snapshot) +
					" left outer join "+
				ViewerCRCommon.getTableName("T_RES_MODEL", snapshot)+" MODEL on " +
					"\t T_RES_HBA.MODEL_ID = MODEL.MODEL_ID "+
					ViewerCRCommon.snapshotEquijoin("T_RES_HBA", "MODEL", snapshot) + 
			"WHERE " +
			"    HOST2PORT.PREFIX_ID = ? and " +
			"\t HOST2PORT.HOST_ID = ? and " +
			"    HOST2PORT.PORT_ID = T_RES_PORT.PORT_ID "+
			ViewerCRCommon.snapshotEquijoin("T_RES_PORT", "HOST2PORT", snapshot) +
			ViewerCRCommon.getSnapshotIdWhereClause("T_RES_PORT",snapshot) +
			" and T_RES_PORT.HBA_ID = T_RES_HBA.HBA_ID "+
			ViewerCRCommon.snapshotEquijoin("T_RES_PORT", "T_RES_HBA", snapshot) +
			ViewerCRCommon.getSnapshotIdWhereClause("T_RES_HBA",snapshot)
			);

		return statement;
	}	
		
	/*
	**	Get the list of PORT-to-PORT paths originating at host ports,
	**	for hosts with an agent.
	*/
	public static String SELECT_PORT2PORT_FROM_HOST(Integer snapshot) {	
		// Defaults to hosts with an agent by passing false for agentless.
		return SELECT_PORT2PORT_FROM_HOST(snapshot, false);
	}

}
