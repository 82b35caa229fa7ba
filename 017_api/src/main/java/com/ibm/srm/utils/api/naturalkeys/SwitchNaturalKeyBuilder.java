/*
 * Builds natural-key strings for switch components: ports, discovered ports, blades, inter-switch
 * connections and links, trunks and switches. Each method pairs a fixed component-type code with
 * the given identifier and delegates to the inherited getComponentNaturalKey; the builder holds no
 * per-instance state.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class SwitchNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants, ISwitchNaturalKeyBuilder
{
	private static final short DEV_TYPE = 18;
	private static final short TOP_LEVEL_TYPE = 55;
	@Override
	public short getDevType() 
	{
		return DEV_TYPE;
	}
	@Override
	public short getTopLevelType()
	{
		return TOP_LEVEL_TYPE;
	}

	@Override
	public String getPortNaturalKey(String name)
	{
		short compType = 45;
		return getComponentNaturalKey(compType,new String[] {name});
		
	}
	@Override
	public String getBladeNaturalKey(String serialNumber)
	{
		short compType = 47;
		return getComponentNaturalKey(compType, new String[] {serialNumber});
	}
	
	/**
	 * Uses the same component type 66 as getTrunkKey, so both methods return the same key for the
	 * same internal name.
	 */
	@Override
	public String getInterSwitchConnectionKey(String internalName)
	{
		short compType = 66;
		return getComponentNaturalKey(compType, new String[]{internalName});
	}
	@Override
	public String getPhysicalSwitchKey(String internalName) 
	{
		short compType = 55;
		return getComponentNaturalKey(compType, new String[]{internalName} );
	}
	
	@Override
	public String getInterSwitchLinkKey(String internalName) 
	{
		short compType = 48;
		return getComponentNaturalKey(compType, new String[]{internalName} );
	}
	@Override
	public String getTrunkKey(String internalName)
	{
		short compType = 66;
		return getComponentNaturalKey(compType, new String[]{internalName} );
	}
	@Override
	public String getDiscoveredPortNaturalKey(String name)
	{
		short compType = 46;
		return getComponentNaturalKey(compType,new String[] {name});
		
	}
	
	/**
	 * Shares component type 55 with getPhysicalSwitchKey but puts the device type "18" ahead of
	 * the name, so the two keys differ for the same name.
	 */
	@Override
	public String getSwitchNaturalKey(String name)
	{
		short compType = 55;
		String familyType = Short.toString(DEV_TYPE);
		return getComponentNaturalKey(compType, new String[] {familyType, name});
	}
}
