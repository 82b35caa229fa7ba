/*
 * Finds a switch's component by natural key. getSwitchNaturalKeyBuilder picks the logical-switch
 * key builder for virtual switches and the physical one otherwise, and findComponent turns the
 * given key into that builder's top-level-system key before looking it up in the component map.
 */
package com.ibm.tpc.ep.brocade.common;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.naturalkeys.ISwitchNaturalKeyBuilder;
import com.ibm.srm.utils.api.naturalkeys.LogicalSwitchNaturalKeyBuilder;
import com.ibm.srm.utils.api.naturalkeys.SwitchNaturalKeyBuilder;

import java.util.Map;

public class SwitchUtil {

	public static Component.Builder findComponent(TopLevelSystem.Builder theSwitch, String key, boolean isVirtual) {
	
		Map<String, Component> components = theSwitch.getComponents();
		ISwitchNaturalKeyBuilder naturalKeyBuilder = getSwitchNaturalKeyBuilder(isVirtual);
		
		if (components == null) return null;
		
		// Returns a builder made from the stored component, or null when the map is null or has no
		// entry for the derived key.
		Component component = components.get(naturalKeyBuilder.getTopLevelSystemNaturalKey(key));	
		return (component != null) ? component.toBuilder() : null;
	}
	
	public static ISwitchNaturalKeyBuilder getSwitchNaturalKeyBuilder(boolean isVirtual) {
		if (isVirtual) {
			return new LogicalSwitchNaturalKeyBuilder();
		}
			
		return new SwitchNaturalKeyBuilder() ;
  }
		
}
