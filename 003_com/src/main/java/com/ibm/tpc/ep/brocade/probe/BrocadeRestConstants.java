/*
 * Collects the string and number constants of the Brocade REST probe: property-file names and
 * keys, HTTP status codes and header names, REST paths, and the element tags read from the XML
 * replies. It extends SwitchFabricConstants, so code that refers to this class also reaches the
 * shared fabric constants through it. Several paths come in pairs, one plain and one with FOS9 in
 * its name, and the two differ in the first segment after "running/".
 */
package com.ibm.tpc.ep.brocade.probe;

import com.ibm.srm.utils.api.constants.SwitchFabricConstants;

/**
 * Main static class contains constants used in Brocade rest probe
 *
 */
public class BrocadeRestConstants extends SwitchFabricConstants {

	// Default name for the properties file
	public static final String DEFAULT_PROPERTIES_FILE = "TestProbe.txt";

	/**
	 * A bare folder name with no separator, kept apart from the file names around it.
	 */
	public static final String DEFAULT_PROPERTIES_FOLDER = "conf";

	// Default name for the output file
	public static final String DEFAULT_OUTPUT_FILE = "TestProbeResult.txt";

	// Default name for the events output file
	public static final String DEFAULT_EVENTS_OUTPUT_FILE = "TestEventsResult.txt";

	/**
	 * PM input file name and the prefix for PM output file names; the prefix ends in an underscore
	 * so a suffix can follow it directly.
	 */
	public static final String DEFAULT_PM_PROPERTIES_FILE = "TestPerfStatData.txt";
	public static final String DEFAULT_PM_OUTPUT_FILE_PREFIX = "TestPMResult_";

	// Properties recognized in the properties file
	/** The host/port information for the target device */
	public static final String IP = "IP";

	/** User name */
	public static final String USER = "USER";

	/** Password */
	public static final String PASSWORD = "PASSWORD";

	/* Fabric ID */
	public static final String FABRIC_ID = "FABRIC_ID";

	/**
	 * Keys whose names give their units as minutes, unlike the millisecond values further down.
	 */
	public static final String LICENSE_CHECK_INTERVAL_MINUTES = "LICENSE_CHECK_INTERVAL_MINUTES";
	public static final String READ_MAPS_INTERVAL_MINUTES = "READ_MAPS_INTERVAL_MINUTES";

	// supported FOS REST response codes
	public static final int REST_OK = 200;
	/**
	 * Standard HTTP status numbers: 2xx for success, 300 for multiple choices, 4xx for client
	 * errors and 5xx for server errors.
	 */
	public static final int REST_CREATED = 201;
	public static final int REST_ACCEPTED = 202;
	public static final int REST_MULTIPLE_CHOICE = 300;
	public static final int REST_BAD_REQUEST = 400;
	public static final int REST_FORBIDDEN = 403;
	public static final int REST_NOT_FOUND = 404;
	public static final int INTERNAL_ERROR = 500;
	public static final int SERVICE_UNAVAILABLE = 503;

	// FOS REST Content Type values
	public static final String CONTENT_TYPE = "Content-Type";
	/**
	 * HTTP header names; YANG_CONTENT_TYPE is the media type for YANG data encoded as XML.
	 */
	public static final String CONTENT_LENGTH = "Content-Length";
	public static final String YANG_CONTENT_TYPE = "application/yang-data+xml";

	// REST URL components
	public static final String SERVICE_URL = "/rest/";
	/**
	 * Path pieces that follow SERVICE_URL; for example, SERVICE_URL joined with LOGIN reads
	 * "/rest/login".
	 */
	public static final String LOGIN = "login";
	public static final String LOGOUT = "logout";
	public static final String AUTHORIZATION = "Authorization";
	public static final String USER_AGENT = "User-Agent";
	public static final String ACCEPT = "Accept";
	public static final String CONNECTION = "Connection"; // Keep-Alive or close
	public static final String CLOSE = "close"; // Keep-Alive or close

	// Virtual Fabric ID parameter for REST calls
	public static final String VF_ID_PARAMETER = "?vf-id=";

	/**
	 * Retry defaults: five retries spaced 3500 ms apart add up to 17.5 s of waiting when every
	 * attempt fails.
	 */
	public static final int DEFAULT_RETRIES = 5;
	public static final long DEFAULT_RETRY_INTERVAL = 3500; // 3.5s
	// timing for the rate throttle for throttling FOS REST requests
	public static final int DEFAULT_THROTTLE_LIMIT = 30; // rate limit; //
															// requests per
															// period
	public static final long DEFAULT_THROTTLE_PERIOD = 30000; // rate limit
																// period,
																// (msec)

	// constant used when making the GET request to the REST query
	public static final String WILDCARD = "*/*";

	// Defined Brocade REST commands
	public static final String GET_FABRIC = "getFabric";
	/**
	 * Each command name has a path constant for the same subject below, for example GET_TRUNK with
	 * TRUNK_REST_CMD and GET_NAMESERVER with NAMESERVER_CMD.
	 */
	public static final String GET_BLADE = "getBlade";
	public static final String GET_TRUNK = "getTrunk";
	public static final String GET_SWITCH = "getSwitch";
	public static final String GET_PORT = "getPort";
	public static final String GET_LOGICAL_SWITCH = "getLogicalSwitch";
	public static final String GET_HBA = "getHBA";
	public static final String GET_FC = "getFibreChannel";
	public static final String GET_FC_STAT = "getFibreChannelStatistics";
	public static final String GET_DEF_ZONE = "getDefinedZoningConfiguration";
	public static final String GET_EFF_ZONE = "getEffectiveZoningConfiguration";
	public static final String GET_CHASSIS = "getChassis";
	public static final String GET_TIMEZONE = "getTimezone";
	public static final String GET_HEALTH = "getHealth";
	public static final String GET_LICENSE = "getLicense";
	public static final String GET_DASHBOARD_RULE = "getDashboardRule";
	public static final String GET_NAMESERVER = "getNameServer";

	// REST request URLs
	public static final String FABRIC_REST_CMD = "running/fabric/fabric-switch/";
	public static final String FABRIC_FOS9_REST_CMD = "running/brocade-fabric/fabric-switch/";
	public static final String BLADE_REST_CMD = "running/brocade-fru/blade/";
	/**
	 * Some paths end in "/" and others, such as this one, end at the resource name, so anything
	 * joined after them has to allow for the difference.
	 */
	public static final String TRUNK_REST_CMD = "running/brocade-fibrechannel-trunk/trunk";
	public static final String LOGICAL_SWITCH_REST_CMD = "running/logical-switch/fibrechannel-logical-switch/";
	public static final String LOGICAL_SWITCH_FOS9_REST_CMD = "running/brocade-fibrechannel-logical-switch/fibrechannel-logical-switch/";
	public static final String SWITCH_REST_CMD = "running/switch/fibrechannel-switch/";
	public static final String SWITCH_FOS9_REST_CMD = "running/brocade-fibrechannel-switch/fibrechannel-switch/";
	public static final String PORT_REST_CMD = "running/brocade-fdmi/port";
	public static final String HBA_REST_CMD = "running/brocade-fdmi/hba";
	public static final String FC_REST_CMD = "running/brocade-interface/fibrechannel/";
	public static final String FC_STAT_REST_CMD = "running/brocade-interface/fibrechannel-statistics/";
	public static final String DEF_ZONE_REST_CMD = "running/zoning/defined-configuration";
	public static final String DEF_ZONE_FOS9_REST_CMD = "running/brocade-zone/defined-configuration";
	public static final String EFF_ZONE_REST_CMD = "running/zoning/effective-configuration";
	public static final String EFF_ZONE_FOS9_REST_CMD = "running/brocade-zone/effective-configuration";
	public static final String CHASSIS_REST_CMD = "running/brocade-chassis/chassis";
	public static final String TIMEZONE_REST_CMD = "running/brocade-time/time-zone";
	/**
	 * The health query reads the MAPS switch status policy report, and SWITCH_STATUS below names
	 * the reply object with the same text.
	 */
	public static final String HEALTH_REST_CMD = "running/brocade-maps/switch-status-policy-report";
	public static final String LICENSE_REST_CMD = "running/brocade-license/license";
	public static final String DASHBOARD_RULE_REST_CMD = "running/brocade-maps/dashboard-rule";
	public static final String NAMESERVER_CMD = "running/brocade-name-server/fibrechannel-name-server";

	// logical switch performance metrics toggle
	public static final String LOGICALSWITCHPMTOGGLE = "logical-switch-pm-toggle";
	
	// recognized timestamp format
	public static final String SIMPLE_TIMESTAMP_FORMAT = "MMM dd HH:mm:ss";

	// REST Return objects
	public static final String RESPONSE = "Response";
	/**
	 * Names of the objects in REST replies; several equal the last segment of their path, such as
	 * TRUNK, whose "trunk" ends TRUNK_REST_CMD.
	 */
	public static final String FABRIC_SWITCH = "fabric-switch";
	public static final String FC_SWITCH = "fibrechannel-switch";
	public static final String FC = "fibrechannel";
	public static final String FC_STAT = "fibrechannel-statistics"; // port
																	// statistics
	public static final String HBA = "hba"; // Host Bus Adaptor
	public static final String DEF_CONF = "defined-configuration";
	public static final String EFF_CONF = "effective-configuration";
	public static final String CHASSIS = "chassis";
	public static final String TIMEZONE = "time-zone";
	public static final String BLADE = "blade";
	public static final String TRUNK = "trunk";
	public static final String SWITCH_STATUS = "switch-status-policy-report";

	// REST Element tags
	public static final String XML_NAME = "name";
	/**
	 * Tag names of child elements inside the reply objects, for example "switch-wwn" or
	 * "port-member".
	 */
	public static final String XML_WWN = "wwn";
	public static final String XML_DOMAIN_ID = "domain-id";
	public static final String XML_CFG_NAME = "cfg-name";
	public static final String XML_FABRIC_ID = "fabric-id";
	public static final String XML_SWITCH_WWN = "switch-wwn";
	public static final String XML_DEFAULT_SWITCH_STATUS = "default-switch-status";
	public static final String XML_PORT_MEMBER_LIST = "port-member-list";
	public static final String XML_PORT_MEMBER = "port-member";
	public static final String XML_HOST_NAME = "host-name";
	public static final String XML_NODE_NAME = "node-name";
	public static final String XML_PORT_NAME = "port-name";
	public static final String XML_PORT_TYPE = "port-type";
	public static final String XML_PORT_STATE = "port-state";
	public static final String XML_PORT_ID = "port-id";
	public static final String XML_CURRENT_PORT_SPEED = "current-port-speed";
	/**
	 * Same text as the property key that TrunkPayload copies from a port onto its trunk link
	 * component.
	 */
	public static final String USER_FRIENDLY_NAME = "user-friendly-name";

	// collection keys
	public static final String ISL_COMP = "isl_comp";
	
	// default switch flags
	public static final int DEFAULT_SWITCH = 1;
	/**
	 * Values of the default-switch flag: 1 for the default switch and 0 for any other.
	 */
	public static final int NOT_DEFAULT_SWITCH = 0;


}
