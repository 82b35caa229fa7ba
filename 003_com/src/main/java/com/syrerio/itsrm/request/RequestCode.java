package com.syrerio.itsrm.request;

import com.syrerio.itsrm.common.Util;

import java.util.Hashtable;

/**
* The <code>RequestCode</code> contains all the codes used by the
* <code>Request</code> class.
*
* @see Request
*/
public class RequestCode {
 	/** Request code used for the Server. */
	public static final short SERVER = 1;
 	/** Request code used for the Agent. */
	public static final short AGENT = 2;
 	/** Request code used for the Scheduler. */
	public static final short SCHED = 3;
 	/** Request code used for the Storage Management Agent. */
	public static final short STORM_AGENT = 4;
 	/** Request code used for the Storage Management GUI. */
    public static final short STORM_GUI = 5;
 	/** Request code used for the Scheduler GUI. */
   public static final short SCHED_GUI = 6;
 	/** Request code used for the Authorization. */
	public static final short AUTH = 7;
 	/** Request code used for the CIMOM. */
	public static final short CIMOM = 8;
 	/** Request code used for the WAS. */
	public static final short WAS = 9;
 	/** Request code used for the AUDIT. */
	public static final short AUDIT = 10;
 	/** Request code used for the WEB_UI. */
	public static final short WEB_UI = 11;
 	/** Request code used for the number of request codes. */
	public static final short NO_REQUEST_CODES = 12;
 	/** Request code used for the DEVICE_LOG. */
	public static final short DEVICE_LOG = 13;
 
	/******
	These serviceName constants are directly associated with table names: JobRequest and ServerLog and
	are instrumental in tables such as LoginRecord and getUsers selects therein.
	********/
 	/** Service name for the Server. */
	public static final String SERVER_STR = "Server";
 	/** Service name for the Agent. */
	public static final String AGENT_STR = "Agent";
 	/** Service name for the Scheduler. */
	public static final String SCHEDULER_STR = "Scheduler";
 	/** Service name for the Storage Management Agent and Storage Management GUI. */
	public static final String GUI_STR = "GUI";
 	/** Service name for the Scheduler GUI. */
	public static final String SCHEDULER_GUI_STR = "Scheduler-GUI";
 	/** Service name for the CIMOM. */
    public static final String DEVICE_STR = "Device";
 	/** Service name for the EMPTY STRING. */
	public static final String EMPTY_STR = "";
 	/** Service name for the AUDIT. */
	public static final String AUDIT_STR = "Audit";
 	/** Service name for the TSM. */
	public static final String TSM_STR = "TSM";
 	/** Service name for the VMWARE. */
	public static final String VMWARE_STR = "VMWare";

	/********************
	These serviceName values 100 and up are used when Device Servers log their job status.
	*********************/
	public static final short DEVICE_SERVER_SERVICE = 100;
	/**
	 * Device service codes run consecutively from 101 to 119. They lie beyond the ends of
	 * serviceNames and logFileNames, so they cannot be used as indexes into either array.
	 */
	public static final short DEVICE_SERVICE_SAN_HOST_MGR = 101;
	public static final short DEVICE_SERVICE_SAN_EVENT_CORRELATOR_FACTORY = 102;
	public static final short DEVICE_SERVICE_SNMP_AGENT_MANAGER = 103;
	public static final short DEVICE_SERVICE_CONTROL_SERVICE = 104;
	public static final short DEVICE_SERVICE_LOG = 105;

	public static final short DEVICE_SERVICE_CONFIG_SERVICE = 106;
	public static final short DEVICE_SERVICE_DISCOVER_SERVICE = 107;
	public static final short DEVICE_SERVICE_FABRIC_MANAGER_SERVICE = 108;
	public static final short DEVICE_SERVICE_MESSAGING_SERVICE = 109;
	public static final short DEVICE_SERVICE_SM = 110;
	public static final short DEVICE_SERVICE_PERFORMANCE_SERVICE = 111;
	public static final short DEVICE_SERVICE_DISK_MANAGER_SERVICE = 112;
	public static final short DEVICE_SERVICE_DISK_MONITOR = 113;
	public static final short DEVICE_SERVICE_TAPE_MANAGER = 114;
	public static final short DEVICE_SERVICE_SERVICE_MANAGER = 115;
	public static final short DEVICE_SERVICE_UNKNOWN = 116;
	public static final short DEVICE_SERVICE_TSM_MANAGER = 117;
	public static final short DEVICE_SERVICE_VMWARE_MANAGER = 118;
	public static final short DEVICE_SERVICE_EM_MGMT_SERVICE = 119;

	/**
    * The array of names of the services, indexed by request code.
    */
	public static final String[] serviceNames = {
		null, SERVER_STR, AGENT_STR, SCHEDULER_STR, AGENT_STR, GUI_STR, SCHEDULER_GUI_STR, EMPTY_STR, DEVICE_STR, EMPTY_STR, AUDIT_STR };
	
    /**
    * This is the mapping between names in the DB and names in the UI.  Populate it here.
    */
   private static final Hashtable serviceNameToUIName = new Hashtable();
   
   /* Static initializer maps each DB service name to its resource property value */
 static {
	   // Each UI label is looked up once, when the class loads, and the map keeps that value from
	   // then on.
	   serviceNameToUIName.put( SERVER_STR, Util.getString("SERVER"));
	   serviceNameToUIName.put( AGENT_STR, Util.getString("AGENT"));
	   serviceNameToUIName.put( SCHEDULER_STR, Util.getString("SCHEDULER"));
	   serviceNameToUIName.put( GUI_STR, Util.getString("GUI"));
	   serviceNameToUIName.put( SCHEDULER_GUI_STR, Util.getString("SCHEDULER_GUI"));
	   serviceNameToUIName.put( DEVICE_STR, Util.getString("DEVICE"));
	   // The empty name maps to itself, so containsServiceName("") is true and its UI name is
	   // empty rather than null. TSM_STR and VMWARE_STR get no entry.
	   serviceNameToUIName.put( EMPTY_STR, EMPTY_STR);
	   serviceNameToUIName.put( AUDIT_STR, Util.getString("AUDIT"));
 }
 /**
  * Get the name as shown in the UI.
  */
 public static String getUINameFromServiceName( String serviceName )
 {
	 // Returns null for any name not put in the static block. A null serviceName throws
	 // NullPointerException, because Hashtable accepts no null keys.
	 return (String) serviceNameToUIName.get( serviceName);
 }
 /**
  * Check whether the service name has a UI name.
  */
 public static boolean containsServiceName( String serviceName )
 {
	 return serviceNameToUIName.containsKey( serviceName);
 }
  
/**
 * These are names of the files that can be viewed in addition to the two default log files
 * for each request code.
 */
	public static final String[] logFileNames = {
		null, "server", "agent", "Scheduler", "TPCD", "TPCD", "Scheduler", EMPTY_STR, "Cimom", EMPTY_STR, "Audit",
                "TSM", "VMWare", "msgTPCDeviceServer.log" };

	/**
 * returns the validity of the serviceName request code supplied
 */
public static boolean isValid(int serviceNameID) {
		// Valid codes are 1 through serviceNames.length - 1, which is 1..10 for the current array.
		// Slot 0 is the null placeholder. WEB_UI (11), NO_REQUEST_CODES (12) and DEVICE_LOG (13)
		// all test false.
		return ( (serviceNameID > 0) && (serviceNameID < serviceNames.length) );
}

	/**
 * convert a service name to Request code
 */
public static short getRequestCodeByName(String serviceName) {

	// 0 is returned for any unmatched name, and isValid rejects 0.
	short pRequestCode = 0;

	// AGENT_STR maps to STORM_AGENT (4), not AGENT (2), and DEVICE_STR maps to CIMOM (8).
	// serviceNames holds AGENT_STR at both 2 and 4, so the name-to-code direction picks only one
	// of them. A null serviceName throws NullPointerException here.
	if (serviceName.equals(SERVER_STR)) { pRequestCode = SERVER; }
	else if (serviceName.equals(SCHEDULER_STR)) { pRequestCode = SCHED; }
	else if (serviceName.equals(AGENT_STR) ) { pRequestCode = STORM_AGENT; }
	else if (serviceName.equals(GUI_STR) ) { pRequestCode = STORM_GUI; }
	else if (serviceName.equals(DEVICE_STR) ) { pRequestCode = CIMOM; }

	return pRequestCode;
}

}
