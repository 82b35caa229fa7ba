package com.ibm.tpc.planner.api;

/**
 * Checked exception for planner configuration problems, carrying only a message.
 */
public class PlannerConfigException extends Exception {

	static final long serialVersionUID = -158334476293316431L;

	/**
	 * Sole constructor.
	 * @param strMsg Exception message String.
	 */
	public PlannerConfigException(String strMsg) {
		super(strMsg);
	}
	
}
