package com.ibm.tpc.policy.util;

/*
 * Logger names used by the policy manager.
 */

public interface PolicyManagerConstants
{
	/**
	 * Name under which the shared message logger is looked up.
	 */
	public static final String POLICY_MANAGER_MSG_LOGGER_NAME = "san.PolicyManager";
	
	/**
	 * Name under which the shared trace logger is looked up.
	 */
	public static final String POLICY_MANAGER_TRC_LOGGER_NAME = "san.PolicyManagerTrace";
	
	
}
