package com.ibm.tpc.fabric;

/**
 * Message ids used by the fabric manager, each a product prefix, four digits and a severity letter
 * (I, W or E). The fields are not final, so assigning one changes the id for every caller.
 */
public class FabricMsgConsts {

	/**
	 * Message ids in the range 0000-1999 are informational and diagnostic messages.
	 */
	
	//Informational messages that show a process has completed successfully.
	public static String OPERATION_SUCCESSFUL = "BTAFM0000I";
	
	//Kick off of discovery with a specific set of CIM agents//
	public static String INITIALIZING_COLLECTION = "BTAFM0100I";
	// If debugging is enabled, indicates what CIM class/association is being queried
	public static String QUERYING_CIM = "BTAFM0110I";
	//To be written after associators call
	public static String ENUMERATING_CIM_ASSOCIATORS = "BTAFM0111I";
	//To be written after enumerating call
	public static String ENUMERATING_CIM_CLASS = "BTAFM0112I";
	//Shows statistics about the overall probe, including number of ZoneSets, Zones, ZoneAlias, Zone Members etc...
	public static String PROBE_STATUS = "BTAFM0113I";
	//Shows status information when probing a switch...
	public static String PROBING_SWITCH = "BTAFM0114I";
	//Shows the GUID of the port being probed.
	public static String PROBING_PORT = "BTAFM0115I";
	//Indicates what type of entity is being stored.
	public static String STORING_INFO = "BTAFM0150I";
	//The is when the fabric Manager has finished its storing phase.
	public static String PROBING_PROGRESS = "BTAFM0151I";
	//Informs the user that the FM is starting the transversing phase...
	public static String TRAVERSING_FABRIC = "BTAFM0200I";
	//This message indicates that the start command has been completed successfully.
	public static String FM_STARTED = "BTAFM0500I";
	//This message indicates that the shutdown command has been completed successfully.
	public static String FM_SHUTDOWN = "BTAFM0501I";
	//Description of the Fabric Manager component
	public static String FM_DESCRIPTION = "BTAFM0502I";
	//Message start deletion of machines not detected in recent sweeps
	public static String DELETE_MISSING_STARTED = "BTAFM0505I";
	//Message end deletion of machines not detected in recent sweeps
	public static String DELETE_MISSING_COMPLETE = "BTAFM0506I";

	/**
	 * Message ids in the range 2000-3999 are warning messages.
	 */
	//Message indicates that part of the overall process, such as partially successful probe.
	public static String OPERATION_PARTIAL_SUCCESS = "BTAFM2000W";

	//This message is displayed when issuing a Stop command to the FMC and it times out.
	public static String FM_SHUTDOWN_FAILED = "BTAFM2501W";
	

	/**
	 * Message ids in the range 4000-4999 are major error messages.
	 */
	//Generic Operation failed message.
	public static String OPERATION_FAILED = "BTAFM4000E";
	//This message indicates an internal error.
	public static String INTERNAL_ERROR = "BTAFM4001E";
	//An error when reading in a value for a local variable
	public static String READ_INTERNAL_ERROR = "BTAFM4002E";
	//A parameter that was expected is missing from the request
	public static String MISSING_PARAM = "BTAFM4100E";
	//A parameter is not valid
	public static String INVALID_PARAMETER = "BTAFM4101E";
	//A generic resource query did not find anything...
	public static String ENTITY_NOT_FOUND = "BTAFM4103E";
	//Attribute not supported
	public static String ATTRIBUTE_NOT_FOUND = "BTAFM4104E";
	//No computer found for guid
	public static String COMPUTER_NOT_FOUND = "BTAFM4105E";
	//No fabric found for GUID
	public static String FABRIC_NOT_FOUND = "BTAFM4106E";
	//No Switch found
	public static String SWITCH_NOT_FOUND = "BTAFM4107E";
	//No Port found
	public static String PORT_NOT_FOUND = "BTAFM4108E";
	//No ZoneSet found
	public static String ZONESET_NOT_FOUND = "BTAFM4109E";
	//No Zone found
	public static String ZONE_NOT_FOUND = "BTAFM4110E";
	//No ZoneAlias found
	public static String ZONEALIAS_NOT_FOUND = "BTAFM4111E";
	//No ZoneMember found
	public static String ZONEMEMBER_NOT_FOUND = "BTAFM4112E";
	//No Subsystem found
	public static String SUBSYSTEM_NOT_FOUND = "BTAFM4113E";
	//No HBA found
	public static String HBA_NOT_FOUND = "BTAFM4114E";
	//No Node found
	public static String NODE_NOT_FOUND = "BTAFM4115E";
	//No PortLink found
	public static String PORTLINK_NOT_FOUND = "BTAFM4116E.";
	//No Hub found
	public static String HUB_NOT_FOUND = "BTAFM4117E";
	//No Router found
	public static String ROUTER_NOT_FOUND = "BTAFM4118E";
	//No Bridge found
	public static String BRIDGE_NOT_FOUND = "BTAFM4119E";
	/**
	 * Lookup failure for a LUN, in the same not-found series as the entities above.
	 */
	public static String LUN_NOT_FOUND = "BTAFM4120E";
	//No Agent found
	public static String AGENT_NOT_FOUND = "BTAFM4140E";
	//No CIM probe found
	public static String SCANNER_NOT_FOUND = "BTAFM4141E";
	//Agent ignored
	public static String AGENT_IGNORED = "BTAFM4142W";
	//Inconsistencies between indexes and other parameters
	public static String INDEX_PARAM_MISMATCH = "BTAFM4150E";
	//SNMP Agent is not reachable via network
	public static String SNMP_AGENT_UNAVAILABLE = "BTAFM4180E";
	//Credential info for attached computer is missing
	public static String CREDENTIALS_NOT_FOUND = "BTAFM4200E";
	//Thrown when a CIMClient cannot be created, for whatever reason.
	public static String CIM_CLIENT_CREATION_FAILED = "BTAFM4300E";
	//A CIM method did not return Status.SUCCEEDED
	public static String CIM_METHOD_FAILED = "BTAFM4301E";
	//A CIM method threw an exception
	public static String CIM_METHOD_EXCEPTION = "BTAFM4302E";
	//All CIM operations should guarantee a non-exception return value.
	public static String CIMOM_UNEXPECTED_VALS = "BTAFM4303E";
	//One or more of the Switches are not reachable
	public static String SWITCH_NOT_REACHED = "BTAFM4304E";
	/**
	 * Raised when a requested CIM method is not supported by the agent.
	 */
	public static String UNSUPPORTED_CIM_METHOD = "BTAFM4305E";
	/**
	 * Raised when no connection to the CIMOM can be made.
	 */
	public static String CIMOM_CONNECTION_FAILED = "BTAFM4306E";
	//Invalid user name
	public static String INVALID_USERNAME = "BTAFM4307E";
	//Agent is unavailable
	public static String AGENT_UNAVAILABLE = "BTAFM4501E";
	//Fabric is locked by another session(ZoneTransaction)
	public static String FABRIC_LOCKED = "BTAFM4502E";
	//The provided token has expired and is not recognized by the Agent
	public static String TOKEN_EXPIRED = "BTAFM4503E";
	//The provided token has expired and is not recognized by the Agent
	public static String TRANSACTION_EXPIRED = "BTAFM4504E";
	//Transaction is already in progress
	public static String TRANSACTION_IN_PROGRESS = "BTAFM4505E";
	//ZoneSet already exists
	public static String ZONESET_EXISTS = "BTAFM4506E";
	//Zone already exists
	public static String ZONE_EXISTS = "BTAFM4507E";
	//ZoneAlias already exists
	public static String ZONEALIAS_EXISTS = "BTAFM4508E";
	//ZoneMember already exists
	public static String ZONEMEMBER_EXISTS = "BTAFM4509E";
	//Another operation on the fabric is in progress, please try again later.
	public static String JOB_IN_PROGRESS = "BTAFM4510E";
	//The DB is not currently accessible.
	public static String DBACCESS_ERR = "BTAFM4550E";
	//This Error message indicates that StartFabricManager was not called.
	public static String FM_NOT_STARTED = "BTAFM4600E";
	/**
	 * This id carries a different prefix and series from the rest of the class, so its text is
	 * resolved under that prefix, not BTAFM.
	 */
	public static String PM_NOT_OPERATIONAL = "HWNPM2001E";
	// Starting of new probe not allowed because a probe of fabric is in progress
	public static String ANOTHER_PROBE_IN_PROGRESS = "BTAFM0671E";
	//no Agent Manager for the product
	public static String DEVICE_SERVER_NOT_REGISTERED_WITH_AGENT_MANAGER = "BTAFM0672E";
	//discovery scan could not find any agent to probe the fabric
	public static String NO_AGENTS_AVAILABLE_TO_PROBE_FABRIC = "BTAFM0673E";
	/*Event received for fabric that is not known and could not be added to database */
	public static String NO_FABRIC_FOUND_FOR_EVENT = "BTAFM0674W";
	//Either SRAProbeData does not exist in the database OR the Probe data is not in the expected SRA format
	public static String UNABLE_TO_START_PARSING_SRA_FABRIC_PROBE_DATA = "BTAFM0675E";
	//Port used by HFM for SNMP is already in use by another process
	public static String PORT_FOR_SNMP_IN_USE_BY_ANOTHER_PROCESS = "BTAFM0677E";
	//Fabric Manager  switch removal was successful
	public static String SWITCH_REMOVE_SUCCESSFUL = "BTAFM0678I";
	//Fabric Manager: fabric removal was successful
	public static String FABRIC_REMOVE_SUCCESSFUL = "BTAFM0679I";
	//switch is not managed by  SRA agent
	public static String SWITCH_NOT_REMOVABLE = "BTAFM0680E";
	//fabric is not managed by  SRA agent
	public static String FABRIC_NOT_REMOVABLE = "BTAFM0681E";
	/**
	 * These four are warnings, flagged by the trailing W, even though they sit in the 0600s block.
	 */
	public static String TARGET_NOT_A_SWITCH = "BTAFM0685W";
	public static String NOT_A_SUPPORTED_SWITCH = "BTAFM0686W";
	public static String DOES_NOT_RESPOND_TO_SNMP = "BTAFM0687W";
	/**
	 * The host name or IP address given could not be used.
	 */
	public static String INVALID_HOSTORIP = "BTAFM0688W";
	/** The data collector did not answer the request in time. */
	public static String CANNOT_CONNECT_TO_COLLECTOR = "BTAFM0692E";
}
