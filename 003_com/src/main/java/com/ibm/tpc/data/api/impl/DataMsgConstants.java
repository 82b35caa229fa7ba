/*
 * Holds message identifiers as public static final String constants, with no state or methods.
 * Because each is a compile-time constant, Java copies its value into the classes that use it, so
 * a changed value only takes effect where those classes are recompiled.
 */
package com.ibm.tpc.data.api.impl;

public class DataMsgConstants 
{
    /**
     * Every value in this class is distinct, so a new constant should take an unused number rather
     * than repeat one. This first group runs from HWNDA0001 to HWNDA0005 in order.
     */
    public static final String OPERATION_SUCCESSFUL = "HWNDA0001I";
    public static final String MISSING_PARAMETER = "HWNDA0002E";
    public static final String INVALID_PARAMETER = "HWNDA0003E";
    public static final String INTERNAL_ERROR = "HWNDA0004E";
    public static final String DBACCESS_ERROR = "HWNDA0005E";
    
    /**
     * Numbering continues without gaps from 0006 to 0015 for the SRG group.
     */
    public static final String NONUNIQUE_SRG_NAME_ERROR = "HWNDA0006E";
    public static final String NOEXTERNALKEY_FORSRGELEMENT_ERROR = "HWNDA0007E";
    public static final String ATTRIBUTE_NOT_FOUND = "HWNDA0008E";
    public static final String NOAUTOID_FORSRGELEMENT_ERROR = "HWNDA0009E";
    public static final String DUPLICATE_SRGELEMENT_INFO = "HWNDA0010I";
    public static final String NONEXISTENT_SRGELEMENT_INFO = "HWNDA0011I";
    public static final String CIRCULARSRG_ERROR = "HWNDA0012E";
    public static final String INVALID_PARAMETER_LENGTH = "HWNDA0013E";
    public static final String INVALID_SRGATTRIBUTE_CHARS = "HWNDA0014E";
    public static final String NOTAUTHORIZED_RENAMESRG = "HWNDA0015E";
    
    /**
     * This group continues the sequence from 0016 through 0026.
     */
    public static final String NONUNIQUE_POLICY_NAME_ERROR = "HWNDA0016E";
    public static final String INVALID_SRG_ERROR = "HWNDA0017E";
    public static final String INVALID_POLICY_NAME_ERROR = "HWNDA0018E";
	public static final String NONUNIQUE_SRG_ERROR = "HWNDA0019E";
	public static final String INVALID_CONDITION_ERROR = "HWNDA0020E";
	public static final String INVALID_OPERAND_ERROR = "HWNDA0021E";
	public static final String EXISTING_CONDITION_ERROR = "HWNDA0022E";
	public static final String INVALID_PRIORITY_VALUE_ERROR = "HWNDA0023E";
	public static final String DUPLICATE_SRG_ERROR = "HWNDA0024E";
	public static final String UNSUPPORTED_ELEMENT_TYPE = "HWNDA0025E";
	public static final String INVALID_SRG_TYPE = "HWNDA0026E";
	
	/**
	 * The sequence jumps to 0070 here, leaving 0027 to 0069 unused in this class.
	 */
	public static final String NAS_FILESYSTEM = "HWNDA0070W";
	
	/**
	 * These three use the HWN022 prefix instead of HWNDA and are numbered 000 to 002.
	 */
	public static final String TIERING_POLICY_ANALYSIS_STARTED = "HWN022000I";
	public static final String TIERING_POLICY_ANALYSIS_COMPLETED = "HWN022001I";
	public static final String TIERING_POLICY_ANALYSIS_ALREADY_RUNNING = "HWN022002E";

}
