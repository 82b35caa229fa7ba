/*
 * Supplies the English text for the single sign-on service's message IDs as a Java
 * ListResourceBundle. Code names a message by one of the public key constants, and
 * ListResourceBundle loads the CONTENTS pairs returned by getContents into its key-to-text lookup
 * table the first time a key is requested. Each text starts with its own ID. Texts with {0}
 * placeholders are filled in only when they are passed through java.text.MessageFormat with
 * arguments.
 */
package com.ibm.tpc.sso.resources;

import java.util.ListResourceBundle;

/**
 * Holds no instance state; the only data is the static CONTENTS table, so every instance answers
 * lookups the same way.
 */
public class SingleSignOnServiceMsgs extends ListResourceBundle {

	/**
	 * Plain literal text that spells a qualified constant name; nothing is read from that
	 * constant.
	 */
	public static final String COPYRIGHT = "com.syrerio.itsrm.common.Constants.COPYRIGHT";

	/**
	 * Equals this class's fully qualified name, so it can serve as a ResourceBundle base name or a
	 * logging label; it must be edited by hand if the package or class is renamed.
	 */
	public static final String CLASS_NAME = "com.ibm.tpc.sso.resources.SingleSignOnServiceMsgs";

	public static final String HWNAU0001E = "HWNAU0001E";
	public static final String HWNAU0002E = "HWNAU0002E";
	public static final String HWNAU0003E = "HWNAU0003E";
	public static final String HWNAU0004E = "HWNAU0004E";
	public static final String HWNAU0005E = "HWNAU0005E";
	public static final String HWNAU0006E = "HWNAU0006E";
	public static final String HWNAU0007E = "HWNAU0007E";
	/**
	 * HWNAU0008I and HWNAU0009I are the only informational keys here; every other key is an error.
	 */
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
	
	
	/**
	 * @return Returns the contents.
	 */
	public Object[][] getContents() {
		// Hands back the shared static table itself; ListResourceBundle reads it into its own
		// lookup map on the first key request, so row order has no effect on lookups.
		return CONTENTS;
	}

	/**
	 * Each row is a {key, text} pair, and each of the nineteen key constants above has exactly one
	 * row. A key repeated in two rows would leave only the later text reachable, a null in any row
	 * stops the bundle from loading, and requesting a key with no row raises
	 * MissingResourceException. Only HWNAU0001E and HWNAU0002E take an argument, as {0}. In
	 * HWNAU0014E the doubled apostrophe is MessageFormat's escape: formatted it prints user's,
	 * printed raw it shows both quote marks.
	 */
	private static final Object[][] CONTENTS = {
                                   { HWNAU0001E,
                                            "HWNAU0001E A connection with the IBM Spectrum Control Device Server, ({0}, "
                                                     + "could not be established for authentication." }

                                   , { HWNAU0002E,
                                            "HWNAU0002E A connection with the LDAP or Active Directory server, ( {0} ) , could not be " +
                                            "made" + " for authentication." }
                                   
                                   , { HWNAU0003E,
                                            "HWNAU0003E Authentication of the Single Sign-On token failed. Provide your username " +
                                            "and password to attempt a re-authentication." }
                                   
                                   , { HWNAU0004E,
                                            "HWNAU0004E The Single Sign-On token has expired. To re-authenticate the token, please enter "
                                                     + "your user name / password." }
                                   
                                   , { HWNAU0005E,
                                            "HWNAU0005E Creation of the Single Sign-On token failed due to an username that is "
                                                    + "not valid. Enter your username and password and try again." }
                                   
                                   , { HWNAU0006E,
                                            "HWNAU0006E Creation of the Single Sign-On token failed due to a password that is "
                                                    + "not valid. Enter your username and password and try again." }
                                   
                                   , { HWNAU0007E,
                                            "HWNAU0007E Authentication failed due to an username or password that is not valid. "
                                                    + "Enter your username and password and try again." }

                                   , { HWNAU0008I,
                                            "HWNAU0008I Single Sign On Service started successfully." }
                                   
                                   , { HWNAU0009I,
                                            "HWNAU0009I The Single Sign On Service has shutdown." }
                                   
                                   , { HWNAU0010E,
                                            "HWNAU0010E An error occurred retrieving the Single Sign-On token "
                                                     + "from the private credentials." } 
                                   
                                   , { HWNAU0011E,
                                            "HWNAU0011E An error occurred retrieving the Single Sign-On token "
                                                     + "from the public credentials." }
                                            
                                   , { HWNAU0012E,
                                            "HWNAU0012E An error occurred when attempting to decode the authentication token." }
                                            
                                   , { HWNAU0013E,
                                            "HWNAU0013E An error occurred when attempting to encode the authentication token." }
                                            
                                   , { HWNAU0014E,
                                            "HWNAU0014E An error occurred while translating the user''s credentials "
                                                     + "into a Single Sign-On token." }
                                            
                                   , { HWNAU0015E,
                                            "HWNAU0015E An unknown error occurred while authenticating to the WebSphere login module." }
                                   , { HWNAU0016E,
                                            "HWNAU0016E An error occurred while registering SsoConfigChangeListener with TIP." }
                                            
                                   , { HWNAU0017E,
                                            "HWNAU0017E An error occurred while unregistering SsoConfigChangeListener from TIP." }

                                   , { HWNAU0018E, 
                                            "HWNAU0018E The Web server appears to be down and cannot be used for authentication. "
                                                     + "It is still possible to perform OS user authentication against the device "
                                                     + "server, however since the Web server is down the IBM Spectrum Control "
                                                     + "functionality will be limited. Among the limitations is the inability to "
                                                     + "perform SSO to other applications that rely on the presence of a "
                                                     + "lightweight third party authentication token. To proceed enter a local "
                                                     + "OS username with administrative privileges and password." }

                                   , { HWNAU0019E, 
                                            "HWNAU0019E An unknown error occurred while authenticating with Web server." }
                                            
                                            
	};
}
