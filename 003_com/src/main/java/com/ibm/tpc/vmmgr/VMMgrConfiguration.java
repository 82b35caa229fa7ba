/*
 * Defines the configuration key names for the VM manager and pairs each of the seven keys with a
 * default value in VMMGR_DEFAULT_CONFIG, where every row is a {key, value} pair of strings.
 */
package com.ibm.tpc.vmmgr;

/**
 * Configuration constants for the VMware Manager: the configuration keys and their
 * default values for various settings of the VM Manager.
 */

public interface VMMgrConfiguration
{
	/**
	 * Its default in the table below is a bare file name, "vmware.jks", with no directory.
	 */
	public static final String TRUSTSTORE_FILENAME   	           = "TruststoreName";
	public static final String VISCANNER_COUNT        	       = "VIScanner.Count";
	/**
	 * All five VIClient timeout keys default to numeric strings, so a reader must parse them as
	 * numbers.
	 */
	public static final String VICLIENT_DEFAULT_TIMEOUT            = "VIClient.DefaultTimeout";
	public static final String VICLIENT_LOGIN_TIMEOUT              = "VIClient.LoginTimeout";
	public static final String VICLIENT_GETSERVERTIME_TIMEOUT      = "VIClient.GetServerTimeTimeout";
	public static final String VICLIENT_COLLECTPROPS_TIMEOUT       = "VIClient.CollectPropertiesTimeout";
	/**
	 * This default and the property-collection default are 600000, ten times the 60000 default
	 * timeout.
	 */
	public static final String VICLIENT_METHODINVOCATION_TIMEOUT   = "VIClient.MethodInvocationTimeout";
	
	// Default values as { key, value } pairs
	public static final String[][] VMMGR_DEFAULT_CONFIG = new String[][]{
		{ VMMgrConfiguration.TRUSTSTORE_FILENAME                , "vmware.jks"   },
		{ VMMgrConfiguration.VISCANNER_COUNT                    , "4"            },
		{ VMMgrConfiguration.VICLIENT_DEFAULT_TIMEOUT           , "60000"        },
		{ VMMgrConfiguration.VICLIENT_LOGIN_TIMEOUT             , "30000"        },
		{ VMMgrConfiguration.VICLIENT_GETSERVERTIME_TIMEOUT     , "30000"        },
		{ VMMgrConfiguration.VICLIENT_COLLECTPROPS_TIMEOUT      , "600000"       },
		{ VMMgrConfiguration.VICLIENT_METHODINVOCATION_TIMEOUT  , "600000"       }};

	
}
