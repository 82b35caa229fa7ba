package com.syrerio.itsrm.common;

import java.io.Serializable;

/**
* This class is used to transfer user name and password.
*/
public class AuthPass implements Serializable
{
	/**
	 * Serialized instances stay compatible only while this ID is unchanged.
	 */
	private static final long serialVersionUID = 31298562027120024L;
	/**
	* The user name.
	*/
	public String username = null;

	/**
	* The password.
	*/
	public String password = null;
	
	/**
	 * Security Token Object
	 */
	public String token = null;
	
	public AuthPass(){}
	
	/**
	 * Constructor used for username/password authentication
	 */
	public AuthPass(String pUsername, String pPassword)
	{
		username = pUsername;
		password = pPassword;
	}
	
	/**
	 * Constructor used for token authentication
	 */
	public AuthPass(String pToken)
	{
		// Token authentication leaves username and password null. The two-argument constructor
		// leaves token null.
		token = pToken;
	}

}
