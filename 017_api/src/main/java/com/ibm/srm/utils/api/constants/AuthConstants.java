package com.ibm.srm.utils.api.constants;

/**
 * Authentication Constants
 */

public interface AuthConstants {

	/**
	 * Username/Password authentication
	 */
	String PASSWORD_AUTH = "password";

	/**
	 * Public Key authentication
	 */
	String PUBLICKEY_AUTH = "publickey";

}
