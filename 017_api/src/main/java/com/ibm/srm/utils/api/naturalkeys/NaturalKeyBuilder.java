/*
 * Base of the natural key builders: subclasses supply a top-level type and a device type, and
 * every key is a colon-joined string. getComponentNaturalKey is the shared path for component
 * keys; it prefixes a component type to one or more ids and returns null when the array or any id
 * is null. extractComponentNaturalKeyElements splits a key back into its parts.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.PropertyConstants;

public abstract class NaturalKeyBuilder implements PropertyConstants
{
	public abstract short getTopLevelType();

	public abstract short getDevType();

	/**
	 * Joins the top-level type, the device type and the name, e.g. 1, 4 and "sys" give "1:4:sys".
	 * A null name is written as "null" because it does not pass through the null check in
	 * getComponentNaturalKey.
	 */
	public String getTopLevelSystemNaturalKey(String internalName)
	{
		String topLvlTypeStr = String.valueOf(getTopLevelType());
		String devTypeStr = String.valueOf(getDevType());
		String systemNaturalKey = String.join(":", topLvlTypeStr, devTypeStr, internalName);
		return systemNaturalKey;
	}

	/**
	 * Returns null for a null key. split drops trailing empty parts, so "22:" yields only ["22"],
	 * and an id that itself contains a colon becomes several elements.
	 */
	public static String[] extractComponentNaturalKeyElements(String naturalKey)
	{
		if (naturalKey != null)
		{
			return naturalKey.split(":");
		}

		return null;
	}

	/**
	 * For example, type 60 with {"n1","v2"} gives "60:n1:v2", and an empty array gives just "60:".
	 */
	protected static String getComponentNaturalKey(short compType, String[] naturalKeyElements)
	{
		String compTypePrefix = String.valueOf(compType) + ":";

		// String.join throws NullPointerException when the array itself is null and writes a null
		// element as "null", so elements are checked first and a null id yields a null key.
		try
		{
			for (String element : naturalKeyElements)
			{
				if (element == null)
				{
					return null;
				}
			}
			String componentNaturalKey = compTypePrefix + String.join(":", naturalKeyElements);
			return componentNaturalKey;
		}
		catch (NullPointerException e)
		{
			return null;
		}
	}

	/**
	 * The component type comes last in this layout, e.g. ("u1", 5) gives "u1:5", the reverse of
	 * the other key layouts.
	 */
	public static String getGapNaturalKey(String UUID, short componentType)
	{
		return UUID + ":" + componentType;
	}

	// Create a string of the component type, the device id and the server name, separated by colons
	public static String getAgentlessServerNaturalKey(String deviceId,
													  String serverName,
													  short componentType)
	{
		// String.concat throws NullPointerException for a null deviceId or serverName, so unlike
		// getComponentNaturalKey this overload does not return null for a missing id.
		return String.valueOf(componentType)
				.concat(":")
				.concat(deviceId)
				.concat(":")
				.concat(serverName);
	}
	
	/**
	 * Uses the fixed type 36, so ("d1","h1") gives "36:d1:h1", the same key as the static overload
	 * called with component type 36.
	 */
	public String getAgentlessServerNaturalKey(String deviceid, String hostname)
	{
		short compType = 36;
		return getComponentNaturalKey(compType, new String[] { deviceid, hostname });
	}

	public String getStorageSystemVolumeMappingNaturalKey(String hostID, String volumeID)
	{
		short compType = 21;
		return getComponentNaturalKey(compType, new String[] { hostID, volumeID });
	}
	
	public String getBackendSystemVolumeMappingNaturalKey(String compID, String volumeID)
	{
		short compType = 34;
		return getComponentNaturalKey(compType, new String[] { compID, volumeID });
	}

	public String getVirtualizeSystemVolumeMappingNaturalKey(String volumeID, String mdiskID)
	{
		short compType = 54;
		return getComponentNaturalKey(compType, new String[] { volumeID, mdiskID });
	}
	
	public String getStorageSystemDiskMappingNaturalKey(String portID, String volumeID)
	{
		short compType = 77;
		return getComponentNaturalKey(compType, new String[] { portID, volumeID });
	}
	
	public static String getInvetoryNaturalKey(String name)
	{
		short compType = 82;
		return getComponentNaturalKey(compType, new String[] { name });
	}
	
	public static String getVolumeRelationshipNaturalKey(String volumeId)
	{
		short compType = 88;
		return getComponentNaturalKey(compType, new String[]{volumeId });
	}
	
	/**
	 * Gives the same key as getVirtualizeSystemVolumeMappingNaturalKey for the same arguments,
	 * "54:volume:mdisk", but needs no instance.
	 */
	public static String getVirtualizerDiskMappingNaturalKey(String volumeId, String mdiskId)
	{
		short compType = 54;
		return getComponentNaturalKey(compType, new String[] { volumeId, mdiskId });
	}
	
	public static String getSustainabilityEnvironmentNaturalKey(String tenantId)
	{
		short compType = 106;
		return getComponentNaturalKey(compType, new String[] { tenantId });
	}
}
