package com.ibm.srm.dc.runtime.cache;

import com.ibm.srm.dc.runtime.util.TaskRequestUtil;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Evaluates the device information that a system action carries: the text properties of the
 * system's own component (the one under the system's natural key) become the misc properties of
 * its SystemActionInfo and, for the devices that a native process collects from, its module
 * info, which that process is given for its performance collection.
 */
public class DeviceProperties {

	public static void setDeviceProperties(SystemActionInfo sysActionInfo) {
		TopLevelSystem system = sysActionInfo.getSysAction().getSystem();
		// Only the component under the system's own natural key is read; other components are
		// ignored.
		Component component = (system.getComponentsMap() == null) ? null
				: system.getComponentsMap().get(system.getSystemID().getNaturalKey());
		// Without that component or its properties, misc properties and module info are left as
		// they were.
		if (component == null || component.getPropertiesMap() == null) {
			return;
		}
		// A new map replaces any misc properties set earlier.
		Map<String, String> misc = new HashMap<String, String>();
		for (Map.Entry<String, PropertyValue> property : component.getPropertiesMap().entrySet()) {
			// Only string values are kept; properties of any other value case are dropped.
			if (property.getValue().getValueCase() == PropertyValue.ValueCase.STRINGVALUE) {
				misc.put(property.getKey(), property.getValue().getStringValue());
			}
		}
		sysActionInfo.setMiscProperties(misc);
		// Only native devices get module info, as a copy of the same string properties.
		if (TaskRequestUtil.isNativeDevice(system.getSystemID().getSystemType())) {
			Properties moduleInfo = new Properties();
			moduleInfo.putAll(misc);
			sysActionInfo.setModuleInfo(moduleInfo);
		}
	}
}
