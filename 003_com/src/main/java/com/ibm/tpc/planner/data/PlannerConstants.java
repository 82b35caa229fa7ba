/*
 * Holds shared planner constants: volume update operation codes, policy kinds, logger and message
 * bundle names, multipath result codes and message IDs. The class has no methods, so callers read
 * its static fields directly.
 */
package com.ibm.tpc.planner.data;

/**
 * Defines the constants used in the Planner.
 *
 */
public class PlannerConstants
{
	//when updating a volume, there may be need to perform a create, add, remove, or delete.
	
	public final static int CREATE = 0;
	/**
	 * Together with CREATE these give the distinct codes 0 through 5, so a single int can name a
	 * volume operation or the EXISTS state.
	 */
	public final static int DELETE = 1;
	public final static int ADD = 2;
	public final static int REMOVE = 3;
	public final static int CHANGE = 4;
	public final static int EXISTS = 5;
	
	/**
	 * Denotes that an existing Guidance policy should be used
	 */
	public static final int   GUIDANCE_POLICY   =  1;
	/**
	 * Denotes that an existing Validation policy should be used
	 */
	public static final int   VALIDATION_POLICY = 2;

	/**
	 * MSG_FILE matches the fully qualified name of PlannerManagerMsgs, the second bundle
	 * PlannerException.getMessageCode searches.
	 */
	public static final String TRACE_NAME = "san.logger.trace.analytics.AdvPlannerTraceLogger";                                  
	public static final String MSG_NAME   = "san.AdvPlannerMsgLogger";
	public static final String MSG_FILE   = "com.ibm.tpc.planner.api.resources.PlannerManagerMsgs";
	
	/**
	 * Consecutive codes 169 through 173 for multipath outcomes.
	 */
	public static final int MULTIPATH_DRIVER_NOT_FOUND       = 169;
	public static final int MULTIPATH_DEVICE_NOT_FOUND       = 170;
	public static final int MULTIPATH_POLICY_NOT_SUPPORTED   = 171;
	public static final int MULTIPATH_DM_RR_SUPPORTED        = 172;
	public static final int MULTIPATH_CMD_FAILED             = 173;

	//  Message ID
	public static String HOST_PLANNER_STARTED           = "HWNLM0300I";
	/**
	 * The String IDs from here on are static but not final, unlike the int codes, so assigning one
	 * changes it for every user of the class in the same JVM.
	 */
	public static String HOST_PLANNER_STOPPED           = "HWNLM0301I";	
	public static String HOST_MULTIPATH_FAIL            = "HWNLM0302E";   
	public static String HOST_FABRIC_FAIL               = "HWNLM0303E";
	public static String HOST_PATH_FAIL                 = "HWNLM0304E";
	public static String HOST_REDUN_PATH_FAIL           = "HWNLM0305E";
	public static String HOST_REDUN_FABRIC_FAIL         = "HWNLM0306E";
	
	/**
	 * Zone and security planner IDs run from 0500 to 0514, then continue at 0560 to 0565.
	 */
	public static String MAX_NUM_ZONES_INFO             = "HWNLM0500I";
	public static String MAX_NUM_ZONES_FAIL             = "HWNLM0501E";
	public static String ZONE_PER_HOST_FAIL             = "HWNLM0502E";
	public static String ZONE_PER_HBA_FAIL              = "HWNLM0503E";
	public static String ZONE_PER_CLUSTER_FAIL          = "HWNLM0504E";
	public static String ZONE_PER_CONTROLLER_FAIL       = "HWNLM0505E";
	public static String ZONE_PER_CONTROLLER_TYPE_FAIL  = "HWNLM0506E";
	public static String ZONE_PER_FABRIC_FAIL           = "HWNLM0507E";
	public static String ZONE_SET_CREATE                = "HWNLM0508I";
	public static String ZONE_CREATE                    = "HWNLM0509I";
	public static String ZONE_ADD_TO_ZONE_SET           = "HWNLM0510I";
	public static String HOST_PORT_ADD_TO_ZONE          = "HWNLM0511I";
	public static String SUBSYSTEM_PORT_ADD_TO_ZONE     = "HWNLM0512I";
	public static String SECURITY_PLANNER_STARTED       = "HWNLM0513I";
	public static String SECURITY_PLANNER_ENDED         = "HWNLM0514I";
	public static String NO_ZONE_CONTROL                = "HWNLM0560W";
	public static String ZONE_CONTROL                   = "HWNLM0561I";
	public static String ZONE_CONTROL_EXCEPTION         = "HWNLM0562E";
	public static String ZONE_EXIST_WARNING             = "HWNLM0563W";
	public static String ZONE_NAME_EXIST_WARNING        = "HWNLM0564W";
	public static String VOLUME_NAME_EXIST_WARNING      = "HWNLM0565W";
	
	/**
	 * Advisor IDs use an SRV prefix instead of HW; PlannerException.getMessageCode returns a code
	 * only when the bundle text starts with HW.
	 */
	public static String MAP_CONFIG_FAILED              = "SRV085516L";
	public static String ADVISOR_ADVISE_FAILED          = "SRV085517L";
	public static String ADVISOR_RETRIEVE_HOST_DATA_FAILED   = "SRV085518L";
	public static String ADVISOR_RETRIEVE_VOLUME_DATA_FAILED = "SRV085519L";	
	public static String ADVISOR_RETRIEVE_VOLUME_LIST_FAILED = "SRV085520L";		
	public static String ADVISOR_CLOSE_FAILED                = "SRV085521L";	
	public static String ADVISOR_ACCEPT_ADVICE_FAILED        = "SRV085522L";
}
