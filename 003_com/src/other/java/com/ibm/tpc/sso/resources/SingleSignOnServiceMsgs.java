package com.ibm.tpc.sso.resources;

import java.util.ListResourceBundle;

/**
 * This class contains all the message ids for the SingleSignOnService.
 * 
 */

public class SingleSignOnServiceMsgs extends ListResourceBundle {

	/**
	 * Kept as a public constant so the notice text is carried in the compiled class.
	 */
	public static final String COPYRIGHT = "Acme Confidential (C) Copyright Acme Inc. 2008. 5608-VC4 Acme Tivoli Storage Productivity Center All Rights Reserved Licensed Material - Property of Acme The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U. S. Copyright Office."; 

	/**
	 * Fully qualified name of this bundle, usable as the base name when loading it through
	 * ResourceBundle.getBundle.
	 */
	public static final String CLASS_NAME = "com.ibm.tpc.sso.resources.SingleSignOnServiceMsgs";


	// ------------------------------------------------------------
	// Component : Single Sign-On Service
	//
	// prefix : HWNAU

	// ------------------------------------------------------------------------------------------------
	// properties should be defined in alphabetical order according to the
	// string them self, there will be NO duplicate strings,
	//
	// ------------------------------------------------------------------------------------------------

	public static final String HWNAU0001E = "HWNAU0001E";
	/**
	 * Each constant's value equals its own name, so code can pass the constant as a lookup key
	 * into CONTENTS; renaming a constant without changing its string keeps the old key.
	 */
	public static final String HWNAU0002E = "HWNAU0002E";
	public static final String HWNAU0003E = "HWNAU0003E";
	public static final String HWNAU0004E = "HWNAU0004E";
	public static final String HWNAU0005E = "HWNAU0005E";
	public static final String HWNAU0006E = "HWNAU0006E";
	public static final String HWNAU0007E = "HWNAU0007E";
	public static final String HWNAU0008I = "HWNAU0008I";
    public static final String HWNAU0009I = "HWNAU0009I";
    public static final String HWNAU0010E = "HWNAU0010E";
    public static final String HWNAU0011E = "HWNAU0011E";
    public static final String HWNAU0012E = "HWNAU0012E";
    public static final String HWNAU0013E = "HWNAU0013E";
    public static final String HWNAU0014E = "HWNAU0014E";
    public static final String HWNAU0015E = "HWNAU0015E";
    public static final String HWNAU0016E = "HWNAU0016E";
    public static final String HWNAU0017E = "HWNAU0017E";
    public static final String HWNAU0018E = "HWNAU0018E";
    public static final String HWNAU0019E = "HWNAU0019E";

	/*
	 * Note: - Please enter the messages in the following format: 1st field:
	 * "HWNChhhhx" where: HWN is the prefix for all messages for TPC, C is a
	 * unique component identifier for the component of TPC, hhhh is the id
	 * number of the message compliant with HIPER if being a HIPER prefixed
	 * message, and x is either 'E' for an error message, 'W' for a warning
	 * message, or 'I' for information message. 2nd field: the message Make sure
	 * that the number in the 'i' tag of the 'inserti' field is consecutive and
	 * starts from 0. Keep the messages in alphabetical order according to the
	 * messageID in the 1st field when adding new messages to this file.
	 * 
	 * Example: { "HWNAXXXXI","HWNAXXXXI The {0} cannot run on the {1} version
	 * of Windows!.  The required version is {2} or later."},
	 */

	private static final Object[][] CONTENTS = {
			{ "HWNAU0001E", "HWNAU0001E A connection with the TPC Device Server, ({0}," +
					" could not be established for authentication."},
			
			{ "HWNAU0002E", "HWNAU0002E A connection with the LDAP or Active Directory server, ( {0} ) , " +
					"could not be made for authentication."},
									
			{ "HWNAU0003E", "HWNAU0003E Authentication of the Single Sign-On token failed. " +
					"Provide your username and password to attempt a re-authentication."},
											
			{ "HWNAU0004E", "HWNAU0004E The Single Sign-On token has expired. " +
					"To re-authenticate the token, please enter your user name / password."},
																							
			{ "HWNAU0005E", "HWNAU0005E Creation of the Single Sign-On token failed due to an username that is not valid. " +
					"Enter your username and password and try again."},
																														
			{ "HWNAU0006E", "HWNAU0006E Creation of the Single Sign-On token failed due to a password that is not valid. " +
					"Enter your username and password and try again."},
																																				
			{ "HWNAU0007E", "HWNAU0007E Authentication failed due to an username or password that is not valid. " +
					"Enter your username and password and try again."},
																																														
			{ "HWNAU0008I", "HWNAU0008I Single Sign On Service started successfully."},
			
            { "HWNAU0009I", "HWNAU0009I The Single Sign On Service has shutdown."},
                						
            { "HWNAU0010E", "HWNAU0010E An error occurred retrieving the Single Sign-On token from the private credentials."},
            
            { "HWNAU0011E", "HWNAU0011E An error occurred retrieving the Single Sign-On token from the public credentials."},
            
            { "HWNAU0012E", "HWNAU0012E An error occurred when attempting to decode the authentication token."},
            
            { "HWNAU0013E", "HWNAU0013E An error occurred when attempting to encode the authentication token."},
            							
            { "HWNAU0014E", "HWNAU0014E An error occurred while translating the user's credentials into a Single Sign-On token."},
            
            { "HWNAU0015E", "HWNAU0015E An unknown error occurred while authenticating to the WebSphere login module."},
            
            { "HWNAU0016E", "HWNAU0016E An error occurred while registering SsoConfigChangeListener with TIP."},
            
            { "HWNAU0017E", "HWNAU0017E An error occurred while unregistering SsoConfigChangeListener from TIP."},
            
            { "HWNAU0018E", "HWNAU0018E The Web server appears to be down and cannot be used for authentication. "
                    + "It is still possible to perform OS user authentication against the device server, however since the "
                    + "Web server is down the TPC functionality will be limited. Among the limitations is the inability to "
                    + "perform SSO to other applications that rely on the presence of a lightweight third party "
                    + "authentication token. To proceed enter a local OS username with administrative privileges and password."},
                    
            { "HWNAU0019E", "HWNAU0019E An unknown error occurred while authenticating with Web server."},
    };

	/**
	 * ListResourceBundle reads this array to build its key lookup; every key here must match a
	 * constant above, or a lookup with that constant throws MissingResourceException.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, so any caller that writes into it changes the
		// messages for every user of the bundle.
		return CONTENTS;
	}
}
