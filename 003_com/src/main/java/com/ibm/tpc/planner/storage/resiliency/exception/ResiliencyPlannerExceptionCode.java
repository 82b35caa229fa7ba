/*
 * Integer codes for resiliency planning failures, grouped by range. Codes 1 to 9 cover
 * registration, vendor, virtualization-mix, copy-technology and session-type checks. Codes 20 and
 * 21 cover LSS settings, 40 to 42 cover target provisioning, codes from 100 up cover
 * copy-relationship rules, and 500 marks internal errors.
 */
package com.ibm.tpc.planner.storage.resiliency.exception;

public class ResiliencyPlannerExceptionCode {

	public static int SOURCE_NOT_REGISTERED_TO_TPC_R = 1;
	public static int CANDIDATE_NOT_REGISTERED_TO_TPC_R = 2;
	
	public static int SOURCE_NON_IBM = 3;
	public static int CANDIDATE_NON_IBM = 4;
	public static int RESILIENCY_SESSION_NOT_POSSIBLE_MIX_OF_VIRTUALIZED_AND_NON_VIRTUALIZED_STORAGE = 5;
	
	public static int COPY_TECHNOLOGY_NOT_ALLOWED_BY_SUBSYSTEM = 6;
	public static int COPY_TECHNOLOGY_NOT_ALLOWED_LIMIT_REACHED = 7;
	public static int COPY_TECHNOLOGY_NOT_ALLOWED_DEVICE_RESTRICTION = 8;
	public static int SESSION_TYPE_NOT_SUPPORTED = 9;
	
	public static int INVALID_LSS_FORMAT_IN_PROPERTY_FILE = 20;
	public static int NOT_AVAILABLE_NAMESPACE_IN_LSS = 21;
	
	/**
	 * Codes 41 and 42 separate an empty or unusable candidate SRG by site, secondary versus
	 * tertiary.
	 */
	public static int UNABLE_TO_PROVISION_TARGET = 40;
	public static int EMPTY_OR_NO_VALID_ELEMENTS_IN_SECONDARY_CANDIDATE_SRG =41;
	public static int EMPTY_OR_NO_VALID_ELEMENTS_IN_TERTIARY_CANDIDATE_SRG =42;
	
	public static int GLOBAL_MIRROR_SOURCE_CAN_NOT_BE_FLASH_COPY_TARGET = 100;
	public static int FLASH_COPY_SOURCE_CAN_HAVE_MAXIMUM_12_TARGETS = 101;
	public static int FLASH_COPY_SOURCE_CAN_NOT_BE_FLASH_COPY_TARGET = 102;
	public static int METRO_MIRROR_SOURCE_CAN_NOT_BE_OTHER_METRO_MIRROR_SOURCE = 103;
	public static int METRO_MIRROR_SOURCE_CAN_NOT_BE_OTHER_GLOBAL_MIRROR_SOURCE = 104;
	public static int METRO_MIRROR_SOURCE_CAN_NOT_BE_OTHER_METRO_GLOBAL_MIRROR_SOURCE = 105;
	public static int METRO_MIRROR_SOURCE_CAN_NOT_BE_OTHER_CONTINUOUS_COPY_SOURCE = 106;
	public static int GLOBAL_MIRROR_SOURCE_CAN_NOT_BE_OTHER_CONTINUOUS_COPY_SOURCE = 107;
	public static int VDISK_ALREADY_HAS_A_MIRROR = 107;
	
	
 	/**
 	 * Catch-all code, set well above the rule-specific ranges.
 	 */
 	public static int RESILIENCY_PLANNING_INTERNAL_ERROR = 500;
}
