/*
 * Gathers the shared values of zone control: logger names and the five loggers built from them,
 * apply modes, scan results, member type codes in string and short form, XML and label names,
 * operation names, command numbers and several families of return codes. The static block builds
 * the loggers once, when the class initializes, and binds the three message loggers to the
 * MSG_FILE resource, so logging through these fields relies on that block having run first. Most
 * members are final; the loggers, MSG_FILE and the two token timeout fields are not.
 */
package com.syrerio.sanmgmt.tsanm.zone.data;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * Reading only a static final int, short or String constant from here is resolved at compile time
 * and does not initialize this class; touching a logger, MSG_FILE or a token timeout field does,
 * and that runs the static block. Changing a final constant therefore needs every class that uses
 * it recompiled.
 */
public class ZoneConstants {
	
	static final private String COPYRIGHT =
        "Licensed Materials - Property of Acme Systems\n" + 
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright Acme Systems 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
    
    /**
     * The message and audit names go to LogManagerFactory.getMessageLogger and the two trace names
     * to getTraceLogger in the static block; the agent pair gets loggers of its own.
     */
    public static final String MESSAGE_NAME = "san.SanZoneControlMsgLogger";
    public static final String TRACE_NAME   = "san.logger.trace.fabric.SanZoneControlTraceLogger";
    public static final String AUDIT_NAME   = "san.SanZoneControlAuditLogger";
    public static final String ZCAGENT_MESSAGE_NAME   = "san.SanZoneControlAgentMsgLogger";
    public static final String ZCAGENT_TRACE_NAME   = "san.logger.trace.fabric.SanZoneControlAgentTraceLogger";

    // Log managers
    public static ILogger msgLogger = null;
    /**
     * These null initializers run in textual order before the static block, which then assigns the
     * real loggers; moved below the block they would run after it and leave every logger null.
     */
    public static ILogger traceLogger = null;
    public static ILogger auditLogger = null;
    public static ILogger zcAgentMsgLogger = null;
    public static ILogger zcAgentTraceLogger = null;
    
    /**
     * Not final, so it gets its value only when this line runs; it must stay above the static
     * block, which reads it, or setMessageFile would receive null.
     */
    public static String MSG_FILE = "com.syrerio.sanmgmt.tsanm.resources.ZoneControlTMS";
    
    static{
	  // All five loggers are fetched before any setMessageFile call, and the trace loggers get no
	  // message file. An exception here fails class initialization with
	  // ExceptionInInitializerError, and later uses of the class in the same class loader then
	  // throw NoClassDefFoundError.
	  msgLogger=LogManagerFactory.getMessageLogger(ZoneConstants.MESSAGE_NAME);
      traceLogger=LogManagerFactory.getTraceLogger(ZoneConstants.TRACE_NAME);
      auditLogger=LogManagerFactory.getMessageLogger(ZoneConstants.AUDIT_NAME);
      zcAgentMsgLogger = LogManagerFactory.getMessageLogger(ZoneConstants.ZCAGENT_MESSAGE_NAME);
      zcAgentTraceLogger = LogManagerFactory.getTraceLogger(ZoneConstants.ZCAGENT_TRACE_NAME);
      msgLogger.setMessageFile(MSG_FILE);
      auditLogger.setMessageFile(MSG_FILE);
      zcAgentMsgLogger.setMessageFile(MSG_FILE);
	}
	
    //Highest number of members in a GS3 GetZoneset
	public static final int MAX_GS3_ZONESET_BUFFER_LENGTH = 10000;
			
	//How do we apply changes ?
	public static final int ZC_APPLY_INACTIVE_ONLY = 0x0;
    /**
     * The apply modes are 0, 1 and 2, and inactive-only is 0, so an int field that was never
     * assigned reads as that mode.
     */
    public static final int ZC_APPLY_ACTIVE_AND_INACTIVE = 0x1;
    public static final int ZC_APPLY_ACTIVE_ONLY = 0x2;
    
    /**
     * Neither field is final, so callers read the current value at run time and any class can
     * reassign it; the default is kept as text, in the same form as a property value.
     */
    public static String TOKENTIMEOUT = "ZoneTokenTimeout";  //Name of attribute in the tsanm properties file
    public static String TOKENTIMEOUTVALUE = "300"; //default value if property not found
	
	/**
	 * These are Strings, so compare them with equals; INBAND holds the text GS-3, not the word
	 * inband.
	 */
	public static final String INBAND = "GS-3";
	public static final String CIM = "CIM";
		
	public static final String CLIENT_FABRIC_MANAGER_GUI = "ZoneGUI";
    
    // Scan results
       public static final int SCANS_COMPLETED       = 0x0;
       /**
        * As Java ints these hex values are -1, -2 and -3, so every result other than
        * SCANS_COMPLETED (0) is negative and a test of result < 0 picks out all three.
        */
       public static final int SCANS_NOT_INVOKED     = 0xffffffff;
       public static final int SCAN_TIME_OUT         = 0xfffffffe;
       public static final int SCAN_FAILED           = 0xfffffffd;
    
    // Target type alias or zonenames....
       public static final int TARGET_IS_ZONE        = 0x0;
       /**
        * A zero target value, including an unset int field, means a zone.
        */
       public static final int TARGET_IS_ALIAS       = 0x1;
    
    // Zoneset types  -- active or inactive
       public static final int ACTIVE_ZONESET   = 0x1;
       /**
        * Active is 1 and inactive 0 here, while among the ZC_APPLY_ modes 1 means active and
        * inactive and 2 means active only, so these values do not carry over between the two sets.
        */
       public static final int INACTIVE_ZONESET   = 0x0;
       
    // Full Zone DB Supported ?
       public static final int FULL_ZONE_DB_SUPPORTED = 0x1;
       /**
        * This pair and the flag pairs below all use 1 for yes and 0 for no; note the double
        * underscore in the not-supported name when searching for it.
        */
       public static final int FULL_ZONE_DB__NOT_SUPPORTED = 0x0;

   // Domain port supported ?
       public static final int DOMAIN_PORT_SUPPORTED = 0x1;
       public static final int DOMAIN_PORT_NOT_SUPPORTED = 0x0;

     // Workaround flag for Cisco switches when doing a deactivate zoneset.
     public static final int CISCO_ADZS_WORKAROUND_NEEDED = 0x1;
     public static final int CISCO_ADZS_WORKAROUND_NOT_NEEDED = 0x0;
     
     // Workaround flag for Brocade/CNT switches when doing a zone member
    //  manipulation.
    public static final int CNT_RZM_WORKAROUND_NEEDED = 0x1; 
    public static final int CNT_RZM_WORKAROUND_NOT_NEEDED = 0x0;
     
    // Agent types: Types of zone control agents
       public static final int ZCAGENT_TYPE_UNKNOWN         =  -1;
       /**
        * Agent types start at 1 and unknown is -1; no constant is 0, so an unset int field matches
        * no agent type.
        */
       public static final int ZCAGENT_TYPE_GS3_W_FULLZONEDB = 1;
       public static final int ZCAGENT_TYPE_GS3_NO_FULLZONEDB = 2;
       public static final int ZCAGENT_TYPE_SMIS_AGENT       = 3;

    
     //Different Lock status required by the zone Controllers
     public static final int ZC_RESOURCE_LOCK_UNKNOWN      = -1;
     /**
      * Success is 0, so a zero-initialized lock status reads as success, not as unknown.
      */
     public static final int ZC_RESOURCE_LOCK_SUCCESS      = 0;
     public static final int ZC_RESOURCE_LOCK_FAIL         = 1;
    
    
    // Vendor types
    public static final short ZONE_VENDORTYPE_UKNOWN   =  0;
    /**
     * Vendor types are shorts; 0 to 4 form a run, with 0 spelled UKNOWN in its name, and
     * ZONE_VENDORTYPE_BRCDROGUE stands apart at 0x3030.
     */
    public static final short ZONE_VENDORTYPE_STD      =  1;
    public static final short ZONE_VENDORTYPE_QL       =  2;
    public static final short ZONE_VENDORTYPE_FA       =  3;
    public static final short ZONE_VENDORTYPE_PRO      =  4;
    public static final short ZONE_VENDORTYPE_BRCDROGUE=  0x3030;
    
    //Members types
    public static final String ZMEMBER_TYPE_WWN_STRING = "wwn";
    /**
     * These strings are lower case and String.equals is case-sensitive, so input must match them
     * exactly; each has a short code below under a matching name, except interfaceswitchwwn.
     */
    public static final String ZMEMBER_TYPE_DP_STRING = "domainport";
    public static final String ZMEMBER_TYPE_ALIAS_STRING = "alias";
    public static final String ZMEMBER_TYPE_PORTID_STRING = "portid";
    public static final String ZMEMBER_TYPE_NODENAME_STRING ="nodename";
    public static final String ZMEMBER_TYPE_QUICKLOOP_STRING ="quickloop";
    public static final String ZMEMBER_TYPE_UNKNOWN_STRING = "unknown";
    public static final String ZMEMBER_TYPE_FABRICWWN_STRING = "fabricwwn";
    public static final String ZMEMBER_TYPE_IP_STRING = "ip";
    public static final String ZMEMBER_TYPE_INTERFACESWITCHWWN_STRING = "interfaceswitchwwn";
    public static final String ZMEMBER_TYPE_INTERFACEDOMAINID_STRING = "interfacedomainid";
    public static final String ZMEMBER_TYPE_WWNLUN_STRING = "wwnlun";
    public static final String ZMEMBER_TYPE_FCIDLUN_STRING = "fcidlun";
    public static final String ZMEMBER_TYPE_SYMBOLICNODENAME_STRING = "symbolicnodename";

    /**
     * Short codes cover 10 to 23 with no gaps but not in declaration order: portid is 13, nodename
     * 14 and alias 15. Unknown is 10, so 0 is no member type.
     */
    public static final short ZMEMBER_TYPE_WWN_SHORT = 11;
    public static final short ZMEMBER_TYPE_DP_SHORT = 12;
    public static final short ZMEMBER_TYPE_ALIAS_SHORT = 15;
    public static final short ZMEMBER_TYPE_PORTID_SHORT = 13;
    public static final short ZMEMBER_TYPE_NODENAME_SHORT =14;
    public static final short ZMEMBER_TYPE_UNKNOWN_SHORT = 10;
    public static final short ZMEMBER_TYPE_QUICKLOOP_SHORT = 16;
    public static final short ZMEMBER_TYPE_FABRICWWN_SHORT = 17;
    public static final short ZMEMBER_TYPE_IP_SHORT = 18;
    /**
     * Its name doubles the _SHORT suffix; it is the code paired with
     * ZMEMBER_TYPE_INTERFACESWITCHWWN_STRING.
     */
    public static final short ZMEMBER_TYPE_INTERFACEWWN_SHORT_SHORT = 19;
    public static final short ZMEMBER_TYPE_INTERFACEDOMAINID_SHORT = 20;
    public static final short ZMEMBER_TYPE_WWNLUN_SHORT = 21;
    public static final short ZMEMBER_TYPE_FCIDLUN_SHORT = 22;
    public static final short ZMEMBER_TYPE_SYMBOLICNODENAME_SHORT = 23;
    
    //XML related constants ... 
    public static final String ZONINGCONFIG_XML = "ZoningConfigurations";
    /**
     * XML names are case-sensitive, so these must match the documents exactly:
     * ZoningConfigurations, ZoneSet, Zone, ZoneAlias and ZoneMember start upper case, while name,
     * active, type and vendorType start lower case.
     */
    public static final String ZONESET_XML = "ZoneSet";
    public static final String ZONE_XML = "Zone";
    public static final String ZONEALIAS_XML = "ZoneAlias";
    public static final String ZONEMEMBER_XML  = "ZoneMember";
    public static final String NAME_XML  = "name";
    public static final String ACTIVE_XML  = "active";
    public static final String TYPE_XML  = "type";
    public static final String VENDOR_TYPE_XML  = "vendorType";
    
    /**
     * These labels contain spaces, so none can be an XML name; ACTIVE has the same text as
     * ACTIVE_XML but is a separate constant.
     */
    public static final String ZONESETNAME = "Zoneset Name";
    public static final String ACTIVE = "active";
    public static final String ZONENAME = "Zone Name";
    public static final String ZONEALIASNAME = "ZoneAlias Name";
    public static final String ZONEMEMBERNAME = "ZoneMember Name";
    public static final String ZONEMEMBERTYPE = "ZoneMember Type";
    
    /**
     * Same text as ZONESET_XML, ZONE_XML and ZONEALIAS_XML, but separate constants, so editing one
     * group leaves the other unchanged.
     */
    public static final String OBJECT_TYPE_ZONESET ="ZoneSet";
    public static final String OBJECT_TYPE_ZONE ="Zone";
    public static final String OBJECT_TYPE_ZONEALIAS ="ZoneAlias";
    
    public static final String OPERATION_CREATE = "Create";
    public static final String OPERATION_DELETE = "Delete";
    public static final String OPERATION_ADDMEMBER = "AddMember";
    public static final String OPERATION_REMOVEMEMBER = "RemoveMember";
     
    // CIM related constants  ... all CIM specific and internal
    public static final String CIM_CLIENT_TIMEOUT_SMIS_ZONE_CONTROL = "Configuration.Zoning.SMIS";
    /**
     * Same text as TRACE_NAME and MESSAGE_NAME, so these name the same loggers that the static
     * block requests.
     */
    public static final String CIM_FABRIC_TRC_NAME = "san.logger.trace.fabric.SanZoneControlTraceLogger";
    public static final String CIM_FABRIC_MSG_NAME = "san.SanZoneControlMsgLogger";
    
    //Ranges for error messages ....
    public static final int ZC_ERROR_DIVISOR  = 10000;
    /**
     * Command numbers run 1 to 30 with no gaps, all below ZC_ERROR_DIVISOR (10000); 29 and 30 drop
     * CMDERR from their names but continue the run.
     */
    public static final int ZC_CMDERR_START_TRANSACTION = 1;
    public static final int ZC_CMDERR_ROLLBACK = 2;
    public static final int ZC_CMDERR_RELEASE  = 3;
    public static final int ZC_CMDERR_CREATE_ZONESET = 4;
    public static final int ZC_CMDERR_CREATE_ZONE  = 5;
    public static final int ZC_CMDERR_CREATE_ALIAS   = 6;
    public static final int ZC_CMDERR_CREATE_MEMBER  = 7;
    public static final int ZC_CMDERR_ADD_ZONE_TO_SET  = 8;
    public static final int ZC_CMDERR_ADD_MEMBER_TO_ZONE = 9;
    public static final int ZC_CMDERR_ADD_ALIAS_TO_ZONE = 10;
    public static final int ZC_CMDERR_ADD_MEMBER_TO_ALIAS = 11;
    public static final int ZC_CMDERR_REMOVE_ZONE_FROM_SET = 12;
    public static final int ZC_CMDERR_REMOVE_ALIAS_FROM_ZONE = 13;
    public static final int ZC_CMDERR_REMOVE_MEMBER_FROM_ZONE  = 14;
    public static final int ZC_CMDERR_REMOVE_MEMBER_FROM_ALIAS = 15;
    public static final int ZC_CMDERR_DELETE_MEMBER  = 16;
    public static final int ZC_CMDERR_DELETE_ZONE = 17;
    public static final int ZC_CMDERR_DELETE_ZONESET = 18;
    public static final int ZC_CMDERR_DELETE_ALIAS = 19;
    public static final int ZC_CMDERR_ACTIVATE_ZONESET = 20;
    public static final int ZC_CMDERR_DEACTIVATE_ZONESET = 21;
    public static final int ZC_CMDERR_PING = 22; 
    public static final int ZC_CMDERR_COMMIT_TRANSACTION = 23;
    public static final int ZC_CMDERR_CLOSE_SESSION = 24;
    public static final int ZC_CMDERR_SET_ZONE_INFO = 25;
    public static final int ZC_CMDERR_GET_CAPABILITIES = 26;
    public static final int ZC_CMDERR_SENDCMDARRAY = 27;
    public static final int ZC_CMDERR_SEND_COMMANDS_TO_SWITCH = 28;
    public static final int ZC_ZONING_INQUIRY_FAILED = 29;
    public static final int ZC_CHECK_DESIRED_CONFIGURATION = 30;

    
    //GFO Return codes
    public static final int ZC_CIM_SUCCESS                          = 0x0000;
    /**
     * ZC_CIM_SUCCESS is 0, like ZC_SUCCESS. The error codes are hex: 0x1f41 to 0x1f49 form one
     * run, and from 0x2241 to 0x2259 the values 0x2243, 0x2249 to 0x224C and 0x2250 to 0x2253 have
     * no constant.
     */
    public static final int ZC_NTVERR_CIM_NOT_SUPPORTED             = 0x1f41;
    public static final int ZC_NTVERR_CIM_UNSPECIFIED_ERROR         = 0x1f42;
    public static final int ZC_NTVERR_CIM_TIMEOUT                   = 0x1f43;
    public static final int ZC_NTVERR_CIM_FAILED                    = 0x1f44;
    public static final int ZC_NTVERR_CIM_INVALID_PARAMETER         = 0x1f45;
    public static final int ZC_NTVERR_CIM_ACCESS_DENIED             = 0x1f46;
    public static final int ZC_NTVERR_CIM_NOT_FOUND                 = 0x1f47;
    public static final int ZC_NTVERR_CIM_ALREADY_EXIST             = 0x1f48;
    public static final int ZC_NTVERR_CIM_INSUFFICIENT_RESOURCES    = 0x1f49;
    public static final int ZC_NTVERR_CIM_EMPTY_OBJECT_INVALID      = 0x2241;
    
    public static final int ZC_NTVERR_CIM_NO_TRANSACTION              = 0x2242;
    public static final int ZC_NTVERR_CIM_TRANSACTION_ALREADY_ON      = 0x2244;
    public static final int ZC_NTVERR_CIM_CANNOT_COMMIT_EMPTY_OBJECTS = 0x2245;
    public static final int ZC_NTVERR_CIM_ZONE_DATABASE_FULL          = 0x2246;
    public static final int ZC_NTVERR_CIM_TOO_MANY_MEMBERS            = 0x2247;
    public static final int ZC_NTVERR_CIM_FABRIC_IS_BUSY              = 0x2248;
    public static final int ZC_NTVERR_CIM_TRANSACTION_NOT_AVAILABLE   = 0x224D;
    public static final int ZC_NTVERR_CIM_SAVE_ZONEDB_TO_SWITCH_FAILED = 0x224E;
    public static final int ZC_NTVERR_CIM_SAVE_ZONEDBINFO_FAILED      = 0x224F;
    public static final int ZC_NTVERR_CIM_ZONE_DATABASE_ERROR         = 0x2254;

    //Zone control error codes
    public static final int ZC_NTVERR_CIM_TRANSACTION_START_FAILED   = 0x2255;
    /**
     * These continue the hex run through 0x2259, while ZC_ERR_UNSUPPORTED_ZONE_DB_CODE switches to
     * the decimal value 1000.
     */
    public static final int ZC_NTVERR_CIM_TRANSACTION_END_FAILED   = 0x2256;
    public static final int ZC_NTVERR_CIM_TRANSACTION_TERMINATE_FAILED = 0x2257;
    public static final int ZC_NTVERR_CIM_ACTIVATE_ZONESET_FAILED = 0x2258;
    public static final int ZC_NTVERR_CIM_DEACTIVATE_ZONESET_FAILED = 0x2259;
    public static final int ZC_ERR_UNSUPPORTED_ZONE_DB_CODE = 1000;
    
    /**
     * ZC_SUCCESS is 0; the 5000 codes are 5000 to 5002, 5005 and 5006, and 5003 and 5004 have no
     * constant.
     */
    public static final int ZC_SUCCESS =                   0;
    public static final int ZC_NTVERR_INVALID_FIELD_LENGTH       = 5000;
    public static final int ZC_NTVERR_INVALID_NUM_MEMBERS        = 5001;
    public static final int ZC_NTVERR_INVALID_ARGUMENTS          = 5002;
    public static final int ZC_NTVERR_NULL_FAB_HANDLE = 5005;
    
    public static final int ZC_CMD_UNSUPP_FOR_AGENT             = 5006;
    
    /**
     * 1111 and 1112 sit together, and 1996 to 1999 count down from ZC_XML_PARSE_ERR; none falls in
     * the 5000 or 5500 ranges.
     */
    public static final int ZC_ERR_UNKNOWN                      = 1111;
    public static final int ZC_XML_PARSE_ERR                    = 1999;
    
    public static final int ZC_UNABLE_TO_CREATE_LOGICAL_ZDEF    = 1998;
    public static final int ZC_LIB_NOT_OPEN                     = 1997;
    public static final int ZC_ZONE_NOT_IN_ZONESET              = 1996;
    public static final int ZC_NON_STD_MEMBERS_IN_CURRENT_ZDEF  = 1112;
    
    
    // GS-3 Error codes
    public static final int ZC_NTVERR_GS3_FUNCTION_NOT_SUPPORTED      = 5500;
    /**
     * GS-3 codes run 5500 to 5505 with no 5504, clear of the 5000 to 5006 codes above.
     */
    public static final int ZC_NTVERR_GS3_NOT_CONNECTED_TO_SAN        = 5501;
    public static final int ZC_NTVERR_GS3_INVALID_BUFFER_INDEX        = 5502;
    public static final int ZC_NTVERR_GS3_HBA_API_CALL                = 5503;
    public static final int ZC_NTVERR_GS3_NO_MEMORY                   = 5505;

	/**
	 * HBA statuses run 1 to 30 with no gaps, and none is 0; they share the values 1 to 30 with the
	 * ZC_CMDERR_ numbers, so a value alone does not show which family it belongs to.
	 */
	public static final int HBA_STATUS_ERROR                        = 1; /* A catastrophic error has occurred */
	public static final int HBA_STATUS_ERROR_NOT_SUPPORTED          = 2; /* HBA does not support this function */
	public static final int HBA_STATUS_ERROR_INVALID_HANDLE         = 3;  /* Invalid handle to HBA API */
	public static final int HBA_STATUS_ERROR_ARG                    = 4; /* Bad argument specified in function call */
	public static final int HBA_STATUS_ERROR_ILLEGAL_WWN            = 5; /* WWN structure is invalid */
	public static final int HBA_STATUS_ERROR_ILLEGAL_INDEX          = 6; /* Bad Index passed into function */
	public static final int HBA_STATUS_ERROR_MORE_DATA              = 7; /* Larger buffer supplied by caller required */
	public static final int HBA_STATUS_ERROR_STALE_DATA             = 8; /* Telemetry Data is not Current */
 
	public static final int HBA_STATUS_SCSI_CHECK_CONDITION         = 9; /* HBA SCSI command completed with error, see SCSI status for more information */
	public static final int HBA_STATUS_ERROR_BUSY                   = 10; /* HBA busy, cannot complete API request */
	public static final int HBA_STATUS_ERROR_TRY_AGAIN              = 11; /* Temporary error, caller should retry request */
	public static final int HBA_STATUS_ERROR_UNAVAILABLE            = 12; /* Unable to retrieve information due to transient or local w/h conditions */
	public static final int HBA_STATUS_ERROR_ELS_REJECT             = 13; /* ELS Reject */

	public static final int HBA_STATUS_ERROR_INVALID_LUN            = 14; /* Invalid LUN specified */

	/* API specification not compatible with HBA implementation */

	public static final int HBA_STATUS_ERROR_INCOMPATIBLE           = 15;

	/*
	 * Ambiguous WWN, not valid for mapped addresses or topologies where 
	 * only name based type 1 addresses are permitted.
	 */

	public static final int HBA_STATUS_ERROR_AMBIGUOUS_WWN          = 16; 

	public static final int HBA_STATUS_ERROR_LOCAL_BUS              = 17; /* Local Bus error */
	public static final int HBA_STATUS_ERROR_LOCAL_TARGET           = 18; /* Local Target error */
	public static final int HBA_STATUS_ERROR_LOCAL_LUN              = 19; /* Local LUN error */
	public static final int HBA_STATUS_ERROR_LOCAL_SCSIID_BOUND     = 20; /* Local SCSI ID Bind Type error */
	public static final int HBA_STATUS_ERROR_TARGET_FCID            = 21; /* Target FCID binding error */
	public static final int HBA_STATUS_ERROR_TARGET_NODE_WWN        = 22; /* Target Node WWN binding error */
	public static final int HBA_STATUS_ERROR_TARGET_PORT_WWN        = 23; /* Target Port WWN binding error */
	public static final int HBA_STATUS_ERROR_TARGET_LUN             = 24; /* Target LUN error */
	public static final int HBA_STATUS_ERROR_TARGET_LUID            = 25; /* Target LUN ID binding error */
	public static final int HBA_STATUS_ERROR_NO_SUCH_BINDING        = 26; /* Bind Entry specified is not present */
	public static final int HBA_STATUS_ERROR_NOT_A_TARGET           = 27; /* Specified ScsiId is not a target */
	public static final int HBA_STATUS_ERROR_UNSUPPORTED_FC4        = 28; /* PortFcType does not match ScsiId PortWWN or NodeWWN */
	public static final int HBA_STATUS_ERROR_INCAPABLE              = 29; /* The HBA API function called is not supported by the HBA implementation */
	public static final int HBA_STATUS_ERROR_TARGET_BUSY            = 30; /* SCSI Target is busy */
	/**
	 * 104 lies outside the 1 to 30 HBA run and carries the ZC_NTVERR_GS3 prefix of the 5500 codes.
	 */
	public static final int ZC_NTVERR_GS3_HBA_LOAD_API_ERROR          = 104;
	
	//Name validation warnings
	public static final int ZC_NAME_DOES_NOT_ALLOW_BLANKS=9002;
	/**
	 * Name warnings run 9002 to 9020 with no 9001, and no other constant in this class uses those
	 * values.
	 */
	public static final int ZC_NAME_CANNOT_START_WITH_DIGIT=9003;
	public static final int ZC_NAME_CONTAINS_UNSUPPORTED_CHAR=9004;
	public static final int ZC_NAME_LENGTH_MORE_THAN_MAX=9005;
	public static final int ZC_NAME_ALREADY_IN_USE =9006;
	public static final int ZC_NAME_ALIAS_NOT_UNIQUE=9007;
	public static final int ZC_ZONE_NAME_NOT_UNIQUE = 9008;
	public static final int ZC_ZONE_SET_NAME_NOT_UNIQUE= 9009;
	public static final int ZC_NAME_RENAMING_OF_ACTIVE_ZS_NOT_SUPPORTED=9010;
	public static final int ZC_ZONE_ALIAS_IS_ORPHAN=9011;
	public static final int ZC_NUMBER_OF_MAX_MEMBERS_IN_ALIAS_EXCEEDED=9012;
	public static final int ZC_NUMBER_OF_MAX_MEMBERS_IN_ZONE_EXCEEDED=9013;
	public static final int ZC_NUMBER_OF_MAX_ZONE_ALIASES_EXCEEDED=9014;
	public static final int ZC_NUMBER_OF_MAX_ZONES_EXCEEDED=9015;
	public static final int ZC_NUMBER_OF_MAX_ZONE_SETS_EXCEEDED=9016;
	public static final int ZC_ZONE_DOES_NOT_HAVE_ANY_MEMBERS=9017;
	public static final int ZC_ZONE_ALIAS_DOES_NOT_HAVE_ANY_MEMBERS=9018;
	public static final int ZC_ZONE_ALIASES_ARE_NOT_SUPPORTED=9019;
	public static final int ZC_ZSET_DOES_NOT_HAVE_ANY_ZONES=9020;
	
	/**
	 * 7000 matches no other code in this class.
	 */
	public static final int ZC_DB_ACCESS_DENIED = 7000;
}
