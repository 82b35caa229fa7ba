/*
 * Keys for the input parameter map accepted by the authenticate methods.
 */
package com.ibm.tpc.sso.common;

public interface TPCSSOConsts {
	public static final String USER = "user";
	public static final String PASSWORD = "password";
	public static final String LTPA_TOKEN = "ltpaToken";
	public static final String IS_FALL_BACK = "isFallBack";
}
