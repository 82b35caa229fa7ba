package com.ibm.tpc.JWS;

import java.applet.Applet;

/**
 * <p>
 * Provides the running Java Runtime Environment (JRE) version as
 * received by accessing system property<br>
 */
public class JavaVersionDisplayApplet extends Applet
{
	/**
	 * JRE version.
	 */
	private String gVersion = System.getProperty("java.version");
	
	/**
	 * JRE vendor.
	 */
	private String gVendor  = System.getProperty("java.vendor");
	
	/**
	 * Returns the Java Runtime Environment (JRE) version which is currently
	 * running the applet.
	 * 
	 * @return JRE version
	 */
	public String getJREVersion()
	{
		// Captured when the applet instance is created, not read again on each call.
		return gVersion;
	}
	
	/**
	 * Returns the Java Runtime Environment (JRE) vendor who supplied the version
	 * which is currently running the applet.
	 * 
	 * @return JRE vendor
	 */
	public String getJREVendor()
	{
		// Captured when the applet instance is created, not read again on each call.
		return gVendor;
	}

}
