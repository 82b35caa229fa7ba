package com.ibm.tpc.groups.api.impl;

/**
 * The constants for messages used during group related operations
 *
 */
public class GroupMsgConstants {

	/** Operation successful message */
	public static final String  OPERATION_SUCCESSFUL = "HWNDA0001I";

	/** Missing parameter error message */
	public static final String MISSING_PARAMETER = "HWNDA0002E";
	/** Invalid parameter error message */
	public static final String  INVALID_PARAMETER = "HWNDA0003E";
	/** Internal error message */
	public static final String INTERNAL_ERROR = "HWNDA0004E";
	/** Database access error message */
	public static final String DBACCESS_ERROR = "HWNDA0005E";	
	/** No external Key error message */
	public static final String NOEXTERNALKEY_FORSRGELEMENT_ERROR =	"HWNDA0007E";
	/** Attribute not found error message */
	public static final String ATTRIBUTE_NOT_FOUND = "HWNDA0008E";
	/** No auto Id error message */
	public static final String NOAUTOID_FORSRGELEMENT_ERROR =	"HWNDA0009E";
	/** Duplicate srg element info message */
	public static final String DUPLICATE_SRGELEMENT_INFO =	"HWNDA0010I";
	/** Non existent srg element info message */
	public static final String NONEXISTENT_SRGELEMENT_INFO =	"HWNDA0011I";
	/** Circular srg error message */
	public static final String CIRCULARSRG_ERROR = "HWNDA0012E";
	/** Invalid parameter length error message */
	public static final String INVALID_PARAMETER_LENGTH = "HWNDA0013E";
	/** Invalid srg attribute characters error message */
	public static final String INVALID_SRGATTRIBUTE_CHARS =	"HWNDA0014E";
	/** Not Authorized rename srg error message */
	public static final String NOTAUTHORIZED_RENAMESRG = "HWNDA0015E";	
	/** Invalid Srg error message */
	public static final String INVALID_SRG_ERROR = "HWNDA0017E";
	/** Invalid policy name error message */
	public static final String INVALID_POLICY_NAME_ERROR = "HWNDA0018E";
	/** Non unique srg name error message */
	public static final String NONUNIQUE_SRG_ERROR = "HWNDA0019E";
	/** Invalid condition error message */
	public static final String INVALID_CONDITION_ERROR = "HWNDA0020E";
	/** Invalid operand error message */
	public static final String INVALID_OPERAND_ERROR = "HWNDA0021E";
	/** Existing condition attribute error message */
	public static final String EXISTING_CONDITION_ERROR = "HWNDA0022E";
	/** Invalid priority value error message */
	public static final String INVALID_PRIORITY_VALUE_ERROR = "HWNDA0023E";
	/** Unique srg type srg creation failed error message */
	public static final String DUPLICATE_SRG_ERROR = "HWNDA0024E";
	/** Unsupported srg element type error message */
	public static final String UNSUPPORTED_ELEMENT_TYPE =	"HWNDA0025E";
	/** Invalid srg type error message */
	public static final String INVALID_SRG_TYPE = "HWNDA0026E";
	
	public static final String MISSING_ARGUMENT	= "HWNDA0028E";
	public static final String MISSING_OPTION	= "HWNDA0030E";
	public static final String NEITHER_OPTION_SPECIFIED	= "HWNDA0031E";
	public static final String INVALID_NUM_PARAMS =	"HWNDA0032E";
	public static final String INVALID_RES_TYPE	= "HWNDA0035E";
	/**
	 * Codes in this list are not in numeric order, so each value has to be checked against the
	 * others before a new code is added here.
	 */
	public static final String INCOMPLETE_OPTION_SEQUENCE =	"HWNDA0033E";
	public static final String INVALID_OPTION =	"HWNDA0034E";
	public static final String INVALID_OPTION_SEQUENCE =	"HWNDA0036E";
	public static final String QUOTE_SEQUENCE_SYNTAX_ERROR = "HWNDA0037E";
	public static final String OPTION_NOT_ALLOWED =	"HWNDA0038E";
	public static final String NON_UNIQUE_FILTER_ERROR = "HWNDA0054E";
	public static final String INVALID_ARGUMENT = "HWNDA0055E";
	public static final String INCORRECT_FIRST_OPTION =	"HWNDA0056E";
	public static final String INCORRECT_TYPE =	"HWNDA0057E";

	/**
	 * The warning codes below sit among error codes. A code that ends in W reports a condition
	 * that still lets the operation go on.
	 */
	public static final String NON_UNIQUE_MEMBER_NAME =	"HWNDA0058W";	
	public static final String CHILD_HAS_ANOTHER_PARENT = "HWNDA0060W";
	public static final String CHILD_CANT_MOVE_UP_DUE_TO_NAME_CONFLICT = "HWNDA0061W";
	/**
	 * This is an error code that sits between warning codes. It is the only E code from 0058
	 * upward apart from 0064 and 0065.
	 */
	public static final String INVALID_DEPARTMENT_TYPE = "HWNDA0062E";
	public static final String CHILD_CANT_BE_REMOVED_DUE_TO_NAME_CONFLICT = "HWNDA0063W";
	public static final String NONUNIQUE_APP_NAME_ERROR = "HWNDA0064E";
	public static final String NONUNIQUE_DEPT_NAME_ERROR =	"HWNDA0065E";
}
