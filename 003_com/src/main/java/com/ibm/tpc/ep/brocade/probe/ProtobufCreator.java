/*
 * Builds the protobuf identifier and component builders for switches, fabrics and zoning objects,
 * using the property-value helpers inherited from PropertyValueCreator. Switch IDs take their
 * component type from the virtual flag, fabric IDs use one fixed type, and zone-set IDs leave the
 * type unset. Each ID method returns its builder, so callers can chain further setters. The static
 * zone and alias factories share a caller-owned map keyed by trimmed name, so a repeated name gets
 * the same builder back.
 */
package com.ibm.tpc.ep.brocade.probe;

import com.ibm.srm.utils.api.constants.SwitchFabricConstants;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.api.datamodel.ZoneInfo;
import com.ibm.srm.utils.api.datamodel.Zone;
import com.ibm.srm.utils.api.datamodel.ZoneAlias;
import com.ibm.srm.utils.api.naturalkeys.ISwitchNaturalKeyBuilder;
import com.ibm.tpc.ep.brocade.common.SwitchUtil;

import java.util.Map;

public class ProtobufCreator extends PropertyValueCreator {
	
	/**
	 * The virtual flag goes through getSwitchCompType, so a virtual and a physical switch with the
	 * same natural key still get different component types; no system ID is set here.
	 */
	protected ComponentID.Builder newSwitchID(String naturalKey, boolean isVirtual) {
		ComponentID.Builder compId = ComponentID.newBuilder();
    	compId.setComponentType(getSwitchCompType(isVirtual));
    	compId.setNaturalKey(naturalKey);
    	return compId;
	}
	
	protected ComponentID.Builder newSwitchID(String naturalKey, TopLevelSystemID.Builder topLevelSystemID, boolean isVirtual) {
		// Reuses the system-less overload and then attaches the system ID to that same builder.
		return newSwitchID(naturalKey, isVirtual).setSystemID(topLevelSystemID);
	}

    protected ComponentID.Builder newFabricID(String naturalKey, TopLevelSystemID.Builder topLevelSystemID) {
    	ComponentID.Builder fabricId = ComponentID.newBuilder();
    	fabricId.setSystemID(topLevelSystemID);
    	fabricId.setComponentType((short) 49);
    	fabricId.setNaturalKey(naturalKey);
    	return fabricId;
	}
    
    /**
     * Unlike the switch and fabric builders, this leaves the component type unset.
     */
    protected ComponentID.Builder newZoneSetID(String naturalKey, TopLevelSystemID.Builder topLevelSystemID) {
    	ComponentID.Builder zoneSetId = ComponentID.newBuilder();
    	zoneSetId.setSystemID(topLevelSystemID);
    	zoneSetId.setNaturalKey(naturalKey);
    	return zoneSetId;
	}
    
    protected TopLevelSystemID.Builder newTopLevelSystemID(String naturalKey, short devType) {
    	TopLevelSystemID.Builder topLevelSystemID = TopLevelSystemID.newBuilder();
    	topLevelSystemID.setNaturalKey(naturalKey);
    	topLevelSystemID.setSystemType(devType);
    	return topLevelSystemID;
	}
    
    protected Component.Builder findComponent(TopLevelSystem.Builder theSwitch, String key, boolean isVirtual) {
		return SwitchUtil.findComponent(theSwitch, key, isVirtual);
	}
    
    /**
     * Produces a fabric component whose properties describe its principal switch; FabricType is
     * the Brocade name when isBrocade is true, otherwise the Cisco name.
     */
    protected Component.Builder fabricFromSwitchProperties(String naturalKey, TopLevelSystemID.Builder topLevelSystemID, String switchUserFriendlyName, String wwn, boolean isBrocade, boolean isVirtual) {
		Component.Builder fabricProperties = Component.newBuilder();
		fabricProperties.setComponentID(newFabricID(naturalKey, topLevelSystemID));
    	fabricProperties.putProperties("principalSwitchName", pvString(switchUserFriendlyName));
    	fabricProperties.putProperties("principalSwitchWWN", pvString(wwn));
    	fabricProperties.putProperties("FabricType", pvString(isBrocade? SwitchFabricConstants.FabricType.BROCADE.getName() : SwitchFabricConstants.FabricType.CISCO.getName()));
    	fabricProperties.putProperties("Virtual", pvBln(isVirtual));
		return fabricProperties;
		
	}
    
	/** Adds the payload to the builders of the switch and its fabric; the switch's payloads override this. */
	public void toBuilder(TopLevelSystem.Builder theSwitch, TopLevelSystem.Builder theFabric) throws NullPointerException {
	}

	/** Adds the zoning payload to the fabric and its zone info; the zoning payloads override this. */
	public void toBuilder(TopLevelSystem.Builder theFabric, ZoneInfo.Builder zoneInfo) throws NullPointerException {
	}

	public static ISwitchNaturalKeyBuilder getSwitchNaturalKeyBuilder(boolean isVirtual) {
		return SwitchUtil.getSwitchNaturalKeyBuilder(isVirtual);
	}
    
    /**
     * Maps the virtual flag to one of two fixed system type codes.
     */
    protected static short getSwitchDevType(boolean isVirtual) {
    	return isVirtual ? (short)18 : (short)6;
    }
    
    /**
     * Maps the virtual flag to one of two fixed component type codes, the same ones newSwitchID
     * stamps on switch IDs.
     */
    protected static short getSwitchCompType(boolean isVirtual) {
    	return isVirtual ? (short)55 : (short)44;
    }
    
    /**
     * The switch's own component is stored under the system's natural key. A missing component
     * fails with a NullPointerException that carries a message, instead of a null return.
     */
    protected static Component.Builder getSwitchComponent(TopLevelSystem.Builder thisSwitch) {
    	if (thisSwitch == null || thisSwitch.getSystemID() == null || thisSwitch.getComponents() == null) {
    		throw new NullPointerException("Switch Component not initialized correctly");		
    	}
    	String naturalKey = thisSwitch.getSystemID().getNaturalKey();
    	Component component = thisSwitch.getComponents().get(naturalKey);
    	if (component == null) {
    		throw new NullPointerException("Missing Switch Component");
    	}
    	// toBuilder makes a new builder, so edits to it do not reach thisSwitch until the
    	// component is stored back.
    	return component.toBuilder();
    }
    
	/**
	 * Trimming happens before lookup, so " z1" and "z1 " both return the one builder stored under
	 * "z1"; a null name throws on trim.
	 */
	public static Zone.Builder createZone(String zoneName, Map<String, Zone.Builder> allZones) {
    	// Trim the zone name
    	zoneName = zoneName.trim();
        
    	if(!allZones.containsKey(zoneName)){
            Zone.Builder zoneBuilder = Zone.newBuilder();
            zoneBuilder.setName(zoneName);
            allZones.put(zoneName, zoneBuilder);
        }
        return allZones.get(zoneName);
	}
	
	/**
	 * Works like createZone: the key is the trimmed alias name, and a first-seen name gets a new
	 * builder in allAliases.
	 */
	public static ZoneAlias.Builder createAlias(String aliasName, Map<String, ZoneAlias.Builder> allAliases) {
    	// Trim the zone alias name
    	aliasName = aliasName.trim();
    	
    	if(!allAliases.containsKey(aliasName)){
            ZoneAlias.Builder aliasBuilder = ZoneAlias.newBuilder();
            aliasBuilder.setName(aliasName);
            allAliases.put(aliasName, aliasBuilder);
        }
        return allAliases.get(aliasName);
	}

}
