/*
 * Maps an operating system name to a short platform name, using the string constants declared
 * below. getInterp reads only os_name and ignores the version and architecture arguments. It first
 * tries four exact, case-sensitive matches, then a substring test for Windows, and returns unknown
 * for anything else.
 */
package com.syrerio.sanmgmt.util;

/**
 * This class is to resolve the interp full name from OS name, OS type and OS architecture type.
 */
public class InterpResolver {
	private final static java.lang.String COPYRIGHT =
		"Licensed Materials - Property of Example Corp\n" +
		"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
		"(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final long serialVersionUID = 20001130L;

	// OS names
	public static final String sunos         = "SunOS";
	public static final String solaris       = "Solaris";
	public static final String linux         = "Linux";
	public static final String aix           = "AIX";
	public static final String winnt         = "Windows NT";
	public static final String win2k         = "Windows 2000";
	public static final String winxp         = "Windows XP";
	public static final String hpux          = "HP-UX";

	public static final String ppc           = "ppc";
	public static final String intel         = "i386";
	public static final String wintel        = "x86";
	public static final String risc20        = "PA_RISC2.0";

	// Interp names
	public static final String unknown       = "unknown";
	public static final String sunos4        = "sunos4";
	public static final String solaris2      = "solaris2";
	public static final String hpux11        = "hpux";
	public static final String aix3          = "aix3-r2";
	public static final String aix4          = "aix4-r1";
	public static final String aix5          = "aix";
	public static final String linuxix86     = "linux";
	public static final String w32ix86       = "w32-ix86";

	/**************InterpResolver****************************************
		Returns the interp name for a machine based on its OS name.
	***************************************************************************/
	public static String getInterp( String os_name, String os_version, String os_arch )
	{
		// equals is exact and case-sensitive: "SunOS" and "Solaris" both give solaris2, but
		// "sunos" or "SunOS 5.10" falls through to unknown. A null os_name throws
		// NullPointerException here.
		if( os_name.equals( InterpResolver.sunos ) || os_name.equals( InterpResolver.solaris ) ){
			return InterpResolver.solaris2;
		}
		else if( os_name.equals( InterpResolver.aix ) ){
			return InterpResolver.aix5;
		}
		else if( os_name.equals( InterpResolver.hpux ) ){
			return InterpResolver.hpux11;
		}
		else if ( os_name.equals( InterpResolver.linux) ) {
			return InterpResolver.linuxix86;
		}
		else if ( os_name.indexOf("windows") != -1 || os_name.indexOf("Windows") != -1 || os_name.indexOf("WINDOWS") != -1) {
			return InterpResolver.w32ix86;
		}
		else {
			return InterpResolver.unknown;
		}
	}
}
