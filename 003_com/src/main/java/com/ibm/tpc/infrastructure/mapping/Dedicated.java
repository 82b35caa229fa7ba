/*
 * Maps each Dedicated label string to a numeric code stored as a decimal string, for example
 * ROUTER to "4". The static block fills one shared map once, when the class loads. getValue looks
 * a label up in that map, and getMap hands out the same map instance, so changes made through it
 * show up in later getValue calls.
 */
package com.ibm.tpc.infrastructure.mapping;

import java.util.HashMap;

/**
 * Defines list of values for the Dedicated field.
 *
 */
public class Dedicated
{
	public static String NOT_DEDICATED				= "DEDICATED_Not_Dedicated";
	public static String UNKNOWN					= "DEDICATED_Unknown";
	public static String OTHER						= "DEDICATED_Other";
	public static String STORAGE					= "DEDICATED_Storage";
	public static String ROUTER						= "DEDICATED_Router";
	public static String SWITCH						= "DEDICATED_Switch";
	public static String LAYER_3_SWITCH				= "DEDICATED_Layer_ 3_Switch";
	public static String CENTRAL_OFFICE_SWITCH		= "DEDICATED_Central_Office_Switch";
	public static String HUB						= "DEDICATED_Hub";
	public static String ACCESS_SERVER				= "DEDICATED_Access_Server";
	public static String FIREWALL					= "DEDICATED_Firewall";
	public static String PRINT						= "DEDICATED_Print";
	public static String IO							= "DEDICATED_IO";
	public static String WEB_CACHING				= "DEDICATED_Web_Caching";
	public static String MANAGEMENT					= "DEDICATED_Management";
	public static String BLOCK_SERVER				= "DEDICATED_Block_Server";
	public static String FILE_SERVER				= "DEDICATED_File_Server";
	public static String MOBILE_USER_DEVICE			= "DEDICATED_Mobile_User_Device";
	public static String REPEATER					= "DEDICATED_Repeater";
	public static String BRIDGE_EXTENDER			= "DEDICATED_BridgeExtender";
	public static String GATEWAY					= "DEDICATED_Gateway";
	public static String STORAGE_VIRTUALIZER		= "DEDICATED_Storage_Virtualizer";
	public static String MEDIA_LIBRARY				= "DEDICATED_Media_Library";
	public static String EXTENDERNODE				= "DEDICATED_ExtenderNode";
	public static String NAS_HEAD					= "DEDICATED_NAS_Head";
	public static String SELF_CONTAINED_NAS			= "DEDICATED_Self_contained_NAS"; 
	public static String UPS						= "DEDICATED_UPS";
	public static String IP_PHONE					= "DEDICATED_IP_Phone";

	/**
	 * Raw map from label string to code string, with 28 entries, one per constant above. Because
	 * it is raw, values come back as Object and must be cast to String, as getValue does.
	 */
	private static HashMap stDedicatedMap = new HashMap(28);

	static
	{
		// Codes run from "0" to "27" in declaration order, and each one is used once. A new label
		// needs its own put with an unused code, or getValue returns null for it.
		stDedicatedMap.put(NOT_DEDICATED,	"0");
		stDedicatedMap.put(UNKNOWN,	"1");	
		stDedicatedMap.put(OTHER,	"2");	
		stDedicatedMap.put(STORAGE,	"3");	
		stDedicatedMap.put(ROUTER,	"4");	
		stDedicatedMap.put(SWITCH,	"5");	
		stDedicatedMap.put(LAYER_3_SWITCH,	"6");	
		stDedicatedMap.put(CENTRAL_OFFICE_SWITCH,	"7");	
		stDedicatedMap.put(HUB,	"8");	
		stDedicatedMap.put(ACCESS_SERVER,	"9");	
		stDedicatedMap.put(FIREWALL,	"10");	
		stDedicatedMap.put(PRINT,	"11");	
		stDedicatedMap.put(IO,	"12");	
		stDedicatedMap.put(WEB_CACHING,	"13");	
		stDedicatedMap.put(MANAGEMENT,	"14");	
		stDedicatedMap.put(BLOCK_SERVER,	"15");	
		stDedicatedMap.put(FILE_SERVER,	"16");	
		stDedicatedMap.put(MOBILE_USER_DEVICE,	"17");	
		stDedicatedMap.put(REPEATER,	"18");	
		stDedicatedMap.put(BRIDGE_EXTENDER,	"19");	
		stDedicatedMap.put(GATEWAY,	"20");
		stDedicatedMap.put(STORAGE_VIRTUALIZER,	"21");
		stDedicatedMap.put(MEDIA_LIBRARY,	"22");
		stDedicatedMap.put(EXTENDERNODE,	"23");
		stDedicatedMap.put(NAS_HEAD,	"24");
		stDedicatedMap.put(SELF_CONTAINED_NAS,	"25");
		stDedicatedMap.put(UPS,	"26");
		stDedicatedMap.put(IP_PHONE,	"27");
	}

	/**
	 * Get value for specified string.
	 * @param	pName	- String value of dedicated field
	 * @return	String	- value of pName 
	 */
	public static String getValue(String pName)
	{
		// Matches on exact string equality, so getValue("DEDICATED_Hub") returns "8". Any text not
		// among the keys, including null, returns null rather than throwing.
		return (String) stDedicatedMap.get(pName);
	}

	/**
	 * Get HashMap containing all strings and values of dedicated field.
	 * @return	HashMap	- map of all strings to their values
	 */
	public static HashMap getMap()
	{
		// Returns the live map, not a copy, so a put or remove by any caller changes the results
		// of getValue for every other caller.
		return stDedicatedMap;
	}

}
