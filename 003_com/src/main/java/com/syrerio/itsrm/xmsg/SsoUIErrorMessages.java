/*
 * Supplies the English texts for sign-on failures as a ListResourceBundle: a down device server
 * for OS or LDAP authentication, a missing or bad SSO token, and an unavailable web server. Each
 * constant is the lookup key and also the first word of its own text, and getContents returns the
 * static CONTENTS table that the bundle builds its lookup from.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

public class SsoUIErrorMessages extends ListResourceBundle {

	public static final String COPYRIGHT = "IBM Tivoli Storage Productivity Center"; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.syrerio.itsrm.xmsg.SsoUIErrorMessages"; //$NON-NLS-1$
	
	// SSO related messages
	public static final String HWNSS0001E = "HWNSS0001E"; //$NON-NLS-1$
	public static final String HWNSS0002E = "HWNSS0002E"; //$NON-NLS-1$
	public static final String HWNSS0003E = "HWNSS0003E"; //$NON-NLS-1$
	public static final String HWNSS0004E = "HWNSS0004E"; //$NON-NLS-1$
	

   /**
	 * getContents
	 *
	 * @return java.lang.Object[][]
	 */
	public Object[][] getContents() {
		// The shared array is read by the ResourceBundle base class when it first needs a key.
		return CONTENTS;
	}

	/**
	 * None of the four texts holds a {0} placeholder, so each reads complete as stored; for
	 * example, key HWNSS0003E maps to text starting "HWNSS0003E The single sign-on (SSO) token is
	 * missing".
	 */
	private static final Object[][] CONTENTS = { 
			{HWNSS0001E, HWNSS0001E + " The TPC device server is down and cannot perform OS user authentication. It is still possible to perform OS user authentication against the data server, however since the device server is down the TPC functionality will be limited. Among the limitations is the inability to perform SSO to other applications that rely on the presence of a lightweight third party authentication token. To proceed enter a local OS username and password."}, //$NON-NLS-1$
			{HWNSS0002E, HWNSS0002E + " The TPC device server is down and cannot perform LDAP user authentication."}, //$NON-NLS-1$	
			{HWNSS0003E, HWNSS0003E + " The single sign-on (SSO) token is missing or incorrect. Enter a valid user name and password."}, //$NON-NLS-1$
			{HWNSS0004E, HWNSS0004E + " The web server is unavailable and cannot be used for authentication. The Device server can be used for some authentication, but Tivoli Storage Productivity Center functions will be limited. To proceed, enter either the common user name that was used to install Tivoli Storage Productivity Center or the tpcFileRegistryUser user name and password."}, //$NON-NLS-1$
			 		}; 
}
