/*
 * Builds the SQL for one server's level-2 topology view and runs it to fill a GraphModel with the
 * server, its HBAs, ports, disks, controllers, volumes, storage subsystems, switches, fabrics,
 * virtual-machine relations and, on request, zones. Static methods return query text whose table
 * names and snapshot conditions come from ViewerCRCommon for the given snapshot id. Instance
 * methods bind the placeholders, walk the rows and turn them into graph entities through the
 * inherited populator. getView parses the focus id, loads the host, then calls the loaders in a
 * fixed order. All loaders share one entityMap keyed by strings such as "Port:" plus a port id.
 * That map stops duplicate entities and lets a later loader link to entities an earlier one
 * stored, so the call order matters.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2HBA;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA;
import com.ibm.tpc.gui.topo.model.bean.GraphHBA2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk2Disk;
import java.util.Vector;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.GraphModelComputerL2;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphController;
import com.ibm.tpc.gui.topo.model.bean.GraphController2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2Disk;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.common.Constants;
import java.sql.Timestamp;
import java.util.Objects;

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
	 * When true, the loaders print progress and timing lines to standard output. Because the flag
	 * is static and not final, setting it affects every instance at once.
	 */
	public static boolean debug = false;
		
	/**
	 * Select-list fragment that names a switch by prefix and id, plus the switch-side port id. It
	 * refers to the alias SWITCH2HOST, so any query that appends it must give T_VIEW_VSWITCH2HOST
	 * that alias.
	 */
	public static final String UNMANAGED_SERVER_SWITCH_DETAILS = 
		"\tSWITCH2HOST.SWITCH_PREFIX_ID PREFIX_ID, " +
		"\tSWITCH2HOST.SWITCH_ID SWITCH_ID,    SWITCH2HOST.SWITCH_PORT_ID PORT_ID ";
	
	/**
	 * Select-list fragment with full switch details; it is the same column list as the
	 * non-agentless branch of SELECT_SWITCH_FROM_HOST. The display name falls back from a
	 * non-blank DISPLAY_NAME to a non-blank LOGICAL_NAME, then to SWITCH_WWN. For example,
	 * DISPLAY_NAME '  ' with LOGICAL_NAME 'core1' shows as 'core1'. The fragment uses the aliases
	 * T_RES_SWITCH, MODEL, VENDOR and SWITCH2HOST, which the enclosing query has to define.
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
		
		// Takes two placeholders: the host prefix, then the host id. When agentless is true, only
		// hosts whose os_type is one of the six listed values are kept; otherwise exactly those
		// six are excluded, so no host row passes both forms. DISTINCT folds repeated switch and
		// port pairs for the host into one row.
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
			"    HOST.PREFIX_ID = SWITCH2HOST.HOST_PREFIX_ID and " +
			"    HOST.COMPUTER_ID = SWITCH2HOST.HOST_ID and " +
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
		// Delegates to the non-agentless form, whose select list carries HOST_ID. getHost reads
		// that column; the agentless form names the same id OTHER_ID instead.
		return SELECT_HOST(snapshot,false);
	}
	
	public static String SELECT_HOST(Integer snapshot, boolean agentless) {	
		
		// The agentless select list is shorter. It fills MODEL, VENDOR and SERIAL_NUMBER with
		// empty strings and DISPLAY_TYPE with -1, so those column names exist in both forms. In
		// both forms DISPLAY_NAME takes HOST_NAME, then HOST_URL, then the computer id cast to
		// CHAR(10). For example, a host with both names null and id 42 shows as '42' padded to ten
		// characters. The placeholders are prefix then computer id, and the snapshot condition is
		// appended after them.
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

		// Selects full host rows for every computer listed as HYPERVISOR_ID of the virtual machine
		// whose HOST_ID is the single placeholder. The snapshotEquijoin between the outer
		// T_RES_HOST and VM is placed inside the IN subquery, which makes it a correlated
		// condition. The column list matches the non-agentless SELECT_HOST, so populateHost can
		// read rows from either query.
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

		// Mirror of SELECT_HYPERVISOR. The placeholder is matched against VM.HYPERVISOR_ID and the
		// subquery returns the VMs' HOST_ID values, so the result holds one full host row per
		// virtual machine on that hypervisor. A hypervisor with no VM rows yields an empty result
		// rather than an error.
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
		// Delegates with agentless false; getPorts uses this form and binds the host prefix, then
		// the host id.
		return SELECT_PORT_FROM_HOST(snapshot, false);
	}
	public static String SELECT_PORT_FROM_HOST(Integer snapshot, boolean agentless) {	
		
		// The placeholders are HOST2PORT.PREFIX_ID, then HOST2PORT.HOST_ID. NATURAL_KEY joins
		// NAME, '+' and NAME_FORMAT cast to CHAR, so name N with format 2 gives 'N+2'. The join to
		// HOST serves only for the os_type filter. HBA_ID is returned so getPorts can link each
		// port to an HBA that getHBAs stored earlier.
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
		
		// Two branches joined by UNION. The first finds HBAs whose HOST_ID is the host; the second
		// finds HBAs reached through the HBA_ID of the host's ports. UNION drops rows that are
		// identical across branches, so an HBA found both ways comes back once. Vendor and model
		// are left outer joins, so an HBA lacking either still appears with a null VENDOR or
		// MODEL. DISPLAY_NAME is the WWN, then '-' and NAME when present, then the serial in
		// parentheses. For example, WWN W, name A and serial S give 'W-A(S)'; with both null it is
		// just 'W'.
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
		// Defaults to agentless false; getPorts runs this form.
		return SELECT_PORT2PORT_FROM_HOST(snapshot, false);
	}

    public static String SELECT_PORT2PORT_FROM_HOST(Integer snapshot, boolean agentless) {
        // The inner query pairs each host port with the PORT2PORT rows whose PORT_ID1 is that
        // port. It renames the columns so that PORT1_ID is the far end (PORT_ID2) and PORT2_ID is
        // the host's own port. The outer query joins both ends to T_RES_PORT for names and
        // numbers, then filters on the host. getPorts binds the host prefix and host id to the
        // first two placeholders. Each port name falls back from a non-blank DISPLAY_NAME to NAME.
        String s = new String(
            "SELECT " +
            "\tHOST2PORT2PORT.PORT1_ID PORT1_ID, " +
            "\tHOST2PORT2PORT.PORT2_ID PORT2_ID, " +
            "\tCASE " +
            "\t\tWHEN PORT1.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT1.DISPLAY_NAME) != '' " +
            "THEN PORT1.DISPLAY_NAME " +
            "\t\tELSE PORT1.NAME " +
            "\tEND PORT1_NAME, " +
            "\tPORT1.PORT_NUMBER PORT_NUMBER1, " +
            "\tCASE " +
            "\t\tWHEN PORT2.DISPLAY_NAME IS NOT NULL AND RTRIM(PORT2.DISPLAY_NAME) != '' " +
            "THEN PORT2.DISPLAY_NAME " +
            "\t\tELSE PORT2.NAME " +
            "\tEND PORT2_NAME, " +
            "\tPORT2.PORT_NUMBER PORT_NUMBER2," +
            "    HOST2PORT2PORT.PORT2PORT_ID PORT2PORT_ID," +
            "    HOST2PORT2PORT.DETECTABLE DETECTABLE " +
            "FROM " +
            ViewerCRCommon.getTableName("T_RES_PORT", snapshot) + " PORT1, " +
            ViewerCRCommon.getTableName("T_RES_PORT", snapshot) + " PORT2, " +
        		" (SELECT " +
            "    HOST2PORT.PREFIX_ID, " +
            "    HOST2PORT.HOST_ID HOST_ID, " +
            "\t PORT2PORT.PORT_ID2 PORT1_ID, " +
            "    HOST2PORT.PORT_ID PORT2_ID," +
            "    PORT2PORT.PORT2PORT_ID PORT2PORT_ID," +
            "\t PORT2PORT.DETECTABLE DETECTABLE " + ViewerCRCommon.selectSnapshotId("PORT2PORT", snapshot) +
            "FROM " +
            ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST, " +
            ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) + " HOST2PORT, " +
            ViewerCRCommon.getTableName("T_VIEW_PORT2PORT", snapshot) + " PORT2PORT " +
            "WHERE " +
    		"    HOST2PORT.PORT_ID = PORT2PORT.PORT_ID1 and " +
        		"    HOST.COMPUTER_ID = HOST2PORT.HOST_ID and " +
        		(agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " : "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
            ViewerCRCommon.snapshotEquijoin("HOST2PORT", "PORT2PORT", snapshot) +
            " ) HOST2PORT2PORT " + 
            "WHERE " + 
            "\tPORT1.PORT_ID = HOST2PORT2PORT.PORT1_ID and " +
        		"   PORT2.PORT_ID = HOST2PORT2PORT.PORT2_ID and " +
            "\tHOST2PORT2PORT.PREFIX_ID = ? and " +
            "\tHOST2PORT2PORT.HOST_ID = ? " +
            ViewerCRCommon.snapshotEquijoin("PORT1", "HOST2PORT2PORT", snapshot) +
            ViewerCRCommon.snapshotEquijoin("PORT2", "HOST2PORT2PORT", snapshot) +
            ViewerCRCommon.getSnapshotIdWhereClause("PORT1", snapshot));

        return s;
    }
    public static String SELECT_ENTITY(Integer snapshot) {
        // Takes one placeholder, a port id. It returns the prefix and switch id of every
        // T_VIEW_VSWITCH2PORT row that owns the port. getPorts runs it once per path row; when
        // several owners come back, one path link is made per owner.
        String s = new String(
            "SELECT " +
            "\tENTITY2PORT.PREFIX_ID, " +
            "\tENTITY2PORT.SWITCH_ID ENTITY_ID FROM " +
            ViewerCRCommon.getTableName("T_VIEW_VSWITCH2PORT", snapshot) + " ENTITY2PORT " +
            "WHERE " +
            "\tENTITY2PORT.PORT_ID = ? " +
            ViewerCRCommon.getSnapshotIdWhereClause("ENTITY2PORT", snapshot));
        return s;
    }
    /**
     * This query retrieves the switches that a host is attached to.
     * 
     * Usage: new object[] {hostPrefixID, hostID}
     * 
     */
    public static String SELECT_SWITCH_FROM_HOST(Integer snapshot) {
        // Defaults to agentless false. That is the form that also returns PORT_ID, which
        // getSwitchFromHost reads to link switches to ports.
        return SELECT_SWITCH_FROM_HOST(snapshot, false);
    }
    public static String SELECT_SWITCH_FROM_HOST(Integer snapshot, boolean agentless) {
        // The two select lists are the same, except that only the non-agentless one ends with
        // SWITCH2HOST.SWITCH_PORT_ID as PORT_ID. That form returns one row per switch and switch
        // port that sees the host. Vendor and model are left outer joins, so switches lacking them
        // are kept. The placeholders are the host prefix, then the host id. The switch is matched
        // to SWITCH2HOST on both its prefix and its id.
        String s = new String(
            "SELECT " +
       			(agentless ? 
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
       		 "\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " 
               : 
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
    	     "\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
           ",\t SWITCH2HOST.SWITCH_PORT_ID PORT_ID ")+
            "FROM " +
            ViewerCRCommon.getTableName("T_VIEW_VHOST", snapshot) + " HOST, " +
            ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", snapshot) + " SWITCH2HOST, " +
            ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) + " T_RES_SWITCH " +
                "left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) +
                " VENDOR on T_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
                ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot) +
                " left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) +
                " MODEL on T_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
                ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot) + " " +
            "WHERE " +
            	 "\t SWITCH2HOST.HOST_PREFIX_ID = ?  and " +
            	 "\t SWITCH2HOST.HOST_ID = ? and " +
                 " \t SWITCH2HOST.SWITCH_PREFIX_ID = T_RES_SWITCH.PREFIX_ID and " +
                 "\t SWITCH2HOST.SWITCH_ID = T_RES_SWITCH.SWITCH_ID and " +
	        	"    HOST.COMPUTER_ID = SWITCH2HOST.HOST_ID and " +
	        	(agentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " : "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
                ViewerCRCommon.snapshotEquijoin("SWITCH2HOST", "T_RES_SWITCH", snapshot) +
                ViewerCRCommon.getSnapshotIdWhereClause("T_RES_SWITCH", snapshot));
        return s;
    }
    
    public static String SELECT_SWITCH_FROM_VM(Integer snapshot) {
    	// Returns the switches attached to the hypervisors that run the given VM. It adds
    	// HYPERVISOR_ID and HOST_PREFIX_ID so the caller can link each switch to the hypervisor
    	// entity. The first placeholder is compared directly with SWITCH2HOST.HOST_PREFIX_ID. The
    	// second is the VM's host id, fed to the IN subquery over T_VIEW_VVMWARE_VM. A VM with no
    	// hypervisor row gives an empty result.
    	String s = new String(
    			"SELECT " +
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
   			"\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 " +
   			",\t SWITCH2HOST.SWITCH_PORT_ID PORT_ID, " +
    			"    SWITCH2HOST.HOST_ID HYPERVISOR_ID, " +
    			"    SWITCH2HOST.HOST_PREFIX_ID HOST_PREFIX_ID" +
    			" FROM " +
    			ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", snapshot) + " SWITCH2HOST, " +
    			ViewerCRCommon.getTableName("T_VIEW_VSWITCH", snapshot) + " T_RES_SWITCH " +
    			"left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) +
    			" VENDOR on T_RES_SWITCH.VENDOR_ID = VENDOR.VENDOR_ID " +
    			ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "VENDOR", snapshot) +
    			" left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) +
    			" MODEL on T_RES_SWITCH.MODEL_ID = MODEL.MODEL_ID " +
    			ViewerCRCommon.snapshotEquijoin("T_RES_SWITCH", "MODEL", snapshot) + " " +
    			"WHERE " +
    			" \t SWITCH2HOST.SWITCH_PREFIX_ID = T_RES_SWITCH.PREFIX_ID and " +
    			"\t SWITCH2HOST.SWITCH_ID = T_RES_SWITCH.SWITCH_ID and " +
    			"\t SWITCH2HOST.HOST_PREFIX_ID = ?  and " +
    			"\t SWITCH2HOST.HOST_ID IN " +
    			
    			"   (  SELECT VM.HYPERVISOR_ID " +
    			"      FROM " + ViewerCRCommon.getTableName("T_VIEW_VVMWARE_VM", snapshot) + " VM " +
    			"      WHERE " +
    			"\t     VM.HOST_ID = ? " +
    			ViewerCRCommon.snapshotEquijoin("VM", "T_RES_SWITCH", snapshot) + " ) " +
    			
    			ViewerCRCommon.snapshotEquijoin("SWITCH2HOST", "T_RES_SWITCH", snapshot) +
    			ViewerCRCommon.getSnapshotIdWhereClause("T_RES_SWITCH", snapshot));

    	return s;
    }
    /**
     * This query retrieves a list of all the storage subsystems that a host is
     * directly connected to.
     * 
     */
    public static String SELECT_DIRECTLY_ATTACHED_SUBSYSTEM_FROM_HOST(Integer snapshot) {
        // The placeholders are the host prefix, then the host id. DISPLAY_NAME prefers a non-blank
        // USER_PROVIDED_NAME, then DISPLAY_NAME, then NAME; SERIAL_NUMBER falls back to NAME when
        // null. Each capacity is multiplied by 512 cast to decimal(20,0), which makes the product
        // a decimal value rather than an integer one. PORT_ID is the subsystem-side port from
        // HOST2SUBSYSTEM, giving one row per port; getSubsystemFromHost uses it for port links.
        String s = new String(
            "SELECT " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
                "\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME " +
                "\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME " +
                "\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
                "\t\tEND  DISPLAY_NAME, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
                "\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
                "\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
                "\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
                "\t\tVENDOR.VENDOR_NAME VENDOR, " +
                "\t\tMODEL.MODEL_NAME MODEL, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +
                "     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
                "          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
                "     END  SERIAL_NUMBER, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
                "\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
                "\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 " +
                ",\t HOST2SUBSYSTEM.SUBSYSTEM_PORT_ID PORT_ID " +
                "FROM " +
                ViewerCRCommon.getTableName("T_VIEW_VHOST2SUBSYSTEM", snapshot) + " HOST2SUBSYSTEM, " +
                ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM", snapshot) + " T_RES_STORAGE_SUBSYSTEM " +
                "left outer join " + ViewerCRCommon.getTableName("T_RES_VENDOR", snapshot) + " VENDOR on T_RES_STORAGE_SUBSYSTEM.VENDOR_ID = VENDOR.VENDOR_ID " +
                ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "VENDOR", snapshot) +
                " left outer join " + ViewerCRCommon.getTableName("T_RES_MODEL", snapshot) + " MODEL on T_RES_STORAGE_SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID " +
                ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM", "MODEL", snapshot) + " " +
                "WHERE " +
                "\t HOST2SUBSYSTEM.HOST_PREFIX_ID = ? and " +
                "\t HOST2SUBSYSTEM.HOST_ID = ? and " +
                "    HOST2SUBSYSTEM.SUBSYSTEM_PREFIX_ID = T_RES_STORAGE_SUBSYSTEM.PREFIX_ID and " +
                "\t HOST2SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID " +
                ViewerCRCommon.snapshotEquijoin("HOST2SUBSYSTEM", "T_RES_STORAGE_SUBSYSTEM", snapshot) +
                ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_SUBSYSTEM", snapshot));
        return s;
    }
    /**
     * This query retrieves the fabrics that a host is connected to.
     * 
     * Usage: new object[] {prefixID, hostID}
     * 
     */
    public static String SELECT_SANS_FOR_HOST(Integer snapshot) {
        // Both placeholders sit on the left of their comparisons: the first is the host prefix,
        // the second the host id. Each result row is one fabric of the host and carries the host
        // prefix and id alongside the fabric id.
        String s = new String(
            "SELECT" +
            "\t\tHOST2FABRIC.PREFIX_ID PREFIX_ID," +
            "\t\tHOST2FABRIC.HOST_ID HOST_ID," +
            "\t    HOST2FABRIC.FABRIC_ID FABRIC_ID FROM " +
            ViewerCRCommon.getTableName("T_VIEW_VHOST2FABRIC", snapshot) + " HOST2FABRIC " +
            "WHERE " +
            "\t\t? = HOST2FABRIC.PREFIX_ID and " +
            "\t    ? = HOST2FABRIC.HOST_ID " +
            ViewerCRCommon.getSnapshotIdWhereClause("HOST2FABRIC", snapshot));
        return s;
    }
    public static String SELECT_SANS_FROM_SWITCH_FROM_HOST(Integer snapshot) {
        // Defaults to agentless false.
        return SELECT_SANS_FROM_SWITCH_FROM_HOST(snapshot, false);
    }
  public static String SELECT_SANS_FROM_SWITCH_FROM_HOST(final Integer SnapshotId, boolean isAgentless)
  {
      // Returns a row for every fabric that contains a switch seen by the host, with the switch id
      // so each fabric can be tied to its switch. The parent fabric is a left outer join on
      // PARENT_FABRIC_WWN, so a fabric without a parent is still listed, with PARENT_DISPLAY_NAME
      // null. The fabric DISPLAY_NAME falls back from a non-blank DISPLAY_NAME to the trimmed
      // NAME, the trimmed SAN_WWN and finally FABRIC_WWN. The placeholders are the host prefix,
      // then the host id.
      return new String(
          // level 2 fabric properties
          "SELECT " +
          "	SWITCH2FABRIC.PREFIX_ID, " +
          "	SWITCH2FABRIC.SWITCH_ID SWITCH_ID, " +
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
          // level2 fabric properties
          ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " T_RES_FABRIC left outer join " +
          ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " PARENT on " +
          "       T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " +
          ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", SnapshotId) +
          " , " +
          // host
          ViewerCRCommon.getTableName("T_VIEW_VHOST", SnapshotId) + " HOST, " +
          // relation switch to computer
          ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", SnapshotId) + " SWITCH2HOST, " +
          // relation switch to fabric
          ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", SnapshotId) + " SWITCH2FABRIC " +
          "WHERE " +
          "	T_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID and " +
          "	SWITCH2FABRIC.SWITCH_ID = SWITCH2HOST.SWITCH_ID and " +
          "   ? = SWITCH2HOST.HOST_PREFIX_ID and " +
          "	? = SWITCH2HOST.HOST_ID and " +
          "	HOST.PREFIX_ID = SWITCH2HOST.HOST_PREFIX_ID and " +
          "	HOST.COMPUTER_ID = SWITCH2HOST.HOST_ID and " +
          // keep only agentless hosts or only the other hosts, by os_type
          (isAgentless ? "HOST.os_type in (46, 47, 48, 49, 50, 51) " : "HOST.os_type not in (46, 47, 48, 49, 50, 51) ") +
          ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC", "SWITCH2HOST", SnapshotId) +
          ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC", "T_RES_FABRIC", SnapshotId) +
          ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2HOST", SnapshotId));
  }

  public static String SELECT_SANS_FROM_SWITCH_FROM_VM(final Integer SnapshotId)
  {
    // Same fabric columns as the host form, but the switches are found through the hypervisors
    // that run the VM. The first placeholder is the hypervisor's host prefix; the second is the
    // VM's host id inside the IN subquery. No HOST table is joined, so no os_type filter applies
    // here.
    return new String(
    // level 2 fabrics properties
      "SELECT " +
      "SWITCH2FABRIC.PREFIX_ID, " +
      "SWITCH2FABRIC.SWITCH_ID SWITCH_ID, " +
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
      // level2 fabric properties
      ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " T_RES_FABRIC left outer join " +
      ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " PARENT on " +
      "T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " +
      ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", SnapshotId) +
      " , " +
      // relation switch to computer
      ViewerCRCommon.getTableName("T_VIEW_VSWITCH2HOST", SnapshotId) + " SWITCH2HOST, " +
      // relation switch to fabric
      ViewerCRCommon.getTableName("T_VIEW_VSWITCH2FABRIC", SnapshotId) + " SWITCH2FABRIC " +
      "WHERE " +
      "T_RES_FABRIC.FABRIC_ID = SWITCH2FABRIC.FABRIC_ID " +
      "AND SWITCH2FABRIC.SWITCH_ID = SWITCH2HOST.SWITCH_ID " +
      "AND SWITCH2HOST.HOST_PREFIX_ID = ? " +
      "AND SWITCH2HOST.HOST_ID IN ( " +
      "SELECT VM.HYPERVISOR_ID " +
      "FROM " +
      ViewerCRCommon.getTableName("T_VIEW_VVMWARE_VM", SnapshotId) + " VM " +
      "WHERE VM.HOST_ID = ? " +
      ViewerCRCommon.snapshotEquijoin("VM", "T_RES_FABRIC", SnapshotId) +
      ") " +
      ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC", "SWITCH2HOST", SnapshotId) +
      ViewerCRCommon.snapshotEquijoin("SWITCH2FABRIC", "T_RES_FABRIC", SnapshotId) +
      ViewerCRCommon.getSnapshotIdWhereClause("SWITCH2HOST", SnapshotId));
  }

  /**
   * Uses plain table names with no snapshot handling, so the text is the same for every snapshot
   * id. The placeholders are HOST2SUBSYSTEM.PREFIX_ID, then HOST_ID. It gives one row per fabric
   * and subsystem pair reachable from the host's subsystems.
   */
  public static String SELECT_SANS_FROM_ARRAY_FROM_HOST = ("SELECT " +
      "    SUBSYSTEM2FABRIC.FABRIC_ID, " +
      "    SUBSYSTEM2FABRIC.PREFIX_ID, " +
      "	 SUBSYSTEM2FABRIC.SUBSYSTEM_ID " +
      "FROM " +
      "    T_VIEW_VSUBSYSTEM2FABRIC SUBSYSTEM2FABRIC, " +
      "    T_VIEW_VHOST2SUBSYSTEM HOST2SUBSYSTEM " +
      "WHERE " +
      "    SUBSYSTEM2FABRIC.PREFIX_ID = HOST2SUBSYSTEM.SUBSYSTEM_PREFIX_ID and " +
      "	 SUBSYSTEM2FABRIC.SUBSYSTEM_ID = HOST2SUBSYSTEM.SUBSYSTEM_ID and " +
      "    HOST2SUBSYSTEM.PREFIX_ID = ? and " +
      "	 HOST2SUBSYSTEM.HOST_ID = ?");

  /**
   * Lists the volume groups owned by the computer in the single placeholder; DISTINCT folds
   * repeated rows. It reads only the current tables and has no snapshot variant.
   */
  public final static String SELECT_VOLGROUP_FROM_HOST =
      "SELECT distinct " +
          "	T_RES_VOLGROUP.VOLGROUP_ID, " +
          "	T_RES_VOLGROUP.NAME NAME, " +
          "	T_RES_VOLGROUP.FREESPACE, " +
          "	T_RES_VOLGROUP.CAPACITY, " +
          "	T_RES_VOLGROUP.VOLGROUP_TYPE   " +
          "FROM " +
          "	T_RES_VOLGROUP " +
          "WHERE " +
          "		T_RES_VOLGROUP.COMPUTER_ID = ? ";

  /**
   * Derived-table fragment, already wrapped in parentheses and aliased DISK2VOLGROUP, that maps a
   * device id to a volume group id. It keeps only devices that meet three conditions: they are
   * shared with resource_type 10, their controller belongs to the share's computer, and they have
   * a T_STAT_DISK row. The fragment is spliced into FROM lists as the last item, so the text that
   * follows it must start with WHERE.
   */
  public final static String DISK2VOLGROUP =
      "(SELECT " +
          "	d.device_id, " +
          "	x.volgroup_id " +
          " FROM " +
          "	t_res_dev_access d, " +
          "	t_res_share s, " +
          "	t_res_controller c," +
          "       	t_stat_disk x " +
          "WHERE " +
          "	s.resource_type = 10 and " +
          "	s.resource_id = d.device_id and " +
          "	s.computer_id = c.computer_id and " +
          "	d.device_id   = x.disk_id   and " +
          "	d.controller_id = c.controller_id) DISK2VOLGROUP " ;

  /**
   * Three branches joined by UNION ALL give the mount points reachable from each volume group. The
   * first covers filesystems directly on logical disks whose chunks sit on a volume-group disk.
   * The second covers filesystems on the parent of such a logical disk (parent_logdisk_id greater
   * than 0). The third covers shares on top-level logical disks (parent_logdisk_id -1) that have
   * no filesystem. Each branch is DISTINCT, but UNION ALL keeps a row that two branches both
   * produce. The share branch supplies the share name and a NULL filesystem id; the other branches
   * supply an empty name. The single placeholder filters the computer after the union.
   */
  public final static String SELECT_LVM2LOGICALS_FROM_HOST =
          "SELECT " +
          "	LOGICALDISKS.VOLGROUP_ID, " +
          "	LOGICALDISKS.LOGICAL_DISK_ID, " +
          "	LOGICALDISKS.MOUNT_POINT, " +
          "	LOGICALDISKS.FILESYSTEM_ID, " +
          "	LOGICALDISKS.NAME " +
          "FROM " +
          // logical disks hosted by filesystems
          "(SELECT distinct " +
          "	f.computer_id, " +
          "	DISK2VOLGROUP.volgroup_id, " +
          "	f.logical_disk_id, " +
          "	f.mount_point, " +
          "	f.filesystem_id,  " +
          "	'' name " +
          "FROM " +
          "	t_res_chunk c, t_res_filesystem f, "  + DISK2VOLGROUP +
          "WHERE " +
          "   DISK2VOLGROUP.DEVICE_ID = c.disk_id and " +
          "	c.logical_disk_id = f.logical_disk_id " +
          // logical disks stacked by filesystems
          "UNION ALL " +
          "SELECT distinct " +
          "	f.computer_id, " +
          "	DISK2VOLGROUP.volgroup_id, " +
          "	f.logical_disk_id, " +
          "	f.mount_point, " +
          "	f.filesystem_id,  " +
          "	'' name " +
          "FROM " +
          "	t_res_chunk c, t_res_filesystem f, t_res_logical_disk l, "  + DISK2VOLGROUP +
          "WHERE " +
          "   DISK2VOLGROUP.device_id = c.disk_id and " +
          "	c.logical_disk_id = l.logical_disk_id " +
          "   and l.parent_logdisk_id > 0 " +
          "   and l.parent_logdisk_id = f.logical_disk_id " +
          // logical disks taken by computers as netshare fileshare paths
          "UNION ALL " +
          "SELECT distinct " +
          "	s.computer_id, " +
          "	DISK2VOLGROUP.volgroup_id, " +
          "	c.logical_disk_id, " +
          "	s.path mount_point, " +
          "	CAST(NULL AS INTEGER) filesystem_id, " +
          "	s.name " +
          "FROM " +
          "	t_res_chunk c, t_res_share s, t_res_logical_disk l, "  + DISK2VOLGROUP +
          "WHERE " +
          "   DISK2VOLGROUP.device_id = c.disk_id and " +
          "	c.logical_disk_id = s.resource_id " +
          "   and c.logical_disk_id = l.logical_disk_id " +
          "   and l.parent_logdisk_id = -1 " +
          "   and l.logical_disk_id not in " +
          "  (select logical_disk_id from t_res_filesystem) " +
          ") LOGICALDISKS " +
          // filter for computer_id
          "WHERE " +
          "	LOGICALDISKS.COMPUTER_ID = ?";

  /**
   * Follows the same three paths as SELECT_LVM2LOGICALS_FROM_HOST, without the volume-group join.
   * It returns disk id to logical disk id pairs for the computer in the single placeholder. A
   * logical disk split over chunks on two disks gives two rows.
   */
  public final static String SELECT_LUN2LOGICAL_FROM_HOST =
          "SELECT " +
          "	LOGICALDISKS.DISK_ID, " +
          "	LOGICALDISKS.LOGICAL_DISK_ID " +
          "FROM " +
          // logical disks hosted by filesystems
          "(SELECT distinct " +
          "	f.computer_id, " +
          "	c.disk_id  , " +
          "	f.logical_disk_id " +
          "FROM " +
          "	t_res_chunk c, t_res_filesystem f "  +
          "WHERE " +
          "   c.logical_disk_id = f.logical_disk_id " +
          // logical disks stacked by filesystems
          "UNION ALL " +
          "SELECT distinct " +
          "	f.computer_id, " +
          "	c.disk_id , " +
          "	f.logical_disk_id " +
          "FROM " +
          "	t_res_chunk c, t_res_filesystem f, t_res_logical_disk l "  +
          "WHERE " +
          "   c.logical_disk_id = l.logical_disk_id " +
          "   and l.parent_logdisk_id > 0 " +
          "   and l.parent_logdisk_id = f.logical_disk_id " +
          // logical disks taken by computers as netshare fileshare paths
          "UNION ALL " +
          "SELECT distinct " +
          "	s.computer_id, " +
          "	c.disk_id, " +
          "	c.logical_disk_id " +
          "FROM " +
          "	t_res_chunk c, t_res_share s, t_res_logical_disk l "  +
          "WHERE " +
          "   c.logical_disk_id = s.resource_id " +
          "   and c.logical_disk_id = l.logical_disk_id " +
          "   and l.parent_logdisk_id = -1 " +
          "   and l.logical_disk_id not in " +
          "  (select logical_disk_id from t_res_filesystem) " +
          ") LOGICALDISKS " +
          // filter for computer_id
          "WHERE " +
          "	LOGICALDISKS.COMPUTER_ID = ?";

  public static String SELECT_FABRIC_FROM_ZONES_FROM_HOST(final Integer SnapshotId)
  {
    // A fabric is reached from the host when a zone member row is one of the host's ports or names
    // the WWN of one of the host's HBAs. The zone's FABRIC_WWN then picks the fabric. HBA is a
    // left outer join, so a host without HBAs still matches through its ports. DISTINCT folds a
    // fabric reached through several members into one row. The placeholders are the host prefix,
    // then the host id.
    return new String(
          // level 2 fabrics properties
          "SELECT DISTINCT " +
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
          "FROM " +
          // host 2 port relations
          ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", SnapshotId) + " HOST2PORT left outer join " +
          // get host hbas
          // provides also loose-coupled leafs inside dst table honouring joins before where-clause
          ViewerCRCommon.getTableName("T_RES_HBA", SnapshotId) + " HBA on HBA.HOST_ID = HOST2PORT.HOST_ID, " +
          // port -> zone
          ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", SnapshotId) + " PORT2ZONE, " +
          // zones
          ViewerCRCommon.getTableName("T_RES_ZONE", SnapshotId) + " T_RES_ZONE, " +
          // fabric -> parentfabric
          ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " T_RES_FABRIC left outer join " +
          ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " PARENT on " +
          "	 T_RES_FABRIC.PARENT_FABRIC_WWN = PARENT.FABRIC_WWN " +
          ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "PARENT", SnapshotId) + " " +
          "WHERE " +
          // filter for host and blade computer
          "   HOST2PORT.PREFIX_ID = ? and " +
          "   HOST2PORT.HOST_ID = ? and " +
          "	(" +
          // equijoin for normal hosts
          "        HOST2PORT.PORT_ID = PORT2ZONE.PORT_ID " +
          // equijoin for blades (hba_wwn located at leaf-object)
          "        OR PORT2ZONE.MEMBER_NAME = HBA.HBA_WWN " +
          "   ) and " +
          // equijoin for fabric port in zone
          "	PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
          // equijoin for fabric wwn in zone (no fabric_id at zone available)
          "	T_RES_ZONE.FABRIC_WWN = T_RES_FABRIC.FABRIC_WWN" +

          // universal properties filter for inner joins
          ViewerCRCommon.snapshotEquijoin("HOST2PORT", "PORT2ZONE", SnapshotId) +
          ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "T_RES_ZONE", SnapshotId) +
          ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "T_RES_FABRIC", SnapshotId) +
          ViewerCRCommon.snapshotEquijoin("T_RES_FABRIC", "HBA", SnapshotId) +
          ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", SnapshotId));
  }

  public static String SELECT_ZONES_FROM_HOST(final Integer SnapshotId)
  {
    // Returns each zone the host takes part in once, with the FABRIC_ID of the fabric whose WWN
    // the zone carries. It uses the same port-or-HBA match and the same two placeholders as
    // SELECT_FABRIC_FROM_ZONES_FROM_HOST, so every zone returned refers to a fabric that query
    // also returns.
    return new String(
    // level 2 zone properties
      "SELECT DISTINCT " +
      "   T_RES_ZONE.ZONE_ID ZONE_ID, " +
      "	T_RES_ZONE.ZONE_TYPE ZONE_TYPE, " +
      "	T_RES_ZONE.ACTIVE ACTIVE," +
      "	T_RES_ZONE.ZONE_NAME ZONE_NAME, " +
      "	T_RES_ZONE.FABRIC_WWN FABRIC_WWN, " +
      "	T_RES_ZONE.DESCRIPTION DESCRIPTION,  " +
      "	T_RES_ZONE.ZONE_NAME DISPLAY_NAME , " +
      "	FABRIC.FABRIC_ID " +
      "FROM " +
      // host 2 port relations
      ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", SnapshotId) + " HOST2PORT left outer join " +
      // get host hbas
      // provides also loose-coupled leafs inside dst table honouring joins before where-clause
      ViewerCRCommon.getTableName("T_RES_HBA", SnapshotId) + " HBA on HBA.HOST_ID = HOST2PORT.HOST_ID, " +
      // port -> zone
      ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", SnapshotId) + " PORT2ZONE, " +
      // zones
      ViewerCRCommon.getTableName("T_RES_ZONE", SnapshotId) + " T_RES_ZONE, " +
      // fabrics
      ViewerCRCommon.getTableName("T_RES_FABRIC", SnapshotId) + " FABRIC " +
      "WHERE " +
      // filter for host and blade computer
      "	 HOST2PORT.PREFIX_ID = ? and " +
      "	 HOST2PORT.HOST_ID = ? and " +
      "    ( " +
      // equijoin for normal hosts
      "       HOST2PORT.PORT_ID = PORT2ZONE.PORT_ID " +
      // equijoin for blades (hba_wwn located at leaf-object)
      "       OR PORT2ZONE.MEMBER_NAME = HBA.HBA_WWN " +
      "    ) and " +
      // equijoin for fabric port in zone
      "    PORT2ZONE.ZONE_ID = T_RES_ZONE.ZONE_ID and " +
      // equijoin for fabric wwn in zone (no fabric_id at zone available)
      "	 T_RES_ZONE.FABRIC_WWN = FABRIC.FABRIC_WWN " +

      // universal properties filter for inner joins
      ViewerCRCommon.snapshotEquijoin("HOST2PORT", "PORT2ZONE", SnapshotId) +
      ViewerCRCommon.snapshotEquijoin("PORT2ZONE", "T_RES_ZONE", SnapshotId) +
      ViewerCRCommon.snapshotEquijoin("T_RES_ZONE", "FABRIC", SnapshotId) +
      ViewerCRCommon.snapshotEquijoin("FABRIC", "HBA", SnapshotId) +
      ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", SnapshotId));
  }
  // members of all zones that contain one of the host's ports or HBAs
  static public String SELECT_ZONE2MEMBER_FROM_HOST(Integer snapshot) {
    // PORT2ZONE1 finds the host's zones with the same port-or-HBA rule as the other zone queries.
    // PORT2ZONE2, joined on ZONE_ID, then lists every member of those zones, including members on
    // other devices. ENTITY_TO_PORT and PORT are left outer joins, so a member with no known port
    // still appears, with null entity and port columns. The placeholders are the host prefix, then
    // the host id.
    return     
      new String(
         "SELECT DISTINCT " +
         "    PORT2ZONE2.ZONE_ID ZONE_ID, " +
         "    PORT2ZONE2.PORT_ID PORT_ID,"+
         "\t ENTITY_TO_PORT.TYPE, "+
         "\t ENTITY_TO_PORT.PREFIX_ID, "+
         "\t ENTITY_TO_PORT.ENTITY_ID, "+
         "\t ENTITY_TO_PORT.DISPLAY_NAME, "+
         "\t ENTITY_TO_PORT.PORT_DISPLAY_NAME, "+
         "\t PORT2ZONE2.MEMBER_NAME, "+
         "\t PORT2ZONE2.ZONE_MEMBER_ID, "+
         "    ENTITY_TO_PORT.PORT_NUMBER " +
         "FROM " +
         ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) + " HOST2PORT left outer join " +
         ViewerCRCommon.getTableName("T_RES_HBA", snapshot) + " HBA on HBA.HOST_ID = HOST2PORT.HOST_ID, "+
         ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE1, "+ 
         ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE2 "+ 
         "left outer join " + ViewerCRCommon.getTableName("T_VIEW_ENTITY_TO_PORT", snapshot) + " ENTITY_TO_PORT on "+
         "\t PORT2ZONE2.PORT_ID = ENTITY_TO_PORT.PORT_ID "+
         ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "ENTITY_TO_PORT", snapshot) +
         " left outer join " + ViewerCRCommon.getTableName("T_RES_PORT", snapshot) + " PORT on " +
         " \t PORT2ZONE2.PORT_ID = PORT.PORT_ID " +
         ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "PORT", snapshot) +
         " " +
         "WHERE " +
         "    HOST2PORT.PREFIX_ID = ? and " +
         "\t HOST2PORT.HOST_ID = ? and " +
         "    ( "+
         "       HOST2PORT.PORT_ID = PORT2ZONE1.PORT_ID " +
         "       OR PORT2ZONE1.MEMBER_NAME = HBA.HBA_WWN " +  
         "    ) and "+ 
         "\t PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID  " +
         ViewerCRCommon.snapshotEquijoin("HOST2PORT",  "PORT2ZONE1", snapshot) +
         ViewerCRCommon.snapshotEquijoin("PORT2ZONE1", "PORT2ZONE2", snapshot) + 
         ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "HBA",        snapshot) +
         ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", snapshot));
  }

  // zone to zone set mapping for the zones of the host's ports or HBAs
  static public String SELECT_ZSET2ZONE_FROM_HOST(Integer snapshot)
  {
    // Returns one row per zone and zone-set pair for the zones found by the port-or-HBA rule.
    // DISTINCT folds the repeats that arise when several host ports or HBAs sit in the same zone.
    // The placeholders are the host prefix, then the host id.
    return new String(
                      "SELECT DISTINCT " +
                      "    PORT2ZONE.ZONE_ID ZONE_ID, " +
                      "    ZSET2ZONE.ZSET_ID ZSET_ID " +
                      "FROM " +
                      ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) + " HOST2PORT left outer join "+
                      ViewerCRCommon.getTableName("T_RES_HBA", snapshot) + " HBA on HBA.HOST_ID = HOST2PORT.HOST_ID, " +
                      ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE, "+
                      ViewerCRCommon.getTableName("T_RES_ZSET2ZONE", snapshot) + " ZSET2ZONE "+
                      "WHERE " +
                      "\t HOST2PORT.PREFIX_ID = ? and " +
                      "\t HOST2PORT.HOST_ID = ? and "+
                      "    ( "+
                      "       HOST2PORT.PORT_ID = PORT2ZONE.PORT_ID " +
                      "       OR PORT2ZONE.MEMBER_NAME = HBA.HBA_WWN " + 
                      "    ) and "+
                      "    PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID" +
                      ViewerCRCommon.snapshotEquijoin("HOST2PORT",  "PORT2ZONE", snapshot) +
                      ViewerCRCommon.snapshotEquijoin("PORT2ZONE",  "ZSET2ZONE", snapshot) +
                      ViewerCRCommon.snapshotEquijoin("ZSET2ZONE",  "HBA",       snapshot) +
                      ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", snapshot));
  }
   
  static public String SELECT_ZSET_FROM_HOST(Integer snapshot) {
    // Zone sets are reached directly through T_VIEW_PORT2ZSET rather than through zones, using the
    // same port-or-HBA rule. Each set carries the FABRIC_ID of the fabric matching its FABRIC_WWN.
    // The placeholders are the host prefix, then the host id.
    return
      new String("SELECT DISTINCT " +
                 "   T_RES_ZSET.ZSET_ID, " +
                 "\tT_RES_ZSET.ACTIVE ACTIVE," +
                 "\tT_RES_ZSET.ZSET_NAME ZSET_NAME, " +
                 "\tT_RES_ZSET.FABRIC_WWN FABRIC_WWN, " +
                 "\tT_RES_ZSET.DESCRIPTION DESCRIPTION, " +
                 "   T_RES_ZSET.ZSET_NAME DISPLAY_NAME , "+
                 "\tFABRIC.FABRIC_ID " +
                 "FROM " + 
                 ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) + " HOST2PORT left outer join "+
                 ViewerCRCommon.getTableName("T_RES_HBA", snapshot) + " HBA on HBA.HOST_ID = HOST2PORT.HOST_ID, " +
                 ViewerCRCommon.getTableName("T_VIEW_PORT2ZSET", snapshot) + " PORT2ZSET, "+
                 ViewerCRCommon.getTableName("T_RES_ZSET", snapshot) + " T_RES_ZSET, "+
                 ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " FABRIC " + 
                 "WHERE " +
                 "\t HOST2PORT.PREFIX_ID = ? and "+
                 "\t HOST2PORT.HOST_ID = ? and "+
                 "    ( "+
                 "         HOST2PORT.PORT_ID = PORT2ZSET.PORT_ID " +
                 "         OR PORT2ZSET.MEMBER_NAME = HBA.HBA_WWN " +
                 "    ) and "+
                 "    PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and "+
                 "\t T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN " +
                 ViewerCRCommon.snapshotEquijoin("HOST2PORT",   "PORT2ZSET", snapshot) +
                 ViewerCRCommon.snapshotEquijoin("PORT2ZSET",   "T_RES_ZSET", snapshot) +
                 ViewerCRCommon.snapshotEquijoin("T_RES_ZSET",  "FABRIC",     snapshot) +
                 ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", snapshot));
  }
  
  /**
   * Takes one placeholder, an entity id; DISTINCT lists each subsystem id once. getSubsystemId
   * reads only the first row, and with no ORDER BY the database decides which row comes first when
   * several subsystems match.
   */
  static public String GET_SUBSYSTEM_ID = "SELECT DISTINCT SUBSYSTEM_ID FROM T_RES_TIERING_INFO WHERE ENTITY_ID = ?";
  
   /**
    * Lists the filesystems of the computer in the single placeholder. The join through T_RES_HOST
    * means only computers present there return rows. It reads only the current tables.
    */
   public final static String SELECT_FILESYSTEM_FROM_HOST = "SELECT distinct   "+ 
    "\tT_RES_FILESYSTEM.FILESYSTEM_ID, "+
    "\tT_RES_FILESYSTEM.LOGICAL_DISK_ID, "+
    "\tT_RES_FILESYSTEM.MOUNT_POINT,   "+ 
    "\tT_RES_FILESYSTEM.CAPACITY,     "+ 
    "\tT_RES_FILESYSTEM.FILESYSTEM_TYPE,    "+ 
    "\tT_RES_FILESYSTEM.FREE_SPACE,   "+ 
    "\tT_RES_FILESYSTEM.PHYSICAL_SIZE "+
    "FROM  " +
    " "+
    "\tT_RES_HOST HOST, "+
    "T_RES_FILESYSTEM "+ 
    "WHERE " +
    " "+
    "\t? = HOST.COMPUTER_ID AND "+
    "\tHOST.COMPUTER_ID = T_RES_FILESYSTEM.COMPUTER_ID ";

   
   /**
    * Returns the paths of the computer's resource_type 11 shares, each paired with the logical
    * disk the share names. The inner join drops a share whose resource id has no logical disk row.
    */
   public final static String SELECT_LOGICAL_VOLUME_FROM_HOST = 
     "select \t" +
     "LOGICAL.logical_disk_id, \t" +
     "SHARE.path " +
     " from \t" +
     "T_RES_SHARE SHARE, T_RES_LOGICAL_DISK LOGICAL where \t" +
     "SHARE.computer_id = ? " +
     "  and \t" +
     "SHARE.resource_type = 11 " +
     "  and \t" +
     "SHARE.resource_id = LOGICAL.logical_disk_id ";

   /**
    * Returns parent and child logical disks under the computer's resource_type 11 shares. The
    * share gives the parent, and every logical disk whose PARENT_LOGDISK_ID equals it is a child.
    * A parent with three children gives three rows; a parent without children gives none.
    */
   public final static String SELECT_LOGICAL2LOGICAL_FROM_HOST = 
     "select \t" +
     "PLOGICAL.logical_disk_id PARENT_DISK_ID, \t" +
     "CLOGICAL.LOGICAL_DISK_ID CHILD_DISK_ID " +
     " from \t" +
     "T_RES_SHARE SHARE, T_RES_LOGICAL_DISK PLOGICAL, T_RES_LOGICAL_DISK CLOGICAL where " +
     "\tSHARE.computer_id = ? " +
     "  and \t" +
     "SHARE.resource_type = 11 " +
     "  and \t" +
     "SHARE.resource_id = PLOGICAL.logical_disk_id " +
     "and \t" +
     "PLOGICAL.LOGICAL_DISK_ID = CLOGICAL.PARENT_LOGDISK_ID";

   /** 
    * File system ids with the ids of the disk devices below them, for one host.
    */
   
   public final static String SELECT_FILESYSTEM_SIMPLE_FROM_LUN = "SELECT distinct   "+ 
    "\tFS.FILESYSTEM_ID," +
    "\tDEVICE.DEVICE_ID " +
    "FROM  " +
    " "+
    "\tT_RES_HOST HOST, T_RES_DEV_ACCESS DEVICE, T_STAT_DISK STATDISK,   " +  
    "\tT_RES_FILESYSTEM FS, T_RES_CHUNK CHUNK, T_RES_SHARE SHARE, T_RES_CONTROLLER CONTROLLER "+
    "WHERE " +
    " "+
    "\t? = HOST.COMPUTER_ID and " +
    "\tHOST.COMPUTER_ID = CONTROLLER.COMPUTER_ID and" +
    "\tCONTROLLER.CONTROLLER_ID = DEVICE.CONTROLLER_ID and   "+
    "\tDEVICE.DEVICE_ID = STATDISK.DISK_ID and  "+
    "\tSTATDISK.DISK_ID = CHUNK.DISK_ID and   "+
    "\tHOST.COMPUTER_ID = FS.COMPUTER_ID and   "+
    "\tFS.LOGICAL_DISK_ID = CHUNK.LOGICAL_DISK_ID and  "+
    "\tSHARE.RESOURCE_ID = CHUNK.lOGICAL_DISK_ID ";
    
    /**
     * Finds filesystems on top-level logical disks (parent_logdisk_id at most 0), reached through
     * child logical disks whose chunks sit on a disk. Each row carries the disk id, the disk
     * capacity and the device path. The derived table ssluncmp matches each physical volume to a
     * storage volume case-insensitively: the subsystem serial joined to the volume serial with '/'
     * is compared with UNIQUE_ID. Its left outer join keeps physical volumes that have no match.
     * The final condition takes the computer id as the single placeholder.
     */
    private final static String SELECT_FILESYSTEM_COMPOUND_FROM_LUN_FROM_HOST = "SELECT distinct " +
    "\tf.filesystem_id, " +
    "\tf.logical_disk_id, " +
    "\td.disk_id, " +
    "\tf.mount_point, " +
    "\tf.capacity, " +
    "\tf.free_space, " +
    "\tf.filesystem_id, " +
    "\ta.path, " +
    "\ts1.name, "+ 
    "\ts1.path, "+
    "\td.capacity"+
    " FROM "+
    " t_res_filesystem f," +
    " t_res_host c2," +
    " t_res_share s1," +
    " t_res_logical_disk l2," +
    " t_res_logical_disk l," +
    " t_res_chunk h," +
    " t_stat_disk d," +
    " t_res_dev_access a "+ 
    " , t_res_vendor vendor "+
    " , (select   distinct c.computer_id" +
    "     , pv.physical_volume_id " +
    "     , pv.serial_number lun_id" +
    "     , sv.svid" +
    "  from " +
    "    t_res_host c " +
    "    , t_res_physical_volume pv left outer join t_res_storage_volume sv " +
    "on \tlower(pv.subsystem_serial_number || '/' || pv.serial_number) = lower(sv.unique_id) " +
    "    , t_res_dev_access da " + 
    "     , t_res_controller ctl " +
    "where " + 
    "       pv.physical_volume_id = da.device_id "+
    "     and da.controller_id = ctl.controller_id"+
    "     and ctl.computer_id = c.computer_id" +
    ") \t ssluncmp " +
    " where (l2.parent_logdisk_id <= 0)" +
    " and (f.logical_disk_id = l2.logical_disk_id)" +
    " and (l.parent_logdisk_id = l2.logical_disk_id)" +
    " and (l.parent_logdisk_id = f.logical_disk_id)" +
    " and (h.logical_disk_id = l.logical_disk_id)" +
    " and (c2.computer_id = f.computer_id)"+
    " and (d.disk_id = h.disk_id)"+
    " and (a.device_id = d.disk_id)"+
    " and (a.device_id = h.disk_id)" +
    " and c2.computer_id = ?";
    
    /**
     * Lists the volume groups of the computer in the single placeholder. It is the same as
     * SELECT_VOLGROUP_FROM_HOST but without DISTINCT, so repeated rows stay.
     */
    public final static String SELECT_LVM_FROM_HOST = "SELECT " +
    "\tT_RES_VOLGROUP.VOLGROUP_ID, " +
    "\tT_RES_VOLGROUP.NAME NAME, " +
    "\tT_RES_VOLGROUP.FREESPACE, "+
    "\tT_RES_VOLGROUP.CAPACITY, "+
    "\tT_RES_VOLGROUP.VOLGROUP_TYPE  "+
    "FROM " +
    "\tT_RES_VOLGROUP " +
    "WHERE " +
    "\tT_RES_VOLGROUP.COMPUTER_ID = ?";

    /**
     * Returns logical disks that have both a chunk and a share on the computer in the placeholder,
     * with the share path. Without DISTINCT, a logical disk with several chunks returns one row
     * per chunk.
     */
    public final static String SELECT_LOGICALS_FROM_HOST = "SELECT " +
    "\tT_RES_LOGICAL_DISK.LOGICAL_DISK_ID," +
    "\tT_RES_SHARE.PATH " +
    "FROM " +
    "\tT_RES_LOGICAL_DISK, t_res_chunk CHUNK, T_RES_SHARE  "+
    "WHERE " + 
    "\tCHUNK.LOGICAL_DISK_ID = T_RES_SHARE.RESOURCE_ID and " +
    "\tCHUNK.LOGICAL_DISK_ID = T_RES_LOGICAL_DISK.LOGICAL_DISK_ID and " +
    "\tT_RES_SHARE.COMPUTER_ID = ?";


   /**
    * Maps device id to volume group id for the computer's devices shared with resource_type 10. It
    * uses the same rule as the DISK2VOLGROUP fragment, narrowed to one computer by its first
    * condition.
    */
   public final static String SELECT_DISKS_FROM_LVM_FROM_HOST = "SELECT" +
    "\tDEVICE.DEVICE_ID, " + 
    "DISK.volgroup_id " +
    " FROM " +
    "\tT_RES_DEV_ACCESS DEVICE, T_RES_SHARE SHARE, T_RES_CONTROLLER CONTROLLER, " +
    "\tT_STAT_DISK DISK " +
    "WHERE " +
    "\tSHARE.COMPUTER_ID = ? and " +
    "\tSHARE.RESOURCE_TYPE = 10 and " +
    "\tSHARE.RESOURCE_ID = DEVICE.DEVICE_ID and " +
    "\tSHARE.COMPUTER_ID = CONTROLLER.computer_id and " +
    "\tDEVICE.DEVICE_ID   = DISK.DISK_ID   and " +
    "\tDEVICE.CONTROLLER_ID = CONTROLLER.CONTROLLER_ID ";
   
   /**
    * Returns the RDBMS rows whose COMPUTER_ID is the single placeholder.
    */
   public final static String SELECT_RDBMS_FROM_HOST = "SELECT " +
    "\tT_RES_RDBMS.RDBMS_ID," +
    "\tT_RES_RDBMS.RDBMS_NAME, " +
    "\tT_RES_RDBMS.RDBMS_TYPE " +
    "FROM " +
    "\tT_RES_RDBMS  " +
    "WHERE " +
    "\tT_RES_RDBMS.COMPUTER_ID = ?";

    /**
     * Returns databases with the id of their RDBMS, for RDBMS rows of the computer in the single
     * placeholder. The RDBMS id lets a caller hang each database under its manager.
     */
    public final static String SELECT_DATABASES_FROM_HOST = "SELECT " + 
    "\tRDBMS.RDBMS_ID, " +
    "\tT_RES_DATABASE.DATABASE_ID," +
    "\tT_RES_DATABASE.NAME " +
    "FROM " +
    "\tT_RES_DATABASE, T_RES_RDBMS RDBMS  " +
    "WHERE " +
    "\tT_RES_DATABASE.RDBMS_ID = RDBMS.RDBMS_ID and " +
    "\tRDBMS.COMPUTER_ID = ?";

    /**
     * Returns tablespaces with their database id, reached through the database and RDBMS to the
     * computer in the single placeholder.
     */
    public final static String SELECT_TABLESPACE_FROM_HOST = "SELECT " +
    "\tDATABASE.DATABASE_ID, " +
    "\tT_RES_TABLESPACE.TABLESPACE_ID," +
    "\tT_RES_TABLESPACE.NAME " +
    "FROM " +
    "\tT_RES_TABLESPACE, T_RES_DATABASE DATABASE, T_RES_RDBMS RDBMS  " +
    "WHERE " +
    "\tT_RES_TABLESPACE.DATABASE_ID = DATABASE.DATABASE_ID and " +
    "\tDATABASE.RDBMS_ID = RDBMS.RDBMS_ID and " +
    "\tRDBMS.COMPUTER_ID = ?";

    /**
     * Maps tablespaces held directly on logical disks. Only datafiles with FILESYSTEM_ID -1 are
     * taken, and each is matched to a share on the same computer by path. Inside the Java string,
     * '\\.' becomes the SQL literal '\.'. The computer filter is applied outside the derived
     * table, through its single placeholder.
     */
    public final static String SELECT_TABLESPACE2LOGICAL_FROM_HOST = "" +
    "SELECT " +
    "\tTS2LOGICAL.TABLESPACE_ID, " +
    "\tTS2LOGICAL.LOGICAL_DISK_ID, " +
    "\tTS2LOGICAL.COMPUTER_ID " +

    "FROM " +

    "(SELECT " +
    "\tTABLESPACE.TABLESPACE_ID, " +
    "\tSHARE.RESOURCE_ID LOGICAL_DISK_ID, " +
    "\tRDBMS.COMPUTER_ID " +
    "FROM " +
    "\tT_RES_DATABASE DATABASE, T_RES_RDBMS RDBMS, T_RES_TABLESPACE TABLESPACE, T_RES_DATAFILE DATAFILE," +
           "\tT_RES_SHARE SHARE  " +
           // the datafile name matches the share path either as is or with a '\.' prefix
           "WHERE " +
           "\t(DATAFILE.NAME = '\\.'|| SHARE.PATH  OR " +
           "\tDATAFILE.NAME = SHARE.PATH " +
           "\t) and " +
           "\tSHARE.COMPUTER_ID = RDBMS.COMPUTER_ID and " +
           "\tDATAFILE.FILESYSTEM_ID = -1 and " +
           "\tDATAFILE.TABLESPACE_ID = TABLESPACE.TABLESPACE_ID and " +
           "\tTABLESPACE.DATABASE_ID = DATABASE.DATABASE_ID and " +
           "\tDATABASE.RDBMS_ID = RDBMS.RDBMS_ID " +
           " ) TS2LOGICAL " +
           "WHERE " +
           "\tTS2LOGICAL.COMPUTER_ID = ?";




           /**
            * Complement of SELECT_TABLESPACE2LOGICAL_FROM_HOST: datafiles whose FILESYSTEM_ID is
            * not -1 give tablespace to filesystem pairs for the computer in the placeholder. A
            * tablespace with datafiles on two filesystems gives two rows, and there is no DISTINCT
            * to fold repeats.
            */
           public final static String SELECT_TABLESPACE2FILESYSTEM_FROM_HOST = "SELECT " +
           "\tTABLESPACE.TABLESPACE_ID, " +
           "\tDATAFILE.FILESYSTEM_ID " +
           "FROM " +
           "\tT_RES_DATABASE DATABASE, T_RES_RDBMS RDBMS, T_RES_TABLESPACE TABLESPACE, T_RES_DATAFILE DATAFILE  " +
           "WHERE " +
           "\tDATAFILE.FILESYSTEM_ID != -1 and " +
           "\tDATAFILE.TABLESPACE_ID = TABLESPACE.TABLESPACE_ID and " +
           "\tTABLESPACE.DATABASE_ID = DATABASE.DATABASE_ID and " +
           "\tDATABASE.RDBMS_ID = RDBMS.RDBMS_ID and " +
           "\tRDBMS.COMPUTER_ID = ?";


           /**
            * The CTRL subquery subtracts the host's lowest type-0 controller instance number from
            * each controller's own. Controllers numbered 2, 3 and 4 therefore become 0, 1 and 2,
            * so a VM disk with SCSI_ADAPTER_NO 1 joins the controller whose instance number is 3.
            * Its TARGET then picks the device row on that controller.
            */
           public static String SELECT_VMDISK_FROM_VM(Integer snapshot) {
             // Starts from the VM and left-outer-joins every step, so a VM with no disks, files or
             // matching devices still returns one row padded with nulls. The WHERE clause compares
             // the placeholder with HOST_ID, or with VM_ID when HOST_ID is null. For VMDISK.TYPE 3
             // or 4 the size is the raw physical volume's capacity times 512; otherwise it is the
             // file's LOGICAL_SIZE. getVMDisk binds the single placeholder and skips rows whose
             // VMDISK_ID is null.
             return     
               new String( 
                  "SELECT  " +
                    "VM.VM_ID, " +
                    "        VMDISK.VMDISK_ID, " +
                    "        VMFILE.VMWARE_FILE_ID, " +
                    "        VMFILE.PATH, " +
                    "        HYPERVISOR.NAME HYPERVISOR_NAME, " +
                    "        case when VMDISK.TYPE in (3,4)" +
                    "         then RAWPHYSVOL.CAPACITY*512" +
                    "         else VMFILE.LOGICAL_SIZE end LOGICAL_SIZE, " +
                    "        VMDISK.NAME DISPLAY_NAME, " +
                    "        HOSTDISK.PATH DISK_PATH, " +
                    "        HOSTDISK.CONTROLLER_ID, " +
                    "        PHYSVOL.PHYSICAL_VOLUME_ID DISK_ID, " +
                    "        PHYSVOL.DETECTABLE,         PHYSVOL.OPERATIONAL_STATUS,         PHYSVOL.CONSOLIDATED_STATUS " +
                  "FROM    " +
                    ViewerCRCommon.getTableName("T_RES_VMWARE_VM", snapshot) + " VM " +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_RES_VMWARE_VMDISK", snapshot) + " VMDISK " +
                  "ON      " +
                    "VM.VM_ID = VMDISK.VM_ID " +
                    ViewerCRCommon.snapshotEquijoin("VM", "VMDISK", snapshot) +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_RES_VMWARE_FILE", snapshot) + " VMFILE " +
                  "ON      " +
                    "VMDISK.VMWARE_FILE_ID = VMFILE.VMWARE_FILE_ID " +
                    ViewerCRCommon.snapshotEquijoin("VMFILE", "VMDISK", snapshot) +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_RES_PHYSICAL_VOLUME", snapshot) + " RAWPHYSVOL " +
                  "ON      " +
                    "VMDISK.PHYSICAL_VOLUME_ID = RAWPHYSVOL.PHYSICAL_VOLUME_ID " +
                    ViewerCRCommon.snapshotEquijoin("RAWPHYSVOL", "VMDISK", snapshot) +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_RES_HYPERVISOR", snapshot) + " HYPERVISOR " +
                  "ON      " +
                    "VM.HYPERVISOR_ID = HYPERVISOR.HYPERVISOR_ID " +
                    ViewerCRCommon.snapshotEquijoin("VM", "HYPERVISOR", snapshot) +
                  "LEFT OUTER JOIN " +
                    // SCSI controllers of the host with instance numbers normalized to start at 0
                    "(SELECT CTRLMAIN.COMPUTER_ID COMPUTER_ID, CTRLMAIN.CONTROLLER_ID CONTROLLER_ID, " +
                    "CTRLMAIN.INSTANCE_NUMBER - (SELECT MIN(CTRLSUB.INSTANCE_NUMBER) FROM " +
                      ViewerCRCommon.getTableName("T_RES_CONTROLLER", snapshot) + " CTRLSUB " +
                    "WHERE CTRLSUB.CONTROLLER_TYPE = " + 0 +
                    " AND CTRLSUB.COMPUTER_ID = CTRLMAIN.COMPUTER_ID " +
                    ViewerCRCommon.snapshotEquijoin("CTRLMAIN", "CTRLSUB", snapshot) + 
                    ") NORM_INSTANCE_NUMBER " +
                    ViewerCRCommon.selectSnapshotId("CTRLMAIN", snapshot) +
                    "FROM " + ViewerCRCommon.getTableName("T_RES_CONTROLLER", snapshot) + " CTRLMAIN " +
                    "WHERE CTRLMAIN.CONTROLLER_TYPE = " + 0 + ") " +
                    "CTRL " +
                  "ON      " +
                    "VM.HOST_ID = CTRL.COMPUTER_ID " +
                    "AND     VMDISK.SCSI_ADAPTER_NO = CTRL.NORM_INSTANCE_NUMBER " +
                    ViewerCRCommon.snapshotEquijoin("VM", "CTRL", snapshot) +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_RES_DEV_ACCESS", snapshot) + " DEV " +
                  "ON      " +
                    "CTRL.CONTROLLER_ID = DEV.CONTROLLER_ID " + 
                    "AND     VMDISK.SCSI_TARGET = DEV.TARGET " +
                    ViewerCRCommon.snapshotEquijoin("DEV", "CTRL", snapshot) +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_RES_PHYSICAL_VOLUME", snapshot) + " PHYSVOL " +
                  "ON      " +
                    "DEV.DEVICE_ID = PHYSVOL.PHYSICAL_VOLUME_ID " +
                    ViewerCRCommon.snapshotEquijoin("DEV", "PHYSVOL", snapshot) +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK", snapshot) + " HOSTDISK " +
                  "ON      " +
                    "HOSTDISK.DISK_ID = PHYSVOL.PHYSICAL_VOLUME_ID " +
                    ViewerCRCommon.snapshotEquijoin("HOSTDISK", "PHYSVOL", snapshot) +
                  "WHERE   " +
                    "CASE WHEN VM.HOST_ID IS NULL " +
                    "             THEN VM.VM_ID " +
                    "             ELSE VM.HOST_ID " +
                    "        END = ? " +
                    ViewerCRCommon.getSnapshotIdWhereClause("VM", snapshot)
                  );
           }
	 
	/**
	 * ORDER BY VMDISK_ID ASC, DETECTABLE DESC keeps the rows of one disk together, with the most
	 * detectable row first. getVMDisk builds the disk from the first row it sees and treats later
	 * rows with the same id as duplicates, so the stored attributes come from the
	 * highest-DETECTABLE row. A VM disk on a filesystem spread over several chunks yields one row
	 * per chunk, each linking to its own physical volume.
	 */
	public static String SELECT_VMDISK_FROM_HYPERVISOR ( Integer snapshot)
	{
		// Walks hypervisor, VMs, VM disks and files with left outer joins, so a hypervisor without
		// VMs still returns a row. For TYPE 2 disks the path runs file, filesystem, chunk,
		// physical volume. For TYPE 3 and 4 it goes straight from the disk's PHYSICAL_VOLUME_ID,
		// and DETECTABLE is taken from the physical volume or the filesystem accordingly. HOSTDISK
		// is limited to the hypervisor's own disks. DISPLAY_NAME is the VM name, ': ' and the disk
		// name, or the file path when the disk has no name.
		return new String(
		"SELECT DISTINCT " +  
		"       VMDISK.VMDISK_ID, " +
		"        VMFILE.VMWARE_FILE_ID, " +
		"        VMFILE.PATH, " +
		"        HYPERVISOR.NAME HYPERVISOR_NAME, " +
		"        case when VMDISK.TYPE in (3,4) " +
		"        then PHYSVOL.CAPACITY*512 " +
		"        else VMFILE.LOGICAL_SIZE end LOGICAL_SIZE, " +
		"        CASE WHEN VMDISK.NAME IS NOT NULL " +
		"             THEN VM.VM_NAME || ': ' || VMDISK.NAME " +
		"            ELSE VMFILE.PATH " +
		"        END DISPLAY_NAME, " +
		"        HOSTDISK.PATH DISK_PATH, " +
		"        HOSTDISK.CONTROLLER_ID, " +
		"        PHYSVOL.PHYSICAL_VOLUME_ID DISK_ID, " +
	    "        case when VMDISK.TYPE in (3,4) " +
	    "        then PHYSVOL.DETECTABLE else FS.DETECTABLE end DETECTABLE, " +
		"        PHYSVOL.OPERATIONAL_STATUS, " +
		"        PHYSVOL.CONSOLIDATED_STATUS" +
		" FROM " + ViewerCRCommon.getTableName("T_RES_HYPERVISOR",snapshot) + " HYPERVISOR " +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_RES_VMWARE_VM",snapshot) +" VM " + 
		"ON      HYPERVISOR.HYPERVISOR_ID = VM.HYPERVISOR_ID " + ViewerCRCommon.snapshotEquijoin("HYPERVISOR","VM",snapshot) +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_RES_VMWARE_VMDISK",snapshot) +" VMDISK " + 
		"ON      VM.VM_ID = VMDISK.VM_ID " + ViewerCRCommon.snapshotEquijoin("VM","VMDISK",snapshot) +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_RES_VMWARE_FILE",snapshot) +" VMFILE " + 
		"ON      VMDISK.VMWARE_FILE_ID = VMFILE.VMWARE_FILE_ID " +
		"AND     HYPERVISOR.HYPERVISOR_ID = VMFILE.HYPERVISOR_ID " + ViewerCRCommon.snapshotEquijoin("VMDISK","VMFILE",snapshot) +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_RES_FILESYSTEM",snapshot) +" FS " + 
		"ON      VMDISK.TYPE = 2 AND VMFILE.FILESYSTEM_ID = FS.FILESYSTEM_ID " + ViewerCRCommon.snapshotEquijoin("VMFILE","FS",snapshot) +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_RES_CHUNK",snapshot) +" CHUNK " + 
		"ON      VMDISK.TYPE = 2 AND CHUNK.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID " + ViewerCRCommon.snapshotEquijoin("CHUNK","FS",snapshot) +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_RES_PHYSICAL_VOLUME",snapshot) +" PHYSVOL " + 
		"ON      ((VMDISK.TYPE = 2 AND CHUNK.DISK_ID = PHYSVOL.PHYSICAL_VOLUME_ID) " +
		"OR      (VMDISK.TYPE in (3,4) AND VMDISK.PHYSICAL_VOLUME_ID = PHYSVOL.PHYSICAL_VOLUME_ID)) " + ViewerCRCommon.snapshotEquijoin("VMDISK","PHYSVOL",snapshot) +
		"LEFT OUTER JOIN " + ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK",snapshot) +" HOSTDISK " + 
		"ON      HOSTDISK.DISK_ID = PHYSVOL.PHYSICAL_VOLUME_ID " +
		"AND HOSTDISK.HOST_ID = HYPERVISOR.HYPERVISOR_ID " + ViewerCRCommon.snapshotEquijoin("HOSTDISK","PHYSVOL",snapshot) + 
		"WHERE   HYPERVISOR.HYPERVISOR_ID    = ?  " +
		 ViewerCRCommon.getSnapshotIdWhereClause("HYPERVISOR",snapshot) +
		"ORDER BY VMDISK_ID ASC, DETECTABLE DESC");
	}

	public static String SELECT_DISK_FROM_HOST ( Integer snapshot)
	{
		// The placeholders are the host prefix, then the host id. CAPACITY and OPERATIONAL_STATUS
		// come from the volume when VOLUME_ID is set and from the disk otherwise.
		// CONSOLIDATED_STATUS works the other way: it prefers the disk's value and falls back to
		// the volume's. getDisk reads CONTROLLER_TYPE and OS_TYPE to decide which rows go through
		// the VPath filter.
		return new String(
			"SELECT distinct "+
			"\tHOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID,"+
			"   HOSTDISK.HOST_ID,"+
			"    HOSTDISK.CONTROLLER_ID,"+
			"    HOSTDISK.DRIVER_NAME,"+
			"    HOSTDISK.DRIVER_DESC,"+
			"    HOSTDISK.PORT_WWN,"+
			"    HOSTDISK.DISK_ID,"+
			"    HOSTDISK.VENDOR,"+
			"    HOSTDISK.MODEL,"+
			"    HOSTDISK.SERIAL_NUMBER,"+
			"    HOSTDISK.FLAGS,"+
			"    CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY"+
			"    \t ELSE HOSTDISK.DISK_CAPACITY"+
			"    END CAPACITY,"+
			"    CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL" +
			"         THEN HOSTDISK.DISK_CONSOLIDATED_STATUS"+
			"         ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS"+
			"    END CONSOLIDATED_STATUS,"+
			"    CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS"+
			"    \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS"+
			"    END OPERATIONAL_STATUS,"+
			"    HOSTDISK.ADAPTER,"+
			"    HOSTDISK.BUS,"+
			"    HOSTDISK.TARGET,"+
			"    HOSTDISK.LUN,"+
			" \tHOSTDISK.PATH,"+
			"    HOSTDISK.VOLUME_ID,"+
			"    HOSTDISK.SUBSYSTEM_ID ,"+
			" HOSTDISK.CONTROLLER_TYPE ,"+
			" HOSTDISK.OS_TYPE"+
			" FROM  "  + ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK",snapshot) + " HOSTDISK " +
			"WHERE  " +
			"\t ? = HOSTDISK.HOST_PREFIX_ID AND " +
			"\t ? = HOSTDISK.HOST_ID" + ViewerCRCommon.getSnapshotIdWhereClause("HOSTDISK",snapshot));
}
	
	private static final String SELECT_CONTROLLER_FROM_HOST(Integer snapshot)
	{
		// Takes one placeholder, the computer id; only the table name varies with the snapshot.
		// getController binds the id and passes 1 as the number of placeholders already set.
		return new String("SELECT CONTROLLER_ID, COMPUTER_ID, DRIVER_NAME FROM " + ViewerCRCommon.getTableName("T_RES_CONTROLLER",snapshot) + " CONTROLLER " +
						" WHERE COMPUTER_ID = ?");
	}

	public static String SELECT_VOLUME_FROM_HOST ( Integer snapshot) 
	{
		
		// The placeholders are the host prefix, then the host id. DISPLAY_NAME takes a non-blank
		// DISPLAY_NAME, else the SVID as text; the CASE has no ELSE, so a row with both null gets
		// a null name. CAPACITY and USED_SPACE are multiplied by 512 in the query. Each row also
		// carries the host prefix and id, which getHost2VolumeFromHost uses to find the host
		// entity.
		return new String(
			"SELECT distinct" +
			"      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME "+
			"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) "+
			"\t END DISPLAY_NAME," +
			" T_RES_STORAGE_VOLUME.SVID SVID," +
			" T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY," +
			" (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY," +
			" (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE," +
			" T_RES_STORAGE_VOLUME.POOL_ID POOL_ID," +
			" T_RES_STORAGE_VOLUME.FORMAT FORMAT," +
			" T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED," +
			" T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1," +
			" T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2," +
			" T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3," +
			" T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME," +
			" T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE," +
			" T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
			" T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS," +
			" T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS," +
			" T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE," +
			" T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED , " +

			"\tT_RES_STORAGE_VOLUME.HOST_PREFIX_ID HOST_PREFIX_ID, " +
			"\tT_RES_STORAGE_VOLUME.HOST_ID " + 
			"FROM  " + ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK_VOLUMEDETAILS" ,snapshot) +  " T_RES_STORAGE_VOLUME " +
			"WHERE  " +
			"\t? = T_RES_STORAGE_VOLUME.HOST_PREFIX_ID AND " +
			"\t? = T_RES_STORAGE_VOLUME.HOST_ID " + ViewerCRCommon.getSnapshotIdWhereClause("T_RES_STORAGE_VOLUME",snapshot));
	}
	
	public static String SELECT_ARRAY_FROM_HOST ( Integer snapshot) 
	{
		
		// Pairs each subsystem behind the host's disks with that disk's VOLUME_ID, so a subsystem
		// serving three volumes to the host appears in three rows. Only subsystem rows whose
		// PREFIX_ID is the literal 'subsystem:' are kept. That lets getHost2VolumeFromHost build
		// the subsystem key as 'subsystem:' plus the id. The placeholders are the host prefix,
		// then the host id.
		return new String(
			"SELECT distinct  " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID, " +
			"\t\tCASE WHEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME) != '' THEN T_RES_STORAGE_SUBSYSTEM.USER_PROVIDED_NAME "+
			"\t\t\t WHEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME "+
			"\t\t\t ELSE T_RES_STORAGE_SUBSYSTEM.NAME "+
			"\t\tEND  DISPLAY_NAME, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.NAME || '+' || CAST(T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT as CHAR) NATURAL_KEY, " +
			"\t\t(T_RES_STORAGE_SUBSYSTEM.ALLOCATED_CAPACITY*cast(512 as decimal(20,0))) ALLOCATED_CAPACITY, " +
			"\t\t(T_RES_STORAGE_SUBSYSTEM.AVAILABLE_CAPACITY*cast(512 as decimal(20,0))) AVAILABLE_CAPACITY, " +
			"\t\t(T_RES_STORAGE_SUBSYSTEM.BACKEND_STORAGE_CAPACITY*cast(512 as decimal(20,0))) BACKEND_STORAGE_CAPACITY, " +
			"\t\tVENDOR.VENDOR_NAME VENDOR, " +
			"\t\tMODEL.MODEL_NAME MODEL, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.CACHE CACHE, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.OS_TYPE OS_TYPE, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.TYPE TYPE, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.IP_ADDRESS IP_ADDRESS, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.CODE_LEVEL CODE_LEVEL, " +  
			"     CASE WHEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER IS NOT NULL THEN T_RES_STORAGE_SUBSYSTEM.SERIAL_NUMBER " +
			"          ELSE T_RES_STORAGE_SUBSYSTEM.NAME " +
			"     END  SERIAL_NUMBER, " +
			""+
			"\t\tT_RES_STORAGE_SUBSYSTEM.DETECTABLE DETECTABLE, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.OPERATIONAL_STATUS OPERATIONAL_STATUS, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.PROPAGATED_STATUS PROPAGATED_STATUS," +
			"\t\tT_RES_STORAGE_SUBSYSTEM.ACCESS_INFO DEFAULT_MANAGER, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB1 USER_ATTRIB1, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB2 USER_ATTRIB2, " +
			"\t\tT_RES_STORAGE_SUBSYSTEM.USER_ATTRIB3 USER_ATTRIB3 , " +
			"\tHOSTDISK.VOLUME_ID " +
			"FROM  " + ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK",snapshot) + " HOSTDISK, "+
			ViewerCRCommon.getTableName("T_VIEW_VSTORAGE_SUBSYSTEM",snapshot) + " T_RES_STORAGE_SUBSYSTEM left outer join " + 
			ViewerCRCommon.getTableName("T_RES_MODEL",snapshot) + " MODEL on " +
			"MODEL.MODEL_ID = T_RES_STORAGE_SUBSYSTEM.MODEL_ID " +ViewerCRCommon.snapshotEquijoin("MODEL","T_RES_STORAGE_SUBSYSTEM",snapshot) +
			" left outer join "+ ViewerCRCommon.getTableName("T_RES_VENDOR",snapshot) + " VENDOR on " +
			"VENDOR.VENDOR_ID = T_RES_STORAGE_SUBSYSTEM.VENDOR_ID " +ViewerCRCommon.snapshotEquijoin("VENDOR","T_RES_STORAGE_SUBSYSTEM",snapshot) +" "+
			"WHERE  " +
			"\t? = HOSTDISK.HOST_PREFIX_ID AND " +
			"\t? = HOSTDISK.HOST_ID AND " +
			"\tT_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = HOSTDISK.SUBSYSTEM_ID AND " +
			"\tT_RES_STORAGE_SUBSYSTEM.PREFIX_ID = 'subsystem:' " + ViewerCRCommon.snapshotEquijoin("T_RES_STORAGE_SUBSYSTEM","HOSTDISK",snapshot) + ViewerCRCommon.getSnapshotIdWhereClause("HOSTDISK",snapshot) );

	}

	
	/**
	 * Runs SELECT_HOST for one prefix and id and builds a GraphComputer keyed by the row's
	 * PREFIX_ID plus HOST_ID; for example, 'server:' and 42 give 'server:42'. Rows with a null
	 * HOST_ID are skipped, and a key already in entityMap is not rebuilt. Both model and entityMap
	 * may be null; getView passes a null model and adds the returned host itself. The result is
	 * the last host built, or null when no row produced one.
	 */
	public GraphComputer getHost(Connection con, GraphModel model, HashMap entityMap, String prefixId, int hostId, Integer snapshot) throws SQLException
	{	
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if (debug)
		{
			System.out.println("host...");
		}
	
		GraphComputer gHost = null;
 		int i=0;
		try {
			// Uses the non-agentless SELECT_HOST, whose columns include HOST_ID, which is read
			// below.
			String sqlStmt = SELECT_HOST(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			stmt.setString(1, prefixId);
			stmt.setInt(2, hostId);
			// Called after both placeholders are bound, with 2 as the number of placeholders
			// already set.
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt,2,snapshot);
			
			resultSet = stmt.executeQuery();
			while(resultSet.next())
			{
				// The prefixId parameter is overwritten with the row's prefix, so the key uses the
				// prefix as stored in the table.
				prefixId = (String)resultSet.getObject("PREFIX_ID");
				Integer hostIdNew = (Integer)resultSet.getObject("HOST_ID");
				if ( hostIdNew == null ) 
				{
					 if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSubsystem", "Host ID is NULL");
					}
				    continue;
				}
				String hostKey = prefixId + hostIdNew;
				
				// A host already in the map is left untouched and not returned. If every row is
				// skipped this way, the method returns null and getView's model stays empty.
				if (entityMap != null && entityMap.get(hostKey) != null) 
				{
					if (TraceLogger.enableTrace) 
					{
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSubsystem", "Duplicated Host entry:" + hostKey);
					}
					continue;
				}
					
				gHost = new GraphComputer(hostKey);
				
				// populator is an inherited field; populateHost reads the remaining columns of the
				// current row into the host.
				populator.populateHost(resultSet, gHost);
				
				if(model!= null)
				{	
					model.put(gHost);
				}	
				if(entityMap!=null)
				{	
					entityMap.put(hostKey,gHost);
				}
				
			}
		}
		finally
		{
			// The result set and statement are closed in separate try blocks, so a failure closing
			// one still lets the other close. Close errors are only traced, so an exception thrown
			// by the query itself still reaches the caller.
			try
			{ 
				if( resultSet != null )
				{
					resultSet.close();
				}
			}catch (SQLException e)
			{
				if (TraceLogger.enableTrace) 
				{
					 TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
				}				
			}
			try
			{ 
				if( stmt != null)
				{
					stmt.close();
					
				}
			}catch (SQLException e)
			{
				if (TraceLogger.enableTrace) 
				{
					 TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
	
				}
			}
		}
		
		if (debug)
		{
			System.out.println("array totalTime: " + (System.currentTimeMillis() - init)/1000.0);
		}
		return gHost;
	}

	/**
	 * Serves both the hypervisor and the VM lookup. The caller passes SELECT_HYPERVISOR or
	 * SELECT_VM, each with a single host-id placeholder, and every row becomes a GraphComputer
	 * stored in model and entityMap. The keys are PREFIX_ID plus HOST_ID, the same form
	 * getSwitchFromVM later builds from HOST_PREFIX_ID and HYPERVISOR_ID to find a hypervisor.
	 * Returns the last computer built, or null when none was built.
	 */
	public GraphComputer getHypervisorOrVMs(Connection con, GraphModel model, HashMap entityMap, String prefixId, int hostId, Integer snapshot,String sqlStmt) throws SQLException
	{	
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if (debug)
		{
			System.out.println("HypervisorOrVMs...");
		}
		
		String thisHostKey = "server:" + hostId;
	
		GraphComputer gThisHost = entityMap != null ? (GraphComputer) entityMap.get(thisHostKey) : null;
		GraphComputer gHost = null;
 		int i=0;
		try {
			
			stmt = con.prepareStatement(sqlStmt);
			stmt.setInt(1, hostId);
			// Passes 1 because only the host id has been bound.
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt,1,snapshot);
			
			resultSet = stmt.executeQuery();
			while(resultSet.next())
			{
				String this_prefixId = (String)resultSet.getObject("PREFIX_ID");
				Integer hostIdNew = (Integer)resultSet.getObject("HOST_ID");
				if ( hostIdNew == null ) 
				{
					 if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getHypervisor", "Host ID is NULL");
					}
				    continue;
				}
				String hostKey = this_prefixId + hostIdNew;
				
				// A computer already in the map, such as the focus host, is skipped, so only
				// related computers not seen before are added.
				if (entityMap != null && entityMap.get(hostKey) != null) 
				{
					if (TraceLogger.enableTrace) 
					{
						TraceLogger.traceMessage(1, ViewerServerL2.class.getName(), "getSubsystem", "Duplicated Host entry:" + hostKey);
					}
					continue;
				}
					
				gHost = new GraphComputer(hostKey);
				
				populator.populateHost(resultSet, gHost);
				
				if(model!= null)
				{	
					model.put(gHost);
				}	
				if(entityMap!=null)
				{	
					entityMap.put(hostKey,gHost);
				}
				
			}
		}
		finally
		{
			try
			{ 
				if( resultSet != null )
				{
					resultSet.close();
				}
			}catch (SQLException e)
			{
				if (TraceLogger.enableTrace) 
				{
					 TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
				}				
			}
			try
			{ 
				if( stmt != null)
				{
					stmt.close();
					
				}
			}catch (SQLException e)
			{
				if (TraceLogger.enableTrace) 
				{
					 TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
	
				}
			}
		}
		
		if (debug)
		{
			System.out.println("array totalTime: " + (System.currentTimeMillis() - init)/1000.0);
		}
		return gHost;
	}

    /**
     * Reads rows from SELECT_VMDISK_FROM_VM or SELECT_VMDISK_FROM_HYPERVISOR; both take one
     * placeholder, the host id. For each distinct VMDISK_ID it builds a GraphVMDisk keyed 'disk:'
     * plus the id. Every row also adds a server-to-disk link and, when a physical disk id is
     * present, a link to the host disk that getDisk stored. The returned disk is the one from the
     * last row handled.
     */
    public GraphVMDisk getVMDisk(Connection con, GraphModel model,
            HashMap entityMap, String prefixId, int hostId, Integer snapshot,
            String sqlStmt, boolean isHypervisor, GraphComputer gHost)
            throws SQLException {
        long t = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        if (debug) System.out.println("host...");

        GraphVMDisk gDisk = null;
        int count = 0;
        try {
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, hostId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            rs = stmt.executeQuery();
            while (rs.next()) {
                Integer vmdiskId = (Integer) rs.getObject("VMDISK_ID");
                
                if (vmdiskId == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getVMDisk",
                                "VMDisk ID is NULL");
                    }
                    continue;
                }
                
                String diskKey = "disk:" + vmdiskId;
                // A VMDISK_ID seen before reuses the stored disk, so further rows for that disk
                // only add links. With the hypervisor query's ordering, the first row, which has
                // the highest DETECTABLE, sets the attributes.
                if ((entityMap == null) || (entityMap.get(diskKey) == null)) {
                    gDisk = new GraphVMDisk(diskKey);
                    populator.populateVMDisk(rs, gDisk);
                    if (model != null) {
                        model.put(gDisk);
                    }
                    if (entityMap != null) {
                        entityMap.put(diskKey, gDisk);
                    }
                } else {
                    if ((entityMap != null) && (entityMap.containsKey(diskKey))) {
                        gDisk = (GraphVMDisk) entityMap.get(diskKey);
                    }                
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                            3, ViewerServerL2.class
                                    .getName(), "getVMDisk",
                            "Duplicated VM disk entry:" + diskKey);
                    }
                }
                
                String hostKey = "server:" + hostId;
                // entityMap is used here, and model just below, without a null check, so this
                // method needs both to be non-null. If the host is not in the map, a GraphComputer
                // with the same key is made only to supply an id for the link; it is not stored
                // anywhere.
                GraphComputer gVM = (GraphComputer)entityMap.get(hostKey);
                if (gVM == null) {
                    gVM = new GraphComputer("server:"
                                    + hostId);
                }

                
                // Example: host 42 and VM disk 7 give 'server2disk:42,disk:7'. The link goes into
                // the model for every row and is not recorded in entityMap.
                String host2vmdiskKey = "server2disk:" + hostId + ',' + diskKey;
                GraphComputer2VMDisk comp2VMDisk = new GraphComputer2VMDisk(host2vmdiskKey);
                comp2VMDisk.setComputerID(gVM); 
                comp2VMDisk.setVMDiskID(gDisk);
                model.put(comp2VMDisk);
                
                String path = (String) rs.getObject("DISK_PATH");

                Integer diskPhysID = (Integer) rs.getObject("DISK_ID");
                Integer controllerId = (Integer) rs.getObject("CONTROLLER_ID");
                if(diskPhysID != null){
                // Built in the same form as getDisk's host-disk key, so physical volume 7 on
                // controller 3 at path P gives 'hostdisk:7,3,P'. The link targets that disk
                // through an ID made from the key, without checking that the disk exists. A null
                // CONTROLLER_ID or DISK_PATH becomes the text 'null' in the key.
                String diskKey2 = "hostdisk:" + diskPhysID + ',' + controllerId + ',' + path;
                String disk2diskKey = diskKey + "+" + diskKey2;
                if ((entityMap == null) || (entityMap.get(disk2diskKey) == null)){
                    GraphVMDisk2Disk disk2Disk = new GraphVMDisk2Disk(disk2diskKey);
                    disk2Disk.setFromID(gDisk);
                    disk2Disk.setToID(new GraphDisk.ID(diskKey2));
                    // The link takes its health status from the VM disk.
                    disk2Disk.setHealthStatus(gDisk.getHealthStatus());
                    if (model != null) {
                        model.put(disk2Disk);
                    }
                    if (entityMap != null) {
                        entityMap.put(disk2diskKey, disk2Disk);
                    }
                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                            1, ViewerServerL2.class
                                    .getName(), "getVMDisk",
                            "Duplicated VMDisk2Disk entry:" + disk2diskKey);
                    }
                    continue;
                    }
                }
                
                
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getSubsystem", e);
                }
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getSubsystem", e);
                }
            }
        }
        if (debug)
            System.out.println("array totalTime: "
                    + (System.currentTimeMillis() - t) / 1000.0);
        return gDisk;
    }
    
    /**
     * Runs SELECT_HBA_FROM_HOST and stores each new HBA under 'hba:' plus its id. It links each
     * one to the focus host with a GraphComputer2HBA that reuses the HBA's key and goes only into
     * the model. An HBA already in the map gets neither a new entity nor a new link. getPorts
     * later links ports to the HBAs stored here.
     */
    public void getHBAs(Connection con, GraphModel model, HashMap entityMap,
            String prefixId, int hostId, Integer snapshot) throws SQLException {

        long t = System.currentTimeMillis();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        if (debug)
            System.out.println("hba...");

        GraphHBA gHBA = null;
        // The host is looked up as 'server:' plus the id, which is why getView calls this only for
        // the 'server:' prefix. If the host is absent, reading its id for the first new HBA throws
        // NullPointerException.
        GraphComputer gHost = (GraphComputer)entityMap.get("server:" + hostId);
        int count = 0;
        try {
            String sqlStmt = SELECT_HBA_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);

            // With a real snapshot the query needs one extra bind. The snapshot id goes in
            // position 2, right after the first host id, which shifts the prefix and second host
            // id to 3 and 4; setSnapshotId then continues after position 4. With a null or
            // INVALID_SNAPSHOT_ID snapshot, only the three base placeholders are bound.
            if (snapshot != null
                    && (!snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID))) {
                stmt.setInt(1, hostId);
                stmt.setObject(2, snapshot); 
                stmt.setString(3, prefixId); 
                stmt.setInt(4, hostId); 
                ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 4, snapshot);
            } else {
                stmt.setInt(1, hostId); 
                stmt.setString(2, prefixId); 
                stmt.setInt(3, hostId); 
            }
            rs = stmt.executeQuery();
            while (rs.next()) {
                Integer hbaId = (Integer) rs.getObject("HBA_ID");
                if (hbaId == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getHBAs",
                                "HBA ID is NULL");
                    }
                    continue;
                }
                
                // Example: HBA 5 gives 'hba:5'. getPorts rebuilds this same key to find the HBA
                // for a port.
                String hbaKey = "hba:" + hbaId;
  
                if ((entityMap == null) || (entityMap.get(hbaKey) == null)) {
                    gHBA = new GraphHBA(hbaKey);
                    populator.populateHBA(rs, gHBA, true);
                    if (model != null) {
                        model.put(gHBA);
                    }
                    if (entityMap != null) {
                        entityMap.put(hbaKey, gHBA);
                    }
                    
                    GraphComputer2HBA gHost2hba = new GraphComputer2HBA(hbaKey);
                    gHost2hba.setHBAID((GraphHBA.ID)gHBA.getEntityID());
                    gHost2hba.setComputerID((GraphComputer.ID) gHost.getEntityID());                    
                    model.put(gHost2hba);                    
                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getHBAs",
                                "Duplicated HBA entry:subsystem:" + hostId);
                    }

                }
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getHBAs", e);
                }
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getHBAs", e);
                }
            }
        }
        if (debug)
            System.out.println("HBA totalTime: "
                    + (System.currentTimeMillis() - t) / 1000.0);
    }

    /**
     * Works in two passes over one statement variable. The first pass stores each host port under
     * 'Port:' plus its id, links it to the host, and links it to its HBA when getHBAs already
     * stored that HBA. The second pass reads the port-to-port paths, creates port entries for ends
     * not yet known, and adds one path link per switch that owns the far port. entityMap must be
     * non-null, because several lookups and puts use it without a check.
     */
    public void getPorts(Connection con, GraphModel model, HashMap entityMap,
            String prefixId, int hostId, Integer snapshot) throws SQLException {

        long t = System.currentTimeMillis();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        if (debug)
            System.out.println("ports...");
        String sqlStmt;

        // Looked up under prefix plus id, the key getHost stored. It must be present, because each
        // new port is linked to it.
        GraphComputer gHost = (GraphComputer)entityMap.get(prefixId + hostId);
        GraphFCPort gPort = null;
        int count = 0;
        try {
            sqlStmt = SELECT_PORT_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setString(1, prefixId); 
            stmt.setInt(2, hostId); 
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
            rs = stmt.executeQuery();
            while (rs.next()) {
                Integer portID = (Integer) rs.getObject("PORT_ID");
                if (portID == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getPorts",
                                "PORT_ID is NULL");
                    }
                    continue;
                }

                // Example: port 9 gives 'Port:9'. getSwitchFromHost and getSubsystemFromHost later
                // find ports under this same key.
                String portKey = "Port:" + portID;
                if ((entityMap == null) || (entityMap.get(portKey) == null)) {
                    gPort = new GraphFCPort(portKey);
                    populator.populatePort(rs, gPort);

                    if (model != null) {
                        model.put(gPort);
                    }
                    if (entityMap != null) {
                        entityMap.put(portKey, gPort);
                    }
                    
                    // Example: prefix 'server:', host 42 and port 9 give
                    // 'server2port:server:42,9'. The link is built only for a newly seen port, so
                    // a port repeated in the result gets no second host link.
                    String host2portKey = "server2port:" + prefixId + hostId + ',' + portID;
                    GraphComputer2FCPort gHost2port = new GraphComputer2FCPort(host2portKey);
                    gHost2port.setComputerID((GraphComputer.ID)gHost.getEntityID());
                    gHost2port.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
                    if (model != null) { 
                        model.put(gHost2port);  
                    }

                    entityMap.put(host2portKey, gHost2port);

                } else {
                    // For a repeated port, the stored entity is reused so the HBA link below still
                    // has a port to point at.
                    if ((entityMap != null) && (entityMap.containsKey(portKey))) {
                        gPort = (GraphFCPort) entityMap.get(portKey);
                    }           
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                            1, ViewerServerL2.class
                                    .getName(), "getPorts",
                            "Duplicated PORT entry:" + portKey);
                    }
                }
               
                // HBA_ID comes from the port row; a null id means the port has no HBA, and no link
                // is made.
                Integer hbaId = (Integer) rs.getObject("HBA_ID");
                
                if (hbaId != null){ 
                   // Example: HBA 5 and port 9 give 'hba2port:5,9'. The HBA must already be in
                   // entityMap under 'hba:5', which holds only when getHBAs ran first; otherwise
                   // the missing HBA is traced and no link is made.
                   String hba2portkey = "hba2port:" + hbaId + ',' + portID;                 
                   if( entityMap.get(hba2portkey) == null){    
                       String hbaKey = "hba:" + hbaId;
                       GraphHBA gHba = (GraphHBA)entityMap.get(hbaKey);
                       if(gHba != null){
                           GraphHBA2FCPort hba2port = new GraphHBA2FCPort(hba2portkey);
                           hba2port.setHBAID((GraphHBA.ID) gHba.getEntityID());
                           hba2port.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
                           if (model != null) {
                               model.put(hba2port);
                           }
                           entityMap.put(hba2portkey, hba2port);
                       } else {
                           if (TraceLogger.enableTrace) {
                               TraceLogger.traceMessage(
                                       1,
                                       ViewerServerL2.class.getName(),
                                       "getPorts",
                                       "Missing HBA entry:" + hbaKey);
                           }
                       }
                   } else {
                       if (TraceLogger.enableTrace) {
                           TraceLogger.traceMessage(
                                   1,
                                   ViewerServerL2.class.getName(),
                                   "getPorts",
                                   "Duplicated HBA2PORT entry:" + hba2portkey);
                       }
                   }
                }
                
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getPorts", e);
                }
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getPorts", e);
                }
            }
        }
        if (debug)
            System.out.println("Port totalTime: "
                    + (System.currentTimeMillis() - t) / 1000.0);
        
        // The second pass starts here. The timer is reset, and stmt and rs are reassigned after
        // the first pair was closed in the finally block above.
        t = System.currentTimeMillis();

 
        count = 0;
        try {
            // Binds the same two placeholders as the first pass: prefix, then host id.
            sqlStmt = SELECT_PORT2PORT_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setString(1, prefixId); 
            stmt.setInt(2, hostId); 
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
            rs = stmt.executeQuery();
            while (rs.next()) {
                Integer portID = (Integer) rs.getObject("PORT1_ID");
                String portName1 = (String) rs.getObject("PORT1_NAME"); 
                Integer portID2 = (Integer) rs.getObject("PORT2_ID");
                // PORT_NUMBER1 and PORT_NUMBER2 are cast to String, so the driver has to return
                // those columns as strings.
                String portNumber1 = (String) rs.getObject("PORT_NUMBER1"); 
                String portNumber2 = (String) rs.getObject("PORT_NUMBER2"); 
                String portName2 = (String) rs.getObject("PORT2_NAME"); 
                Integer port2portId = (Integer) rs.getObject("PORT2PORT_ID");
                if (portID == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getPorts",
                                "PORT_ID is NULL");
                    }
                    continue;
                }
                
                // entities (prefix and id) that own the first port
                PreparedStatement stmt2 = null;
                ResultSet rs2 = null;
                Vector prefixIDs = new Vector(); 
                Vector entityIds = new Vector();
                // A nested query runs for every path row, on the same connection, while the outer
                // result set is still open. Its statement is closed in its own finally block
                // before the next row. Owner rows with a null prefix or id are dropped, and the
                // two vectors stay in step, index for index.
                try{
                    sqlStmt = SELECT_ENTITY(snapshot);
                    stmt2 = con.prepareStatement(sqlStmt);
                    stmt2.setInt(1, portID); 
                    ViewerCRCommon.setSnapshotId(stmt2, sqlStmt, 1, snapshot);
                    rs2 = stmt2.executeQuery();
                    while (rs2.next()){
                    if (rs2.getObject("PREFIX_ID") != null && rs2.getObject("ENTITY_ID") != null){
                        prefixIDs.add((String) rs2.getObject("PREFIX_ID"));
                        entityIds.add((Integer) rs2.getObject("ENTITY_ID"));
                    }
                    }
                } finally {
                        try {
                            if (rs2 != null)
                                rs2.close();
                        } catch (SQLException e) {
                            if (TraceLogger.enableTrace) {
                                TraceLogger.exception(ViewerServerL2.class.getName(),
                                        "getPorts", e);
                            }
                        }
                        try {
                            if (stmt2 != null)
                                stmt2.close();
                        } catch (SQLException e) {
                            if (TraceLogger.enableTrace) {
                                TraceLogger.exception(ViewerServerL2.class.getName(),
                                        "getPorts", e);
                            }
                        }
                    }
                // A far port owned by no switch row gets no path link and no port entries.
                if (prefixIDs.isEmpty() || entityIds.isEmpty()) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getPorts",
                                "prefixId or entityId is NULL");
                    }
                    continue;
                }

                String portKey1 = "Port:" + portID;
                String portKey2 = "Port:" + portID2;
 
                // PORT1_ID is the far end of the path and PORT2_ID the host's own port, as renamed
                // in the query. A far port not yet known becomes a bare GraphFCPort carrying only
                // its display name and number. getSwitchFromHost can then find it under 'Port:'
                // plus its id.
                gPort = (GraphFCPort) entityMap.get(portKey1);
                if ( gPort== null) {
                    gPort = new GraphFCPort(portKey1);
                    gPort.setDisplayName(portName1);
                    gPort.setPortNumber(portNumber1); 
                    if (model != null) {
                        model.put(gPort);
                    }
                    entityMap.put(portKey1, gPort);
                }

                GraphFCPort gPort2 = (GraphFCPort) entityMap.get(portKey2);
                if ( gPort2 == null) {
                    gPort2 = new GraphFCPort(portKey2);
                    gPort2.setDisplayName(portName2);
                    gPort2.setPortNumber(portNumber2); 
                    if (model != null) {
                        model.put(gPort2);
                    }
                    entityMap.put(portKey2, gPort2);
                }
               
                if( gPort2 != null && gPort != null){
                for (int i = 0; i<prefixIDs.size(); i++){                 
                   String prefixID = (String)prefixIDs.get(i);
                   Integer entityId = (Integer)entityIds.get(i);
                
                   // One link is made per owning entity. For example, prefix 'server:', host 42,
                   // an owner with prefix P and id 9, and path id 100 give
                   // 'port2port:server:42,P9,100'. A key already in the map is not rebuilt.
                   String port2portkey = "port2port:" + prefixId + hostId + ','+ prefixID + entityId + ',' +port2portId;                 
                   if( entityMap.get(port2portkey) == null){   
                      GraphFCPort2FCPort fcport2fcport = new GraphFCPort2FCPort(port2portkey);
                      fcport2fcport.setFCPort1ID((GraphFCPort.ID)gPort.getEntityID());
                      fcport2fcport.setFCPort2ID((GraphFCPort.ID)gPort2.getEntityID());
                      // populatePort2Port reads columns of the outer path row, such as DETECTABLE
                      // and PORT2PORT_ID, into the link.
                      populator.populatePort2Port(rs, fcport2fcport);
                      if (model != null) {
                        model.put(fcport2fcport);
                      }
                      entityMap.put(port2portkey, fcport2fcport);
                   }  else {
                       if (TraceLogger.enableTrace) {
                           if(gPort2 == null){
                           TraceLogger.traceMessage(
                                   1,
                                   ViewerServerL2.class.getName(), "getPorts",
                                   "Missing port entry:" + portKey1);
                           } else {
                               TraceLogger.traceMessage(
                                       1,
                                       ViewerServerL2.class.getName(), "getPorts",
                                       "Missing port entry:" + portKey1);                               
                           }
                       }
                   }
                }
                }
                
           }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getPorts", e);
                }
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getPorts", e);
                }
            }
        }
        if (debug)
            System.out.println("Port totalTime: "
                    + (System.currentTimeMillis() - t) / 1000.0);
    }
    
    /**
     * Runs SELECT_SWITCH_FROM_HOST with the host prefix and id bound, and stores each switch under
     * its PREFIX_ID plus SWITCH_ID. Each row also names the switch port that sees the host. When
     * that port is already in entityMap, which getPorts arranges for the far ends of host paths, a
     * switch-to-port link is added. entityMap and model must be non-null, because the port lookup
     * and the link use them without checks.
     */
    public void getSwitchFromHost(Connection con, GraphModel model,
            HashMap entityMap, String prefixID, int hostId, Integer snapshot) throws SQLException {
        long t = System.currentTimeMillis();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        if (debug)
            System.out.println("Switch...");

        GraphSwitch gSwitch = null;
        int count = 0;
        try {
            String sqlStmt = SELECT_SWITCH_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setString(1, prefixID);
            stmt.setInt(2, hostId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
            rs = stmt.executeQuery();
            while (rs.next()) {
                // prefixId here is the switch's prefix from the row, separate from the host prefix
                // parameter prefixID.
                String prefixId = (String) rs.getObject("PREFIX_ID");
                Integer switchId = (Integer) rs.getObject("SWITCH_ID");
                if (switchId == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                ViewerServerL2.class.getName(), "getSwitch",
                                "SWITCH_WWN is NULL");
                    }
                    continue;
                }

                // Example: a switch row with prefix P and id 4 gives the key 'P4'.
                String switchKey = prefixId + switchId;
                if ((entityMap == null) || (entityMap.get(switchKey) == null)) {
                    gSwitch = new GraphSwitch(switchKey);
                    populator.populateSwitch(rs, gSwitch, true); 
                    if (model != null) {
                        model.put(gSwitch);
                    }
                    if (entityMap != null) {
                        entityMap.put(switchKey, gSwitch);
                    }
                } else {
                    // A switch already stored is reused, so the link below points at that same
                    // entity.
                    if ((entityMap != null)
                            && (entityMap.containsKey(switchKey))) {
                        gSwitch = (GraphSwitch) entityMap.get(switchKey);
                    }
                }
                Integer portId = (Integer) rs.getObject("PORT_ID");
                
                String portKey = "Port:" + portId;
                
                
                GraphFCPort gPort = (GraphFCPort)entityMap.get(portKey);
                if(gPort != null){
                    // Example: switch key S and port 9 give 'switch2fcport:S,9'. A later row for
                    // the same pair builds a new link, and HashMap.put replaces the earlier entry.
                    String switch2portKey = "switch2fcport:" + switchKey + ',' + portId;
                    GraphSwitch2FCPort switch2port = new GraphSwitch2FCPort(switch2portKey);
                    switch2port.setFCPortID((GraphFCPort.ID)gPort.getEntityID());
                    switch2port.setSwitchID((GraphSwitch.ID)gSwitch.getEntityID()); 
                    model.put(switch2port);
                    entityMap.put(switch2portKey, switch2port);
                }
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getSwitch", e);
                }
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ViewerServerL2.class.getName(),
                            "getSwitch", e);
                }
            }
        }
        if (debug)
            System.out.println("Switch totalTime: "
                    + (System.currentTimeMillis() - t) / 1000.0);

    }

            /**
             * Like getSwitchFromHost, but for a virtual machine: the switches come from the
             * hypervisors that run the VM, and each switch is linked to its hypervisor rather than
             * to a port. The hypervisor is looked up as HOST_PREFIX_ID plus HYPERVISOR_ID, the key
             * form getHypervisorOrVMs used, so that call must come first. A hypervisor missing
             * from the map gets no link. The first bind is the prefix compared with the
             * hypervisor's host prefix; the second is the VM's id.
             */
            public void getSwitchFromVM(Connection con, GraphModel model, HashMap entityMap, String prefixID, int hostId, Integer snapshot)
                throws SQLException {
                long init=System.currentTimeMillis();
                PreparedStatement stmt = null;
                ResultSet resultSet = null;
                if(debug) {
                	System.out.println("Switch...");
                }
                
                GraphSwitch		gSwitch		=null; 
                
                int i=0;

                try {

                    String sqlStmt = SELECT_SWITCH_FROM_VM(snapshot);
                    stmt = con.prepareStatement(sqlStmt);
                    stmt.setString(1, prefixID);
                    stmt.setInt(2, hostId);
                	ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
                    resultSet = stmt.executeQuery();

                    while (resultSet.next()) {
                    	  String prefixId = (String) resultSet.getObject("PREFIX_ID");
                    	  Integer switchId = (Integer) resultSet.getObject("SWITCH_ID");
                    	  
                          if (switchId == null) { // this condition should never happen
                              if (TraceLogger.enableTrace) TraceLogger.traceMessage(1,
                                                    ViewerServerL2.class.getName(),"getSwitch","SWITCH_WWN is NULL");
                              continue;
                        }
                          String switchKey = prefixId + switchId;
            
                          if (entityMap == null || entityMap.get(switchKey) == null) {
                              gSwitch = new GraphSwitch(switchKey);

                              populator.populateSwitch(resultSet, gSwitch, true);

                              if (model != null)
                                  model.put(gSwitch);
                               if (entityMap != null)
                                  entityMap.put(switchKey, gSwitch);

                              
                          } else {
                              if (entityMap != null && entityMap.containsKey(switchKey))
                                  gSwitch = (GraphSwitch) entityMap.get(switchKey);
                          }

                          Integer hvId = (Integer) resultSet.getObject("HYPERVISOR_ID");
                          String hostPrefixId = (String) resultSet.getObject("HOST_PREFIX_ID");
                          String hvKey = hostPrefixId + hvId;
           
                          GraphComputer gHyper = (GraphComputer)entityMap.get(hvKey);
                 
                          if (gHyper!=null) 
                          {
                          	 // Example: switch key S and hypervisor 'server:7' give 'S+server:7'.
                          	 // HashMap.put replaces any earlier link stored under the same key.
                          	 String switch2compKey=switchKey+ '+'+hvKey;
                          	 GraphSwitch2Computer switch2comp= new GraphSwitch2Computer(switch2compKey);
                               	                            	
                         	 switch2comp.setComputerID((GraphComputer.ID) gHyper.getEntityID());
                               switch2comp.setSwitchID((GraphSwitch.ID) gSwitch.getEntityID());
                               model.put(switch2comp);   // we should avoid storing duplicates.
                               entityMap.put(switch2compKey, switch2comp);
                          }
                     
                      	 
                    } // while (resultSet.next()){
                	} finally { 
        				try {
     					if(resultSet != null) resultSet.close();
     			} catch (SQLException e) {
     				if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSwitch", e);
     			}
     			try {
     					if (stmt != null) stmt.close();
     		            } catch (SQLException e) {
     				if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSwitch", e);
     			}
                }
              if (debug) {
                  long totalTime = System.currentTimeMillis() - init;
                  System.out.println("Switch totalTime: " + (totalTime / 1000.0));
              }

                
            }

    

    /**
     * Runs SELECT_DIRECTLY_ATTACHED_SUBSYSTEM_FROM_HOST and stores each new subsystem under
     * PREFIX_ID plus SUBSYSTEM_ID, fetching its tiering map first. Each row also names a subsystem
     * port; if getPorts stored that port, a subsystem-to-port link is added. In getView this runs
     * after getHost2VolumeFromHost, so a subsystem that call already stored under the same key is
     * only reused and traced as a duplicate.
     */
    public void getSubsystemFromHost(Connection con, GraphModel model, HashMap entityMap, String prefixID, int hostId, Integer snapshot)
        throws SQLException {
        long init=System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        if(debug)
            System.out.println("subsystem...");
        
         GraphSubsystem		gArray		=null; 
        
        int i=0;
    	try {

            String sqlStmt = SELECT_DIRECTLY_ATTACHED_SUBSYSTEM_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setString(1, prefixID);
            stmt.setInt(2, hostId);
        	ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
            resultSet = stmt.executeQuery();

              while (resultSet.next()) {
            	String prefixId = (String) resultSet.getObject("PREFIX_ID");
            	Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
            	
                if (subsystemId == null) { // this condition should never happen
                    if (TraceLogger.enableTrace) TraceLogger.traceMessage(1,
                                          ViewerServerL2.class.getName(),"getSubsystem","SUBSYSTEM_ID is NULL");
                    continue;
              }
                String arrayKey = prefixId + subsystemId;
                 
     
                
                if (entityMap == null || entityMap.get(arrayKey) == null) {
                	 gArray=new GraphSubsystem(arrayKey);

                		         		
                		 // The inherited getTieringInfo receives the subsystem id in both id
                		 // positions, together with the snapshot. Its map is handed to the
                		 // populator with the row.
                		 HashMap<String,String> tiers = getTieringInfo(con, subsystemId, subsystemId, snapshot);
                		 populator.populateSubsystem(resultSet, gArray, tiers);
              

                     if (model != null)
                    	 model.put(gArray);
                     if (entityMap != null)
                    	 entityMap.put(arrayKey, gArray);

                    
                } else {
                    if (entityMap != null && entityMap.containsKey(arrayKey))
                    	gArray = (GraphSubsystem) entityMap.get(arrayKey);
                    
                    if (TraceLogger.enableTrace) 
                   	 TraceLogger.traceMessage(1,
                               ViewerServerL2.class.getName(),"getSubsystem","Duplicated Subsystem entry:"+arrayKey);
                }

				 Integer portId = (Integer) resultSet.getObject("PORT_ID");
				 String portKey = "Port:" + portId;

                 GraphFCPort gPort = (GraphFCPort)entityMap.get(portKey); 

                 if (gPort!=null) 
    	          {
    	        	 // Example: subsystem key 'subsystem:3' and port 12 give
    	        	 // 'subsystem2fcport:subsystem:3,12'. A repeat replaces the map entry.
    	        	 String array2portKey="subsystem2fcport:"+arrayKey+','+portId;
    	        	 GraphSubsystem2FCPort	array2port = new GraphSubsystem2FCPort(array2portKey);
    	        
    	            	 array2port.setFCPortID((GraphFCPort.ID) gPort.getEntityID());
    		         	 array2port.setSubsystemID((GraphSubsystem.ID) gArray.getEntityID());
    	        	     model.put(array2port);   // we should avoid storing duplicates.
    	        	     entityMap.put(array2portKey, array2port);
    	          }
                  
              } // while (resultSet.next()){
      	} finally { 
				try {
			if(resultSet != null) resultSet.close();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
	}
	try {
			if (stmt != null) stmt.close();
           } catch (SQLException e) {
		if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystem", e);
	}
      }

        if(debug) {
            long totalTime=System.currentTimeMillis()-init;
            System.out.println("subsystem totalTime: "+(totalTime/1000.0));
        }
    }

    /**
     * Despite the parameter name, getView passes the host id here. The inherited
     * getZonesFromEntitiesConnectedToEntity receives the prefix and id as an Object array, along
     * with the five host zone queries in this order: fabrics, zones, zone sets, zone set to zone,
     * zone members. Each of those queries takes the same two placeholders, prefix then id.
     */
    public void getZonesFromHost(Connection con, GraphModel model, HashMap entityMap, String prefixId, int switchId, Integer snapshot) throws SQLException  
    {
        getZonesFromEntitiesConnectedToEntity(con, model, entityMap,new Object[] { prefixId, new Integer(switchId) },
                new String[] {  SELECT_FABRIC_FROM_ZONES_FROM_HOST(snapshot), SELECT_ZONES_FROM_HOST(snapshot),
                 										 SELECT_ZSET_FROM_HOST(snapshot), SELECT_ZSET2ZONE_FROM_HOST(snapshot), SELECT_ZONE2MEMBER_FROM_HOST(snapshot) },
                snapshot);
    }
    
    public void getZonesFromEntitiesConnectedToHost(Connection con, GraphModel model, HashMap entityMap, int switchId) throws SQLException 
    {}
    
  	/**
  	 * Commits the connection and only traces a failure, so callers never learn that a commit
  	 * failed. getView calls it after the main load and again after the zone load.
  	 */
  	@Override
  	public void commit(Connection con) {
		try {
			con.commit();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "commit", e);
		}
	}
  		


   /**
    * Works in two passes on one ViewerStatement. The first stores each volume the host sees under
    * 'volume:' plus its SVID, with tiering info, and links it to the host. The second stores the
    * subsystems behind the host's disks under 'subsystem:' plus the id and links each to a volume
    * from the first pass. getDisk later looks volumes up under the same key to add volume-to-disk
    * links, so this must run before it.
    */
   public void getHost2VolumeFromHost(Connection srmConnection, GraphModel model, HashMap entityMap, String prefix, int id, 
            Integer snapshot) throws SQLException   {
    
 	    if (TraceLogger.enableTrace)TraceLogger.entry(ViewerServerL2.class.getName(), "getHost2VolumeFromHost", "");
    	
   	    long init=System.currentTimeMillis();
   	    ViewerStatement stmt = new ViewerStatement(srmConnection);
   	    ResultSet resultSet= null;
   	    if(debug) 
   	    	System.out.println("host2volume ...");

  	
   	    int i=0;
        
   	    
   	    try {
   	 	   // VOLUMES 
   	   String sqlStmt = SELECT_VOLUME_FROM_HOST(snapshot); 
   	   stmt.prepareStatement(sqlStmt);
    	stmt.setString(1, prefix);
         stmt.setInt(2, id);
     	ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
       resultSet = stmt.executeQuery();
       while (resultSet.next()){
       		String hostPrefixId = (String) resultSet.getObject("HOST_PREFIX_ID");
       		Integer hostId = (Integer) resultSet.getObject("HOST_ID");
       		Integer volumeId = (Integer) resultSet.getObject("SVID");

       		 // The host key is the row's HOST_PREFIX_ID plus HOST_ID. A host not in entityMap is
       		 // traced, and its volume is skipped entirely.
       		 String hostKey = hostPrefixId + hostId;
       		 
            if (volumeId == null) {
                if (TraceLogger.enableTrace)  TraceLogger.traceMessage(1, ViewerServerL2.class.getName(),
                                    "getHost2VolumeFromHost", "NULL column field volumeId");
                continue;
          }
           	
          	 GraphComputer gHost = (GraphComputer)entityMap.get(hostKey);

           if (gHost!=null) {
           	// Example: SVID 17 gives 'volume:17', the key getDisk and the second pass below look
           	// up.
           	String volumeKey="volume:"+volumeId;
         		 GraphVolume gVolume = (GraphVolume)entityMap.get(volumeKey);
         		 
         		 if (gVolume==null) {
      	        	 gVolume = new GraphVolume(volumeKey);
      	             
            // add tiering info
            Integer svCopyId = getFirstCopyForSVID(srmConnection, volumeId);
            // Tiering needs the subsystem: the id returned by getFirstCopyForSVID is looked up in
            // T_RES_TIERING_INFO. When no subsystem row exists, an empty map is used so
            // populateStorageVolume still runs. getSubsystemId binds the id with setInt, so a null
            // id there throws NullPointerException.
            Integer subsystemId = getSubsystemId(srmConnection, svCopyId);
            HashMap<String,String> tiers;
            if(subsystemId == null)
            	tiers = new HashMap<String, String>();
            else
            	tiers = getTieringInfo(srmConnection, svCopyId, subsystemId, snapshot);
            populator.populateStorageVolume(resultSet, gVolume, tiers);

   		            entityMap.put(volumeKey, gVolume);
      	            model.put(gVolume);
      	             
         		 } else {
         			   if (TraceLogger.enableTrace) 
      	                 TraceLogger.traceMessage(1,
                               ViewerServerL2.class.getName(),"getHost2VolumeFromHost","Duplicated :"+volumeKey);
         			
         		 }
         // host->volume
         		 String server2volumeKey="server2volume:"+hostId+','+volumeId;
              	
	            // Example: host 42 and volume 17 give 'server2volume:42,17'. The key omits the
	            // host prefix, and an existing link is left as it is.
	            if (entityMap.get(server2volumeKey) == null) {
	          	 GraphComputer2Volume gServer2volume = new GraphComputer2Volume(server2volumeKey);
	          	 
	            	gServer2volume.setComputerID((GraphComputer.ID) gHost.getEntityID());
	         	 gServer2volume.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
	          	 model.put(gServer2volume);   // we should avoid storing duplicates.
		         entityMap.put(server2volumeKey, gServer2volume);
	              
	            } else {
	         	   if (TraceLogger.enableTrace) 
	                   TraceLogger.traceMessage(1,
	                              ViewerServerL2.class.getName(),"getHost2VolumeFromHost","Duplicated :"+server2volumeKey);
	         	   
	            }
          } else {
              if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(1,
                             ViewerServerL2.class.getName(),"getHost2VolumeFromHost","host not found:"+hostKey);
          }
		    
       } //outer while	   
       
   	    }


     finally { 
			try {
				if(resultSet != null) resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getHost2VolumeFromHost", e);
			}
			try {
				if (stmt != null) stmt.close();
	            } catch (SQLException e) {
				if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getHost2VolumeFromHost", e);
			}
		}
 
     
     if(debug) {
         long totalTime=System.currentTimeMillis()-init;
         System.out.println("host2volume totalTime: "+(totalTime/1000.0));
     }
    

     if(debug)
       System.out.println("host2volume ...");

 	    
 	    try {
 	 	   // SUBSYSTEMS


     String sqlStmt = SELECT_ARRAY_FROM_HOST(snapshot); 
     // The same wrapper is prepared again for the second query after being closed above. The
     // prefix and id are bound again in the same two positions.
     stmt.prepareStatement(sqlStmt);
  	stmt.setString(1, prefix);
       stmt.setInt(2, id);
   	ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
     resultSet = stmt.executeQuery();
     while (resultSet.next()){
     		Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
     		Integer volumeId = (Integer) resultSet.getObject("VOLUME_ID");
     		

     		 String subsystemKey = "subsystem:" + subsystemId;
     		 String volumeKey = "volume:"+volumeId;
     		 
          if (subsystemId == null) {
              if (TraceLogger.enableTrace)  TraceLogger.traceMessage(1, ViewerServerL2.class.getName(),
                                  "getHost2VolumeFromHost", "NULL column field subsystem_id");
              continue;
        }
         	
        	 GraphSubsystem gSubsystem = (GraphSubsystem)entityMap.get(subsystemKey);

         // A subsystem not yet stored is built from this row, with tiering fetched using its id in
         // both positions. One already stored, for example on an earlier row of this loop, is
         // reused.
         if (gSubsystem==null) {
         	   	 gSubsystem = new GraphSubsystem(subsystemKey);
         	             
         			 HashMap<String,String> tiers = getTieringInfo(srmConnection, subsystemId, subsystemId, snapshot);
                      populator.populateSubsystem(resultSet, gSubsystem, tiers);

                    entityMap.put(subsystemKey, gSubsystem);
         	         model.put(gSubsystem);
         	             
            } 

        	    	 	   GraphVolume gVolume = (GraphVolume)entityMap.get(volumeKey);

       // The link needs the volume from the first pass, so a volume that pass skipped leaves this
       // subsystem without that link. Example: subsystem 3 and volume 17 give
       // 'subsystem2volume:3,17', and a repeat replaces the map entry.
       if (gVolume!=null) {
       	String array2volumeKey="subsystem2volume:"+subsystemId+','+volumeId;  
             	
	          	GraphSubsystem2Volume gSubsystem2volume = new GraphSubsystem2Volume(array2volumeKey); 

	            	gSubsystem2volume.setSubsystemID((GraphSubsystem.ID) gSubsystem.getEntityID());
	            	gSubsystem2volume.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
	   
	          	            entityMap.put(array2volumeKey, gSubsystem2volume); 
	          	           model.put(gSubsystem2volume); 
	              
	            
	       }  else {
	         	   if (TraceLogger.enableTrace) 
	                   TraceLogger.traceMessage(1,
	                              ViewerServerL2.class.getName(),"getHost2VolumeFromHost","Duplicated :"+subsystemKey);
	            }	              		    
  }	    // while


 	    } finally { 
				try {
					if(resultSet != null) resultSet.close();
				} catch (SQLException e) {
					if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSwitch", e);
				}
				try {
					if (stmt != null) stmt.close();
		            } catch (SQLException e) {
					if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSwitch", e);
				}
			}
	 
	     
	     if(debug) {
	         long totalTime=System.currentTimeMillis()-init;
	         System.out.println("host2volume totalTime: "+(totalTime/1000.0));
	     }
     
     if(TraceLogger.enableTrace )TraceLogger.exit(ViewerServerL2.class.getName(), "getHost2VolumeFromHost", "");
   	    
   }
   
   /**
    * Returns the SUBSYSTEM_ID of the first GET_SUBSYSTEM_ID row for the given entity id, or null
    * when there is none. The query has no snapshot handling, so it always reads the current
    * T_RES_TIERING_INFO.
    */
   private Integer getSubsystemId(Connection con, Integer svCopyId) throws SQLException {
	    PreparedStatement stmt = null;
		ResultSet resultSet = null;
		Integer subsystemId = null;

		try {
			stmt = con.prepareStatement(GET_SUBSYSTEM_ID);
			stmt.setInt(1, svCopyId);
			resultSet = stmt.executeQuery();

			if (resultSet.next()) { // take first match
				subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
			}
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystemId", e);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)TraceLogger.exception(ViewerServerL2.class.getName(), "getSubsystemId", e);
			}
		}
		return subsystemId;
	}
    
    /**
     * This method retrieves the disks of the host
     * and their Volume-Disk associations from the database.
     *
     * @param con      database connection
     * @param model    GraphModelComputerL2
     * @param entityMap A Hash map to maintain graph model entity.
     * Searches are performed on the entityMap using the entity key.
     * @param prefix   The host prefix ID to be filtered.
     * @param id       The host ID to be filtered.
     * @param snapshot - an id for an archived snapshot of the database
     *                 results are from today if no snapshotId is supplied
     * @exception sqlException SQLException
     */
    public void getDisk(Connection con, GraphModel model, HashMap entityMap, String prefix, int id, Integer snapshot) throws SQLException {
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        if (debug) System.out.println("getDisk, " + "snapshot " + snapshot + " ...");
        String className = ViewerServerL2.class.getName();
        try {
            String sqlStmt = SELECT_DISK_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setString(1, prefix);
            stmt.setInt(2, id);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
            resultSet = stmt.executeQuery();
            // Rows are buffered first so the VPath filter can compare every disk of the host
            // before any disk is stored. allDisksVec holds all rows; windowsVPathDiskVec holds the
            // subset the filter compares against.
            Vector allDisksVec = new Vector();
            Vector windowsVPathDiskVec = new Vector();
            while (resultSet.next()) {
                Integer volumeId = (Integer) resultSet.getObject("VOLUME_ID");
                String hostPrefixId = (String) resultSet.getObject("HOST_PREFIX_ID");
                Integer hostID = (Integer) resultSet.getObject("HOST_ID");
                Integer osType = (Integer)resultSet.getObject("OS_TYPE");
                Integer diskId = (Integer) resultSet.getObject("DISK_ID");
                Integer controllerId = (Integer) resultSet.getObject("CONTROLLER_ID");
                Integer controllerType = (Integer)resultSet.getObject("CONTROLLER_TYPE");
                String path = (String) resultSet.getObject("PATH");
                String hostId = hostPrefixId + hostID;
                /*
                 * Creates new disk and populates the disk attributes
                 */
                String diskKey = "hostdisk:" + diskId + ',' + controllerId + ',' + path;

                // Example: disk 7 on controller 3 at path P gives 'hostdisk:7,3,P'. The same disk
                // seen through two controllers or paths becomes two entities.
                GraphDisk gDisk = new GraphDisk(diskKey);
                populator.populateHostDisk(resultSet, gDisk);
                // Check if the host is in the host map.
                GraphComputer gHost = (GraphComputer) entityMap.get(hostId);
                if (gHost == null) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                            1,
                            className,
                            "getDisk",
                            "Host not found: " + hostId);
                    }
                    // Rows whose host is not in entityMap are dropped before buffering, so the
                    // second pass always finds the host under the same key.
                    continue;
                }

                String controllerKey = "controller:" + controllerId;
                GraphController gController = new GraphController(controllerKey);
                populator.populateController(resultSet, gController);

                // A null CONTROLLER_TYPE or OS_TYPE would make the shortValue calls below throw
                // NullPointerException.
                DiskInfo diskInfo = new DiskInfo(gDisk, diskId, hostID, volumeId, gController, controllerId, hostPrefixId);
                allDisksVec.add(diskInfo);
                
                // Windows disks behind a VPATH controller (type 10)
                if (controllerType.shortValue() == 10 && Constants.isWindows(osType.shortValue())) {
                    windowsVPathDiskVec.add(diskInfo);
                }
            }
            
            // Must run before the second loop. For each Windows VPath disk it drops the rows of
            // the same disk id and host on other controllers, so only the VPath path reaches the
            // model.
            removeSCSIDisksAssocWithVPath(allDisksVec,windowsVPathDiskVec);
            
            for (int i=0;i<allDisksVec.size();i++){    
            	DiskInfo diskInfo = (DiskInfo)allDisksVec.get(i);
            	
            	GraphDisk gDisk = diskInfo.gDisk;
            	Integer volumeId = diskInfo.volumeId;
            	Integer hostId = diskInfo.hostId;
            	Integer diskId = diskInfo.diskId;
            	GraphController gController = diskInfo.gController;
            	Integer controllerId = diskInfo.controllerId;
            	
            	// The path used in the keys comes from the disk's display name as set by
            	// populateHostDisk, not from the PATH column read in the first pass.
            	String path = diskInfo.gDisk.getDisplayName();
                String diskKey = "hostdisk:" + diskId + ',' + controllerId + ',' + path;

                // The host is looked up again here under the same prefixed key the first pass
                // checked, and rows whose host was missing were skipped there.
                GraphComputer gHost = (GraphComputer) entityMap.get(diskInfo.hostPrefixId + hostId);
                model.put(gDisk);
                entityMap.put(diskKey, gDisk);

                // Creates and populates GraphComputer2Disk
                String host2diskKey = "server2disk:" + hostId + ',' + diskId + ',' + controllerId + ',' + path;
                // Example: host 42, disk 7, controller 3 and path P give 'server2disk:42,7,3,P'.
                // The key holds the host id without its prefix.
                GraphComputer2Disk host2disk = new GraphComputer2Disk(host2diskKey);
                host2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                host2disk.setComputerID((GraphComputer.ID) gHost.getEntityID());
                model.put(host2disk);
                entityMap.put(host2diskKey, host2disk);

                // Add the controller to the model.
                model.put(gController);
                // Controllers are stored under 'controller:' plus the id, so a later row on the
                // same controller replaces the entry with a new GraphController built from that
                // row. getController then skips ids already in the model.
                String controllerKey = "controller:" + controllerId;

                entityMap.put(controllerKey, gController);

                String controller2diskKey =
                    "controller2hostdisk:" + controllerId + ',' + diskId + ',' + path;
                GraphController2Disk controller2disk = new GraphController2Disk(controller2diskKey);
                controller2disk.setControllerID((GraphController.ID) gController.getEntityID());
                controller2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                model.put(controller2disk);
                entityMap.put(controller2diskKey, controller2disk);

                // Volumes come from getHost2VolumeFromHost; without one, the disk simply gets no
                // volume link.
                GraphVolume gVolume = (GraphVolume) entityMap.get("volume:" + volumeId);
                if (gVolume != null) {
                    String volume2diskKey = "volume2disk:" + volumeId + ',' + diskId + ',' + controllerId + ',' + path;
                    GraphVolume2Disk volume2disk = new GraphVolume2Disk(volume2diskKey);
                    volume2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                    volume2disk.setVolumeID((GraphVolume.ID) gVolume.getEntityID());
                    model.put(volume2disk);
                    entityMap.put(volume2diskKey, volume2disk);
                }
            }

        } finally {
            try {
                if (resultSet != null) resultSet.close();
            } catch (SQLException sqlExc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, "getDisk", sqlExc);
                }
            }

            try {
                if (stmt != null) stmt.close();
            } catch (SQLException sqlExc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, "getDisk", sqlExc);
                }
            }
        }
        if (debug) System.out.println("getDisk totalTime: " + ((double)(System.currentTimeMillis() - init))/1000D);
    }

    /**
     * Carries one buffered disk row between getDisk's two passes. It holds the disk and controller
     * entities built in the first pass, together with the ids the keys and the VPath filter need.
     * Its fields are package-private and are read directly by getDisk and
     * removeSCSIDisksAssocWithVPath.
     */
    public static class DiskInfo {
    	GraphDisk gDisk; 
    	Integer diskId; 
    	Integer hostId; 
    	String hostPrefixId; 
    	Integer volumeId; 
    	GraphController gController; 
    	Integer controllerId; 
    	
    	/**
    	 * Leaves hostPrefixId null. getDisk uses the seven-argument form because its second pass
    	 * looks the host up by prefix plus id.
    	 */
    	public DiskInfo(GraphDisk gDisk, Integer diskId, Integer hostId, Integer volumeId, GraphController gController, Integer controllerId) {
    		this(gDisk, diskId, hostId, volumeId, gController, controllerId, null);
    	}
    	
    	public DiskInfo(GraphDisk gDisk, Integer diskId, Integer hostId, Integer volumeId, GraphController gController, Integer controllerId, String hostPrefixId) {
    		this.gDisk = gDisk;
    		this.diskId = diskId;
    		this.hostId = hostId;
    		this.volumeId = volumeId;
    		this.gController = gController;
    		this.controllerId = controllerId;
    		this.hostPrefixId = hostPrefixId;
    	}
    }
    
    /**
     * Remove any underlying SCSI disks that are associated with VPATHs. We detect this if there is the same
     * diskID on different controllers for a single host
     */
    protected static void removeSCSIDisksAssocWithVPath(Vector allDisksVec, Vector windowsVPathDiskVec) {
    	
    	// For every VPath disk, each allDisksVec entry on a different controller with the same
    	// disk id and host id is removed. j is stepped back after a removal so the element that
    	// shifted into slot j is also checked. Example: A (disk 5, controller 1, VPath), B (disk
    	// 5, controller 2) and C (disk 6, controller 2) leave A and C. Objects.equals lets a null
    	// controller id be compared, but diskId and hostId must be non-null because of intValue.
    	for (int i=0;i<windowsVPathDiskVec.size();i++){
    		DiskInfo diskInfo = (DiskInfo)windowsVPathDiskVec.get(i);
    		
    		for (int j=0;j<allDisksVec.size();j++){
    			DiskInfo otherDiskInfo = (DiskInfo)allDisksVec.get(j);
    			if (!Objects.equals(diskInfo.controllerId, otherDiskInfo.controllerId) &&
    					diskInfo.diskId.intValue() == otherDiskInfo.diskId.intValue() && 
    					diskInfo.hostId.intValue() == otherDiskInfo.hostId.intValue()){
    				
    				allDisksVec.remove(otherDiskInfo);
    				j--;
    			}
    		}
    	}
    	
    }
    

    /**
     * Retrieves the controllers of the host and adds those
     * not yet in the model to the model and the entityMap.
     *
     * @param con              database connection
     * @param model            GraphModel
     * @param entityMap        A Hash map to maintain graph model entity.
     * Searches are performed on the entityMap using the entity key.
     * @param hostId           The host ID to be filtered.
     * @param snapshot - an id for an archived snapshot of the database
     *                 results are from today if no snapshotId is supplied
     * @exception sqlException SQLException
     */
    public void getController(Connection con, GraphModel model, HashMap entityMap, String prefix, int hostId, Integer snapshot) throws SQLException {
        long init = System.currentTimeMillis();

        String methodName = "getController";
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        if (debug) System.out.println(methodName + " snapshot " + snapshot + " ...");
        String className = ViewerServerL2.class.getName();
        try {
            String sqlStmt = SELECT_CONTROLLER_FROM_HOST(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, hostId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            // Controllers are gathered first, then added only when model.get finds no entity with
            // the same id, so controllers getDisk already stored are kept as they are. Unlike the
            // other loaders, this one keys entityMap by the controller's ID object rather than by
            // the 'controller:' string.
            Vector controllerVec = new Vector();
            while (resultSet.next()) {
                Integer controllerId = (Integer) resultSet.getObject("CONTROLLER_ID");
                Integer computerId = (Integer) resultSet.getObject("COMPUTER_ID");
                String displayName = (String) resultSet.getObject("DRIVER_NAME");
                String controllerKey = "controller:" + controllerId;
                GraphController gController = new GraphController(controllerKey);
                gController.setDisplayName(displayName);
                controllerVec.add(gController);
            }

            for (int i = 0; i < controllerVec.size(); i++) {
                GraphController tempController = (GraphController) controllerVec.get(i);
                GraphController gController = (GraphController) model.get(tempController.getEntityID());
                if (gController == null) {
                    model.put(tempController);
                    entityMap.put(tempController.getEntityID(), tempController);
                }
            }

        } finally {
            try {
                if (resultSet != null) resultSet.close();
            } catch (SQLException sqlExc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, methodName, sqlExc);
                }
            }

            try {
                if (stmt != null) stmt.close();
            } catch (SQLException sqlExc) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(className, methodName, sqlExc);
                }
            }
        }
        if (debug) System.out.println(methodName + " totalTime: " + ((double)(System.currentTimeMillis() - init))/1000D);
    }
    
    @Override
    public void getSansFromHost(Connection con, GraphModel model, HashMap entityMap, String prefixId, int hostId, Integer snapshot) throws SQLException {
    	// Wraps the host id in an Integer and passes SELECT_SANS_FOR_HOST, with its two
    	// placeholders, to the inherited overload.
    	getSansFromHost(con, model, entityMap, prefixId, new Integer(hostId), SELECT_SANS_FOR_HOST(snapshot), snapshot);
    }
    
    /**
     * Get the SANS directly connected to the supplied switch and hosts if they are SANS
     */
    public void getSansFromSwitchFromHost(Connection con, GraphModel model, HashMap entityMap, String prefix, int Id, Integer snapshot) throws SQLException {
    	// Passes the prefix and id as an Object array, matching the two placeholders of
    	// SELECT_SANS_FROM_SWITCH_FROM_HOST in its non-agentless default form.
    	getSansFromSwitch(con, model, entityMap, new Object[] { prefix, new Integer(Id) }, SELECT_SANS_FROM_SWITCH_FROM_HOST(snapshot), snapshot);
    }

    /**
     * Get the SANS directly connected to the supplied switch and VMs if they are SANS
     */
    public void getSansFromSwitchFromVM(Connection con, GraphModel model, HashMap entityMap, String prefix, int Id, Integer snapshot) throws SQLException {
    	// Same as the host form, but uses the VM query, whose second placeholder is the VM's id.
    	getSansFromSwitch(con, model, entityMap, new Object[] { prefix, new Integer(Id) }, SELECT_SANS_FROM_SWITCH_FROM_VM(snapshot), snapshot);
    }


    /**
     * The method sets up the ViewerServer according to the
     * GUI request model and the model type specified.
     *
     * @param con      database Connection
     * @param rqst     GUI request object
     * @param resp     GUI response object
     * @exception sqlException SQLException
     */
    @Override
    public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp) throws SQLException {
    	if (TraceLogger.enableTrace) {
    		TraceLogger.entry(ViewerServerL2.class.getName(), "getView", "");
    	}
    	// Passes INVALID_SNAPSHOT_ID, which getHBAs treats like a null snapshot when binding its
    	// placeholders.
    	getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
    	if (TraceLogger.enableTrace) {
    		TraceLogger.exit(ViewerServerL2.class.getName(), "getView", "");
    	}
    }

    /**
     * The method sets up the ViewerServer according to the
     * GUI request model and the model type specified.
     * 
     * This version may be passed a snapshot id to show a historical view (snapshotId != null)
     *
     * @param con      database Connection
     * @param rqst     GUI request object
     * @param resp     GUI response object
     * @param snapshot - an id for an archived snapshot of the database
     *                 results are from today if no snapshotId is supplied
     * @exception sqlException SQLException
     */
    @Override
    public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp, Integer snapshot) throws SQLException {
    	if (TraceLogger.enableTrace) {
    		TraceLogger.entry(ViewerServerL2.class.getName(), "getView", "snapshot: " + ((snapshot == null)?"null":snapshot.toString()));
    	}
    	
        GraphModel gModel = null;

        int i;
        String storeId = null;

        // The focus id is a string such as 'server:42': everything up to and including the first
        // ':' becomes prefixId 'server:', and the rest is parsed as host id 42. A string without
        // ':' gives indexOf -1, an empty prefix and the whole text as the id. A non-numeric id
        // throws NumberFormatException.
        GraphComputer.ID id = (GraphComputer.ID) rqst.getModelID().getFocusEntityID();
        
        storeId = (String) id.getID();        
        
        i = storeId.indexOf(':');
        String prefixId = storeId.substring(0, i + 1);
        storeId = storeId.substring(i + 1);      
        
         
        int hostId = Integer.parseInt(storeId);

        
        // One map serves the whole request. Every loader below reads and writes it, and its keys
        // are how later steps find the entities that earlier steps made.
        HashMap entityMap = new HashMap(); // a map to maintain model entity
        Timestamp prevUpdate = rqst.getTimestamp();
        Timestamp lastUpdate = null;
        // Fulfill the request unless the last update is known
        // and not after the previous one
        if ((lastUpdate == null || (prevUpdate == null || lastUpdate.after(prevUpdate)))) {
            // A new model is built for the requested model id. If the host is not found, the
            // response still carries this model, left empty.
            gModel = new GraphModelComputerL2((GraphModelComputerL2.ID)rqst.getModelID());

            System.currentTimeMillis();
            
            
            // The host is loaded with a null model, so it is only registered in entityMap; the
            // next lines put it into the model when it is found.
            GraphComputer gHost = getHost(con, null, entityMap, prefixId, hostId, snapshot);
            
            if (gHost != null) {    
            	gModel.put(gHost);
            	
                // HBAs are loaded only for the 'server:' prefix, because getHBAs looks the host up
                // as 'server:' plus the id. They must come before getPorts, which links ports to
                // stored HBAs.
                if ("server:".equals(prefixId)) getHBAs(con, gModel, entityMap, "server:", hostId, snapshot);

                // Volumes and their subsystems come before getDisk, which links disks to volumes
                // found in entityMap.
                getHost2VolumeFromHost(con, gModel, entityMap, prefixId, hostId, snapshot);                
                getDisk(con, gModel, entityMap, prefixId, hostId, snapshot);
                
                // A virtual host gets its hypervisors and its own VM disks; a hypervisor gets its
                // VMs and every VM disk under it. These related computers must be in entityMap
                // before getSwitchFromVM links switches to hypervisors.
                if (gHost.getIsVirtual()) {
                    getHypervisorOrVMs(con, gModel, entityMap, prefixId, hostId, snapshot, SELECT_HYPERVISOR(snapshot));
                    getVMDisk(con, gModel, entityMap, prefixId, hostId, snapshot, SELECT_VMDISK_FROM_VM(snapshot), false, gHost);
                } else if (gHost.getIsHypervisor()) {
                	getHypervisorOrVMs(con, gModel, entityMap, prefixId, hostId, snapshot, SELECT_VM(snapshot));
                    getVMDisk(con, gModel, entityMap, prefixId, hostId, snapshot, SELECT_VMDISK_FROM_HYPERVISOR(snapshot), true, gHost);
                }
                
                // Runs after getDisk, so controllers already stored there are kept rather than
                // replaced.
                getController(con, gModel, entityMap, prefixId, hostId, snapshot); 
                
                if ("server:".equals(prefixId)) {}
                
                // Ports, including the far ends of paths, must exist before the subsystem and
                // switch loaders, which link only to ports already in entityMap.
                getPorts(con, gModel, entityMap, prefixId, hostId, snapshot); 
                
                getSubsystemFromHost(con, gModel, entityMap, prefixId, hostId, snapshot);
                
                // Non-virtual hosts reach switches directly, while virtual ones reach them through
                // their hypervisors. The fabric lookup below follows the same split.
                if (!gHost.getIsVirtual()) {
                	getSwitchFromHost(con, gModel, entityMap, prefixId, hostId, snapshot);
                } else {
                	getSwitchFromVM(con, gModel, entityMap, prefixId, hostId, snapshot);
                }
               
                if (gHost.getIsVirtual()) {
                	getSansFromSwitchFromVM(con, gModel, entityMap, prefixId, hostId, snapshot);
                } else {
                	getSansFromSwitchFromHost(con, gModel, entityMap, prefixId, hostId, snapshot);
                }
                

                // The main load is committed before the optional zone load, which commits
                // separately.
                commit(con);
                
                if (rqst.getModelID().isNeedZoneData()) {
                	 getZonesFromHost(con, gModel, entityMap, prefixId, hostId, snapshot); 
                	 commit(con);
                }
                
                // Sets the model's zone flag from the same request flag that decided whether zones
                // were loaded.
                gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());
               
                resp.addResponse(0, gModel);
            } else {
                resp.addResponse(0, gModel);
            }

        }  else {
            resp.addResponse(0, null);
        }
        
        if (TraceLogger.enableTrace) {
        	TraceLogger.exit(ViewerServerL2.class.getName(), "getView", "");
        }
        return gModel;
    }

    public static void main(String[] args) {
        // Entry point that passes the command-line arguments and this class's name to
        // ViewerCRCommon.printQueries.
        ViewerCRCommon.printQueries(args, className);
    }

}
