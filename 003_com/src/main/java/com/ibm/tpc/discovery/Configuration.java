/*
 * Reads the debug system property once at class load into a shared flag.
 */
package com.ibm.tpc.discovery;

public class Configuration {
	public static boolean debug = false;
	
	static {
		 String value = System.getProperty("debug");
		 if ((value!=null)&&value.equalsIgnoreCase("true")) debug = true;
		}
	
}
