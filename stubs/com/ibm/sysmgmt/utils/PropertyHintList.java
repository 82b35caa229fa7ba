// Stand-in for PropertyHintList of the Systems Director platform, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.sysmgmt.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes (name and type) that a query asks for, with the values known so far. */
public class PropertyHintList {

    private final Map<String, Integer> types = new LinkedHashMap<>();
    private final Map<String, Object> values = new LinkedHashMap<>();

    public PropertyHintList(String[] names, int[] types) {
        for (int i = 0; i < names.length; i++) {
            this.types.put(names[i], i < types.length ? types[i] : 0);
        }
    }

    public boolean contains(String name) {
        return types.containsKey(name);
    }

    public void setAttributeValue(String name, Object value) {
        values.put(name, value);
    }

    public Object getAttributeValue(String name) {
        return values.get(name);
    }
}
