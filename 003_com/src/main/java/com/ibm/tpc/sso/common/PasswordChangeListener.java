package com.ibm.tpc.sso.common;

/**
 * Interface for listening to password changes.
 */
public interface PasswordChangeListener {
	
	/**
	 * Notification of password change.  
	 * @param user - the WebSphere SOAP user ID
	 * @param password - the WebSphere SOAP user password
	 */
	public void passwordChanged(String user, String password);
}
